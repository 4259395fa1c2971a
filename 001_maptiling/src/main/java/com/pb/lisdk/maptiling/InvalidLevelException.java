package com.pb.lisdk.maptiling;

import com.zalberio.midev.util.PublicAPI;

/** Thrown when an invalid level is specified on an {@link ITileGrid} instance. */
@PublicAPI
public class InvalidLevelException extends IllegalArgumentException
{
	/**
	 * Extends IllegalArgumentException, so handlers for that type also catch this.
	 */
	public InvalidLevelException(String msg)
	{
		super(msg);
	}
}
