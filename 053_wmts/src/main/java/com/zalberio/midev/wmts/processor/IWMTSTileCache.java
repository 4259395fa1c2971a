/*
 * Reports the cache root, clears cached tiles by layer and lists cached layers.
 */
package com.zalberio.midev.wmts.processor;

import com.zalberio.midev.wmts.cache.CacheInfo;

import java.util.Collection;

public interface IWMTSTileCache
{
    String getCacheRootPath();

    void clear(String layerId);

    Collection<CacheInfo> getCacheInfo();
}
