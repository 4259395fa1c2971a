/*
 * Turns a list of parsed attribute data types into an attribute definition collection, choosing
 * one coordinate reference first and handing it to AttributeConverter for every entry. A parent
 * CRS with a non-empty SRS name wins. Otherwise the CRS of the first geometry entry in the list is
 * used. The output keeps the input order.
 */
package com.zalberio.midev.persistence.json.jackson.attribute;

import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.persistence.json.jackson.attribute.type.AbstractDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.GeometryDataType;
import com.zalberio.midev.persistence.json.jackson.geometry.Crs;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class AttributeCollectionConverter
{
   public static AttributeDefinitionCollection toAttributeDefinitionCollection(List<AbstractDataType> metadata, Crs parentCrs)
   {
      // The CRS is resolved once, so every geometry attribute in the list gets the same one; if
      // neither source has one, null is passed on.
      parentCrs = getCrs(metadata, parentCrs);

      // metadata must not be null here, even though getCrs on its own accepts null.
      final List<IAttributeDefinition> result = new ArrayList<>(metadata.size());
      for (final AbstractDataType type : metadata)
      {
         result.add(AttributeConverter.toAttributeDefinition(type, parentCrs));
      }

      return new AttributeDefinitionCollection(result);
   }

   public static Crs getCrs(List<AbstractDataType> metadata, Crs parentCrs)
   {
      // A parent whose SRS name is null or "" counts as absent and falls through to the geometry
      // entries.
      if (parentCrs != null && !StringUtils.isEmpty(parentCrs.getSrsName()))
      {
         return parentCrs;
      }

      return getCrsFromGeometry(metadata);
   }

   private static Crs getCrsFromGeometry(List<AbstractDataType> metadata)
   {
      if (metadata != null)
      {
         for (AbstractDataType type : metadata)
         {
            // Only the first geometry entry counts; if its CRS is null, that null is returned
            // without looking at later entries.
            if (type instanceof GeometryDataType)
            {
               return ((GeometryDataType)type).getCrs();
            }
         }
      }
      return null;
   }
}
