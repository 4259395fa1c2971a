/*
 * Holds an immutable user and password pair for basic authentication; the constructor rejects null
 * for either with a NullPointerException naming the missing field.
 */
package com.zalberio.midev.analyst.resource;

import java.util.Objects;

public final class BasicAuth implements IAuthentication {

	private final String m_user;
	private final String m_password;
	
	public BasicAuth(String user, String password){
		this.m_user = Objects.requireNonNull(user, "user");
		this.m_password = Objects.requireNonNull(password, "password");
	}
	
	public String getUser() {
		return m_user;
	}
	
	public String getPassword() {
		return m_password;
	}
	
}
