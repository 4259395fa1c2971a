package com.zalberio.midev.repository;

/** The current user may not do this in the repository. */
public class AccessDeniedException extends RepositoryRuntimeException {

	public AccessDeniedException(String message, Throwable cause) {
		super(message, cause);
	}
}
