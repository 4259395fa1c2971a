package com.zalberio.midev.repository;

/** No resource at the path. */
public class ResourceNotFoundException extends RepositoryRuntimeException {

	public ResourceNotFoundException(String message) {
		super(message);
	}
}
