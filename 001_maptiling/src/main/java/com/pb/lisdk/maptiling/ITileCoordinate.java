package com.pb.lisdk.maptiling;

import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.PublicAPI;

/** Represents a coordinate in a tile view of a map. */
@PublicAPI
public interface ITileCoordinate
{
	/**
	 * Get the spatial bounds for this tile.
	 *
	 * @return bounds for this tile
	 */
	Envelope getBounds();

	/**
	 * Get the row for this tile.
	 *
	 * @return the row number
	 */
    int getRow();

	/**
	 * Get the column for this tile.
	 *
	 * @return the column number
	 */
    int getColumn();
}
