/*
 * Jackson deserializer for a JSON list of attribute data types. It delegates to one shared
 * MetadataReader, so duplicate entries are dropped and only the first geometry entry is kept, as
 * when reading from a string.
 */
package com.zalberio.midev.persistence.json.jackson.attribute;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.zalberio.midev.persistence.json.jackson.attribute.type.AbstractDataType;

import java.io.IOException;
import java.util.List;

public final class MetadataDeserializer extends StdDeserializer<List<AbstractDataType>>
{
   /**
    * One reader is shared by every instance of this deserializer.
    */
   public static final MetadataReader METADATA_READER = new MetadataReader();

   public MetadataDeserializer()
   {
      // The raw List.class is given because Java has no class literal for List<AbstractDataType>.
      super(List.class);
   }

   @Override
   public List<AbstractDataType> deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException
   {
      return METADATA_READER.deserialize(parser);
   }

}
