/*
 * Groups request handling (a raw parameter request, capabilities or a parsed tile request) with
 * the configuration location and tile cache management: the cache root path, clearing by layer and
 * listing cached layers.
 */
package com.zalberio.midev.service.wmts;

import com.zalberio.midev.service.wmts.rest.v1.WMTSHttpRequest;
import com.zalberio.midev.wmts.cache.CacheInfo;
import com.zalberio.midev.wmts.processor.GetTileRequest;
import com.zalberio.midev.wmts.processor.WMTSResponse;

import java.util.ArrayList;

/** The WMTS back end behind the REST and KVP routes. */
public interface IWMTSProxy
{
    WMTSResponse process(WMTSHttpRequest request);

    WMTSResponse getCapabilities();

    WMTSResponse getTile(GetTileRequest request);

    String getConfigLocation();

    String getCacheRootPath();

    void clearCache(String layerId);

    ArrayList<CacheInfo> getCacheInfo();
}
