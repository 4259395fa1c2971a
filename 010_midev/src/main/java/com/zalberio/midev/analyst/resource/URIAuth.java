/*
 * Holds a user name and the name of the query parameter that carries it, both fixed and non-null
 * at construction, plus an optional password and its query parameter name set later.
 */
package com.zalberio.midev.analyst.resource;

import java.util.Objects;

/** This class represents the URI authentication.
 * 
 */
public final class URIAuth implements IAuthentication {

	private final String m_user;
	private final String m_userQueryParam;
	/**
	 * Stay null until set; the writer emits their elements only when non-empty.
	 */
	private String m_password;
	private String m_passwordQueryParam;

	/** Constructor.
	 * 
	 * @param user - the user name
	 * @param userQueryParam - the user name query parameter
	 */
	public URIAuth(String user, String userQueryParam) {
		m_user = Objects.requireNonNull(user, "user");
		m_userQueryParam = Objects.requireNonNull(userQueryParam, "userQueryParam");
	}
	
	
	public String getUser() {
		return m_user;
	}

	public String getPassword() {
		return m_password;
	}
	
	public String getUserQueryParam() {
		return m_userQueryParam;
	}
	
	public String getPasswordQueryParam() {
		return m_passwordQueryParam;
	}
	
	public void setPassword(String password) {
		m_password = password;
	}
	
	public void setPasswordQueryParam(String passwordQueryParam) {
		m_passwordQueryParam = passwordQueryParam;
	}

}
