package com.zalberio.midev.service.maptiling.cache;

import com.zalberio.midev.maptiling.CacheConfiguration;

/** The tile cache of the map-tiling service, started and shut down with the web application. */
public interface Cache
{
	void startup(CacheConfiguration configuration) throws Exception;

	void shutdown() throws Exception;
}
