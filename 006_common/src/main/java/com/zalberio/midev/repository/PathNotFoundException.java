package com.zalberio.midev.repository;

/** No item at the repository path. */
public class PathNotFoundException extends RepositoryRuntimeException {

	public PathNotFoundException(String message) {
		super(message);
	}
}
