/*
 * Jackson deserializer for a single AbstractDataType that builds a new AbstractDataTypeReader on
 * each call and hands it the parser. Reading is done by that reader's own mapper.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public final class AbstractDataTypeDeserializer extends StdDeserializer<AbstractDataType>
{
   public AbstractDataTypeDeserializer()
   {
      super(AbstractDataType.class);
   }

   @Override
   public AbstractDataType deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException
   {
      ctxt.getConfig();
      return new AbstractDataTypeReader().deserialize(parser);
   }
}
