package com.zalberio.midev.maptiling;

import java.util.Map;

/** Whether the map-tiling tile cache is on, and the properties of its store. */
public final class CacheConfiguration
{
	private final boolean m_enabled;
	private final Map<String, String> m_cacheProperties;

	public CacheConfiguration(boolean enabled, Map<String, String> cacheProperties)
	{
		m_enabled = enabled;
		m_cacheProperties = cacheProperties;
	}

	public boolean isEnabled()
	{
		return m_enabled;
	}

	public Map<String, String> getCacheProperties()
	{
		return m_cacheProperties;
	}
}
