package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.persistence.json.jackson.ObjectReaderDoer;

/**
 * Feature Collection reader.
 */
public final class FeatureCollectionReader
{
	private static final ObjectReader OBJECT_READER;

	private static final ObjectMapper JACKSON_OBJECT_MAPPER = ObjectMapperFactory.create();

	private final ObjectReaderDoer<FeatureCollection> m_objectReaderDoer;

	/**
	 * Runs after JACKSON_OBJECT_MAPPER is initialized, because of textual order. configure must
	 * precede readerFor, since the reader captures the mapper's configuration when it is created.
	 */
	static
	{
		configure(JACKSON_OBJECT_MAPPER);
		OBJECT_READER = JACKSON_OBJECT_MAPPER.readerFor(FeatureCollection.class);
	}

	/**
	 * Constructor.
	 */
	public FeatureCollectionReader()
	{
		m_objectReaderDoer = new ObjectReaderDoer<>(OBJECT_READER);
	}

	public FeatureCollection read(final String content)
	{
		return m_objectReaderDoer.readValue(content);
	}

	/**
	 * Allow for setting of custom deserializers with the possibility to override any of the default ones.
	 *
	 * @param objectMapper The current (custom) object mapper.
	 */
	public static void configure(final ObjectMapper objectMapper)
	{
		// Collections need the same deserializers as single features, including the geometry and
		// style ones.
		FeatureReader.configure(objectMapper);
	}
}
