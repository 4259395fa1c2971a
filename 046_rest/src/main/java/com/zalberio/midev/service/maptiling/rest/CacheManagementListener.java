/*
 * Ties the tile cache's lifetime to the web application's: startup asks TileCache for its shared
 * cache so it starts when configured, and shutdown fetches that cache and stops it, wrapping any
 * failure in a RuntimeException.
 */
package com.zalberio.midev.service.maptiling.rest;

import com.zalberio.midev.service.maptiling.cache.Cache;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class CacheManagementListener implements ServletContextListener {

	public void contextInitialized(ServletContextEvent event) {
		try {
			TileCache.newInstance(); // create the singleton instance if caching is enabled
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		try {
			Cache cache = TileCache.newInstance(); // get (or create) the singleton instance
			// newInstance returns null when caching is turned off, has no configuration, or was
			// disabled by an earlier failure, so there is nothing to shut down.
			if(cache != null) {
                           cache.shutdown();
                        }
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}
}
