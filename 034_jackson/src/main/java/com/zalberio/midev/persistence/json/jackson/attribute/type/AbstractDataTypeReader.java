/*
 * Reads a single attribute data type from a string or a parser through one static ObjectMapper,
 * which gets style support when the class loads. Each instance wraps its own reader for
 * AbstractDataType in an ObjectReaderDoer.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.persistence.json.jackson.ObjectReaderDoer;
import com.zalberio.midev.persistence.json.jackson.style.StyleReader;

public class AbstractDataTypeReader
{
   private final ObjectReaderDoer<AbstractDataType> m_objectReaderDoer;
   private static final ObjectMapper JACKSON_OBJECT_MAPPER = ObjectMapperFactory.create();

   static
   {
      StyleReader.configure(JACKSON_OBJECT_MAPPER);
   }

   public AbstractDataTypeReader()
   {
      final ObjectReader objectReader = JACKSON_OBJECT_MAPPER.readerFor(AbstractDataType.class);
      m_objectReaderDoer = new ObjectReaderDoer<>(objectReader);
   }

   public AbstractDataType deserialize(String content)
   {
      return m_objectReaderDoer.readValue(content);
   }

   public AbstractDataType deserialize(JsonParser parser)
   {
      // A parser with no codec gets the default ObjectMapperFactory instance before reading; a
      // codec already present is left in place.
      if(parser.getCodec() == null)
      {
         parser.setCodec(ObjectMapperFactory.defaultInstance());
      }
      return m_objectReaderDoer.readValue(parser);
   }
}
