package com.zalberio.midev.repository;

import com.zalberio.midev.util.MapInfoRuntimeException;

/** Unchecked failure of the repository layer; the message is used as the key of the Common bundle. */
public class RepositoryRuntimeException extends MapInfoRuntimeException {

	public RepositoryRuntimeException(String message) {
		super(message);
	}

	public RepositoryRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
