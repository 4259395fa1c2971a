/*
 * Keeps one process-wide Cache, created lazily from a CacheConfiguration set through
 * setCacheConfiguration. newInstance returns null until an enabled configuration has been set, so
 * that setter must run before the first call. Any exception while stopping or starting the cache
 * clears m_enabled, and every later newInstance then returns null, since nothing shown sets the
 * flag back.
 */
package com.zalberio.midev.service.maptiling.rest;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.maptiling.CacheConfiguration;
import com.zalberio.midev.service.maptiling.cache.Cache;
import com.zalberio.midev.service.maptiling.cache.CacheFactory;

import java.util.Map;
import java.util.Set;

public final class TileCache {

	private static final Logger m_logger = Logger.getInstance(TileCache.class);

	private static Cache m_singleton = null;

	private static CacheConfiguration m_config = null;

	private static boolean m_enabled = true;

	public static Cache newInstance() throws Exception {
		return newInstance(false);
	}

	public static Cache newInstance(boolean force) throws Exception {

		// Any one of three conditions returns null: an earlier failure, no configuration set yet,
		// or a configuration marked as disabled.
		if (!m_enabled || m_config == null || !m_config.isEnabled()) {
			return null;
		}

		try {
			// Force replaces a running cache: the old one is shut down before the lazy creation
			// below builds a new one.
			if (force) {
				if (m_singleton != null) {
					m_singleton.shutdown();
					m_singleton = null;
				}
			}
			if (m_singleton == null) {
				m_singleton = CacheFactory.CreateCache();
				m_singleton.startup(m_config);
				m_logger.debug("TileCache is started.");
			}
			return m_singleton;
		} catch (Exception e) {
			// disable the cache after a failed startup or shutdown
			m_enabled = false;
			// After m_enabled is cleared the exception is still rethrown, so the caller sees this
			// failure, while later calls just get null.
			throw e;
		}
	}

	/**
	 * The configuration must be non-null, since it is dereferenced at once. Replacing it does not
	 * restart a running cache; it only applies when a cache is next created or forced.
	 */
	public static void setCacheConfiguration(final CacheConfiguration configuration) {
		m_config = configuration;
		m_logger.debug("TileCache is enabled       = " + m_config.isEnabled());
		Map<String, String> cacheProperties = m_config.getCacheProperties();
		if (cacheProperties != null && cacheProperties.size() > 0) {
			Set<String> keys = cacheProperties.keySet();
			for (String key : keys) {
				String value = cacheProperties.get(key);
				m_logger.debug("TileCache Properties ");
                                m_logger.debug("<Property name=\"" + key + "\" value=\"" + value
						+ "\"/>");
			}
		}
	}

}
