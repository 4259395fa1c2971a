/*
 * Maps one parsed attribute data type to the matching definition from AttributeDefinitionFactory,
 * choosing the branch by the runtime subclass. Most types pass on only the name. Strings and
 * binaries get an Integer.MAX_VALUE length, and decimals get default digit counts. Geometries get
 * a coordinate system resolved from a CRS, plus a style converted when one is present. Subclasses
 * without a branch, such as Grid and Raster, raise UnsupportedOperationException.
 */
package com.zalberio.midev.persistence.json.jackson.attribute;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.impl.AttributeDefinitionFactory;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.persistence.json.jackson.attribute.type.AbstractDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.BinaryDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.BooleanDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.ByteDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.DateDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.DateTimeDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.DecimalDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.DoubleDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.FloatDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.GeometryDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.IntegerDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.LongDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.ShortDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.StringDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.StyleDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.TimeDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.TimeSpanDataType;
import com.zalberio.midev.persistence.json.jackson.geometry.Crs;
import com.zalberio.midev.persistence.json.jackson.style.StyleConverter;

import org.apache.commons.lang3.StringUtils;

public final class AttributeConverter
{
   /**
    * This is used when totalDigits is 0, the int default left when the JSON gives no value.
    */
   private static final int DEFAULT_DECIMAL_TOTALDIGITS = 18;
   /**
    * This is used when fractionalDigits is 0, under the same rule as the total.
    */
   private static final int DEFAULT_DECIMAL_FRACTIONDIGITS = 6;

   /**
    * dataType must be non-null, because its name is read before any type test; parentCrs may be
    * null.
    */
   public static IAttributeDefinition toAttributeDefinition(AbstractDataType dataType, Crs parentCrs)
   {
      final String name = dataType.getName();

      // None of the shown subclasses extends another, so each type matches exactly one branch and
      // the order of the tests does not change the result.
      if (dataType instanceof BooleanDataType)
      {
         return AttributeDefinitionFactory.createBooleanAttributeDefinition(name);
      }
      else if (dataType instanceof ByteDataType)
      {
         return AttributeDefinitionFactory.createByteAttributeDefinition(name);
      }
      else if (dataType instanceof ShortDataType)
      {
         return AttributeDefinitionFactory.createShortAttributeDefinition(name);
      }
      else if (dataType instanceof IntegerDataType)
      {
         return AttributeDefinitionFactory.createIntegerAttributeDefinition(name);
      }
      else if (dataType instanceof LongDataType)
      {
         return AttributeDefinitionFactory.createLongAttributeDefinition(name);
      }
      else if (dataType instanceof FloatDataType)
      {
         return AttributeDefinitionFactory.createFloatAttributeDefinition(name);
      }
      else if (dataType instanceof DoubleDataType)
      {
         return AttributeDefinitionFactory.createDoubleAttributeDefinition(name);
      }
      else if (dataType instanceof StringDataType)
      {
         // Integer.MAX_VALUE is passed as the length, so no length limit is set for strings;
         // binaries below get the same value.
         return AttributeDefinitionFactory.createStringAttributeDefinition(name, Integer.MAX_VALUE);
      }
      else if (dataType instanceof BinaryDataType)
      {
         return AttributeDefinitionFactory.createBinaryAttributeDefinition(name, Integer.MAX_VALUE);
      }
      else if (dataType instanceof DateDataType)
      {
         return AttributeDefinitionFactory.createDateAttributeDefinition(name);
      }
      else if (dataType instanceof TimeDataType)
      {
         return AttributeDefinitionFactory.createTimeAttributeDefinition(name);
      }
      else if (dataType instanceof DateTimeDataType)
      {
         return AttributeDefinitionFactory.createDateTimeAttributeDefinition(name);
      }
      else if (dataType instanceof TimeSpanDataType)
      {
         return AttributeDefinitionFactory.createTimespanAttributeDefinition(name);
      }
      else if (dataType instanceof DecimalDataType)
      {
         final DecimalDataType decimalType = (DecimalDataType) dataType;

         // Each zero is replaced on its own. For example, total 10 and fractional 0 gives (10, 6),
         // and both 0 gives (18, 6). Non-zero values are passed as given.
         return AttributeDefinitionFactory.createDBaseDecimalAttributeDefinition(name,
               decimalType.getTotalDigits() == 0 ? DEFAULT_DECIMAL_TOTALDIGITS : decimalType.getTotalDigits(),
               decimalType.getFractionalDigits() == 0 ? DEFAULT_DECIMAL_FRACTIONDIGITS : decimalType.getFractionalDigits());
      }
      else if (dataType instanceof GeometryDataType)
      {
         final GeometryDataType type = (GeometryDataType)dataType;

         // A non-null parentCrs replaces the geometry's own CRS even when its SRS name is empty.
         // In that case WGS84 long/lat is used, not the type's CRS.
         Crs crs = parentCrs != null ? parentCrs : type.getCrs();

         String srsName = null;
         if (crs != null)
         {
            srsName = crs.getSrsName();
         }

         // A null or "" SRS name falls back to the long/lat WGS84 constant; any other name is
         // looked up through the default factory.
         final CoordSys coordsys = StringUtils.isEmpty(srsName) ? CoordSysConstants.longLatWGS84 :
            CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsName);

         // Both boolean flags are always true here. The style is converted only when present, and
         // styleColumn is passed as is, possibly null.
         return AttributeDefinitionFactory.createFeatureGeometryAttributeDefinition(name, SpatialInfo.create(coordsys), true, true,
               type.getStyle() == null ? null : StyleConverter.convert(type.getStyle()), type.getStyleColumn());
      }
      else if (dataType instanceof StyleDataType)
      {
         return AttributeDefinitionFactory.createStyleAttributeDefinition(name);
      }
      else
      {
         // Grid, Raster and any other unmatched subclass end here, and the message includes the
         // data type's toString.
         throw new UnsupportedOperationException("Attribute type: " + dataType);
      }
   }
}
