package com.pb.lisdk.maptiling;

import com.zalberio.midev.util.PublicAPI;

/** Thrown when a {@link TileGridBuilder#withTileSize(int, int)} is used and the tile dimensions do not suit the bounds. */
@PublicAPI
public class IncompatibleAspectRatioException extends IllegalArgumentException
{
	/**
	 * Extends IllegalArgumentException, so handlers for that type also catch this.
	 */
	public IncompatibleAspectRatioException(String msg)
	{
		super(msg);
	}
}
