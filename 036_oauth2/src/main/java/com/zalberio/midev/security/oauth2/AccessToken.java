/*
 * Immutable holder for the parts of an OAuth2 token response: access token, expiry, refresh token
 * and token type, all kept as strings. toString prints every one of the four values.
 */
package com.zalberio.midev.security.oauth2;

import java.io.Serializable;

public class AccessToken implements Serializable {

	private final String m_token;
	/**
	 * Kept exactly as given and never parsed into a number or time.
	 */
	private final String m_expire;
	private final String m_refresh;
	private final String m_type;

	public AccessToken(String accessToken, String expiresIn, String refreshToken) {
		// Token type defaults to the empty string rather than null.
		this(accessToken, expiresIn, refreshToken, "");
	}

	public AccessToken(String accessToken, String expiresIn, String refreshToken,
							String tokenType) {
		m_token = accessToken;
		m_expire = expiresIn;
		m_refresh = refreshToken;
		m_type = tokenType;
	}

	public String getAccessToken() {
		return m_token;
	}

	public String getExpiresIn() {
		return m_expire;
	}

	public String getRefreshToken() {
		return m_refresh;
	}

	public String getTokenType() {
		return m_type;
	}

	@Override
	public String toString() {
		return "AccessToken{" +
				"m_token='" + m_token + '\'' +
				", m_expire='" + m_expire + '\'' +
				", m_refresh='" + m_refresh + '\'' +
				", m_type='" + m_type + '\'' +
				'}';
	}
}
