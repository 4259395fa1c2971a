package com.pb.lisdk.maptiling;

import com.zalberio.midev.util.PublicAPI;

/** Represents a contiguous range of tiles. */
@PublicAPI
public interface ITileCoordinateRange extends Iterable<ITileCoordinate>
{
	/**
	 * Get the number of rows represented in this range.
	 *
	 * @return the number of rows
	 */
	int getRowCount();

	/**
	 * Get the number of columns represented in this range.
	 *
	 * @return the number of columns
	 */
	int getColumnCount();
}
