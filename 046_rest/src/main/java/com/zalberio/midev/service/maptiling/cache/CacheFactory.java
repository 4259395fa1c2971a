/*
 * Each CreateCache call returns a new TileStore as the Cache.
 */
package com.zalberio.midev.service.maptiling.cache;

public final class CacheFactory
{
	private CacheFactory()
	{
	}

	public static Cache CreateCache()
	{
		return new TileStore();
	}
}
