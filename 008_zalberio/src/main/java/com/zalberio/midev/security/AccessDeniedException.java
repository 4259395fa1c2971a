/*
 * Unchecked exception signalling refused access; the resource-taking constructors build the
 * message from the resource and keep it for getResource.
 */
package com.zalberio.midev.security;

public final class AccessDeniedException extends RuntimeException {
	
	private final String m_resource;
	
	public AccessDeniedException(String message) {
		super(message);
		// The message-only form records no resource, so getResource returns null.
		m_resource = null;
	}
	
	public AccessDeniedException(String resource, String permission) {
		super("Access denied - " + resource + " [" + permission + "].");
		m_resource = resource;
	}
	
	public AccessDeniedException(String resource, Throwable cause) {
		super("Access denied - " + resource + '.', cause);
		m_resource = resource;
	}
	
	public String getResource() {
		return m_resource;
	}
}
