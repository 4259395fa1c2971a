package com.pb.lisdk.maptiling;

import com.zalberio.midev.util.PublicAPI;

/** Thrown when an invalid row or column is specified on an {@link ITileGrid} instance. */
@PublicAPI
public class InvalidRowOrColumnException extends IllegalArgumentException
{
	/**
	 * Extends IllegalArgumentException, so handlers for that type also catch this.
	 */
	public InvalidRowOrColumnException(String msg)
	{
		super(msg);
	}
}
