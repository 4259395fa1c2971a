/*
 * Reads a JSON list of attribute data types, from a string or an open parser, through a private
 * ObjectMapper that is built once and set up for styles. Both paths then pass the list through
 * removeDuplicates. That step drops entries equal to an earlier one, keeps first-seen order and
 * keeps only the first geometry entry.
 */
package com.zalberio.midev.persistence.json.jackson.attribute;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.persistence.json.jackson.ObjectReaderDoer;
import com.zalberio.midev.persistence.json.jackson.attribute.type.AbstractDataType;
import com.zalberio.midev.persistence.json.jackson.attribute.type.GeometryDataType;
import com.zalberio.midev.persistence.json.jackson.style.StyleReader;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MetadataReader
{
   private final ObjectReaderDoer<List<AbstractDataType>> m_objectReaderDoer;
   /**
    * This is declared before the static block, so the mapper is configured before any constructor
    * builds a reader from it.
    */
   private static final ObjectMapper JACKSON_OBJECT_MAPPER = ObjectMapperFactory.create();

   static
   {
      configure(JACKSON_OBJECT_MAPPER);
   }

   public MetadataReader()
   {
      // The anonymous TypeReference keeps the element type, so Jackson builds AbstractDataType
      // subclasses for the list items.
      final TypeReference<List<AbstractDataType>> typeRef = new TypeReference<List<AbstractDataType>>() {};
      final ObjectReader objectReader = JACKSON_OBJECT_MAPPER.readerFor(typeRef);
      m_objectReaderDoer = new ObjectReaderDoer<>(objectReader);
   }
   
   /**
    * Public so another mapper can get the same style setup used here.
    */
   public static void configure(ObjectMapper objectMapper)
   {
      StyleReader.configure(objectMapper);
   }

   public List<AbstractDataType> deserialize(String content)
   {
      List<AbstractDataType> abstractDataTypes = m_objectReaderDoer.readValue(content);
      return removeDuplicates(abstractDataTypes);
   }
   
   /**
    * Changes and returns the given list. For example, [String a, Geometry g1, String a, Geometry
    * g2] becomes [String a, Geometry g1] when the two string entries are equal by equals.
    */
   private List<AbstractDataType> removeDuplicates(List<AbstractDataType> abstractDataTypes)
   {
      // The set is copied before the list is cleared, since clearing first would leave nothing to
      // copy. LinkedHashSet keeps first-seen order.
      Set<AbstractDataType> uniqueDataTypes = new LinkedHashSet<AbstractDataType>(abstractDataTypes);
      abstractDataTypes.clear();
      boolean isGeometryAdded = false;
      for (AbstractDataType dataType: uniqueDataTypes)
      {
         if (dataType instanceof GeometryDataType)
         {
            if (!isGeometryAdded)
            {
               abstractDataTypes.add(dataType);
            }

            // The flag stays set after the first geometry, so every later distinct geometry entry
            // is skipped.
            isGeometryAdded = true;
         }
         else
         {
            abstractDataTypes.add(dataType);
         }
      }

      return abstractDataTypes;
   }

   public List<AbstractDataType> deserialize(JsonParser parser)
   {
      List<AbstractDataType> abstractDataTypes = m_objectReaderDoer.readValue(parser);
      // The parser path gets the same duplicate and geometry pruning as the string path.
      return removeDuplicates(abstractDataTypes);
   }
}
