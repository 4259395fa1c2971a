/*
 * Immutable API key and secret pair; null for either makes the constructor throw
 * NullPointerException, though empty strings are accepted.
 */
package com.zalberio.midev.analyst.resource;

import java.util.Objects;

public final class OAuth2 implements IAuthentication {

	private final String m_apiKey;
	private final String m_secret;
	
	public OAuth2(String apiKey, String secret) {
		this.m_apiKey = Objects.requireNonNull(apiKey);
		this.m_secret = Objects.requireNonNull(secret);
	}
	
	public String getApiKey() {
		return m_apiKey;
	}

	public String getSecret() {
		return m_secret;
	}
	
}
