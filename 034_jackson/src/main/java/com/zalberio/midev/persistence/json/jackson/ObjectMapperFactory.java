package com.zalberio.midev.persistence.json.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Creates the Jackson object mappers used by the project.
 */
public final class ObjectMapperFactory
{
	private static final ObjectMapper DEFAULT_INSTANCE = create();

	private ObjectMapperFactory()
	{
	}

	/**
	 * Returns the shared mapper; callers must not reconfigure it.
	 *
	 * @return The shared object mapper.
	 */
	public static ObjectMapper defaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Returns a new mapper that the caller may configure.
	 *
	 * @return A new object mapper.
	 */
	public static ObjectMapper create()
	{
		return new ObjectMapper();
	}
}
