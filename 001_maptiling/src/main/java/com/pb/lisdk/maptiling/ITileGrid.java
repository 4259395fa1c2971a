package com.pb.lisdk.maptiling;

import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.util.PublicAPI;

import java.awt.Dimension;
import java.awt.Point;

/**
 * <p>
 *     Represents a pyramid of tiled raster images for various zoom levels.
 * </p>
 *
 * <p>
 *     A tile grid provides methods to work their way between the representation of the
 *     image in pixel space and map space. For a given tile pyramid the methods here and in
 *     {@link ITileCoordinate} help to resolve the mapping.
 * </p>
 */
@PublicAPI
public interface ITileGrid
{
	/**
	 * Get the tile coordinate for the given map point at a given level.
	 *
	 * @param point the map point
	 * @param level the level
	 * @return the tile coordinate
	 */
    ITileCoordinate tileForPoint(IPoint point, int level);

	/**
	 * Get the tile coordinate for the given screen point at a given level.
	 *
	 * @param point the screen point
	 * @param level the level
	 * @return the tile coordinate
	 */
	ITileCoordinate tileForScreenCoordinates(Point point, int level);

	/**
	 * Get the tiles that intersect with given bounds at a given level.
	 *
	 * @param bounds the bounds
	 * @param level the level
	 * @return the tiles
	 */
	ITileCoordinateRange tileRangeForBounds(Envelope bounds, int level);

	/**
	 * Get the tiles that are at a given level.
	 *
	 * @param level the level
	 * @return the tiles
	 */
	ITileCoordinateRange tileRangeForLevel(int level);

	/**
	 * Create a new tile coordinate instance for the parameters given.
	 *
	 * @param row the row
	 * @param col the column
	 * @param level the level
	 * @return the tile coordinate instance
	 */
	ITileCoordinate newTileCoordinate(int row, int col, int level);

	/**
	 * Convert map coordinates to screen coordinates.
	 *
	 * @param mapPoint the map point
	 * @param level the level
	 */
	Point toScreenCoordinates(IPoint mapPoint, int level);

	/**
	 * Convert screen coordinates to map coordinates.
	 *
	 * @param screenPoint the screen coordinates
	 * @param level the level
	 */
	IPoint toMapCoordinates(Point screenPoint, int level);

	/**
	 * @return the bounds for this map tile pyramid
	 */
    Envelope getBounds();

	/**
	 * @return the tile size
	 */
    Dimension getTileSize();

	/**
	 * @return the minimum level for this tile pyramid
	 */
    int getMinLevel();

	/**
	 * @return the maximum level for this tile pyramid
	 */
    int getMaxLevel();
}
