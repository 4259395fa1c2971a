package com.zalberio.midev.analyst.resource.tiling;

/**
 * Interface to define the tile options.
 * <ul>
 * <li>Vector tiles can provide a tile style for each map</li>
 * <li>Raster images can provide a tile image size for each map</li>
 * </ul>
 *
 */
public interface ITileOptions
{
}
