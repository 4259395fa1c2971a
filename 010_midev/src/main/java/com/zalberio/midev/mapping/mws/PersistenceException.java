package com.zalberio.midev.mapping.mws;

import com.zalberio.midev.util.MapInfoRuntimeException;

/**
 * Unchecked; thrown when a resource's XML cannot be read or written.
 */
public class PersistenceException extends MapInfoRuntimeException
{
	public PersistenceException(String messageKey)
	{
		super(messageKey);
	}

	public PersistenceException(String messageKey, Object... msgArgs)
	{
		super(messageKey, msgArgs);
	}
}
