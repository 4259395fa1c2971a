/*
 * Every operation except isCacheEnabled takes its request as Properties. All of them return an
 * untyped Object except getEnvinsaTile, whose GetTileResponse streams the tile image and carries
 * its map's expiration date.
 */
package com.zalberio.midev.service.maptiling;

import com.zalberio.midev.service.maptiling.rest.operations.GetTileResponse;

import java.util.Properties;

/** The map-tiling engine behind the map-tiling REST service; requests come as MapTilingKeys properties. */
public interface IMapTilingServiceProxy
{
	Object getEnvinsaMaps(Properties in);

	Object getEnvinsaDescription(Properties in);

	Object getLevelDescription(Properties in);

	Object getTileBounds(Properties in);

	Object convertScreenToMapCoordOperation(Properties in);

	Object convertScreenToTileCoordOperation(Properties in);

	Object convertMapToTileCoordOperation(Properties in);

	Object convertMapToScreenCoordOperation(Properties in);

	boolean isCacheEnabled();

	GetTileResponse getEnvinsaTile(Properties in);
}
