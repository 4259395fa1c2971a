package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.persistence.json.jackson.ObjectReaderDoer;
import com.zalberio.midev.persistence.json.jackson.geometry.GeometryReader;
import com.zalberio.midev.persistence.json.jackson.style.StyleReader;

/**
 * Feature reader.
 */
public final class FeatureReader
{
	private final ObjectReaderDoer<Feature> m_objectReaderDoer;

	/**
	 * Shared by all instances and configured once, when the class loads.
	 */
	private static final ObjectMapper JACKSON_OBJECT_MAPPER = ObjectMapperFactory.create();

	static
	{
		configure(JACKSON_OBJECT_MAPPER);
	}

	/**
	 * Constructor.
	 */
	public FeatureReader()
	{
		// Each instance gets its own reader built from the shared, already configured mapper.
		final ObjectReader objectReader = JACKSON_OBJECT_MAPPER.readerFor(Feature.class);
		m_objectReaderDoer = new ObjectReaderDoer<>(objectReader);
	}

	public Feature read(final String content)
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
		// Registers the geometry and style deserializers. FeatureCollectionReader.configure
		// delegates here, so a change affects both readers.
		GeometryReader.configure(objectMapper);
		StyleReader.configure(objectMapper);
	}
}
