package com.zalberio.midev.security.oauth2;

import java.io.Serializable;

/**
 * This class holds the access token information.
 *
 */
public class AccessToken implements Serializable {
    /**
     * All four values are kept as strings exactly as received. When this is built by the response
     * handler, missing fields arrive as empty strings, not null.
     */
    private final String m_token;
    /**
     * This is either a count of seconds, such as "3600", or a date. Nothing here parses it.
     */
    private final String m_expire;
    private final String m_refresh;
    private final String m_type;

    /**
     * Creates an access token with the next properties:
     * <ul>
     *     <li><b>access_token:</b> Access Token</li>
     *     <li><b>token_type:</b> Token type {@code null} or empty string are accepted values.</li>
     *     <li><b>expires_in:</b> Expire time or token expiration date.</li>
     *     <li><b>refresh_token:</b> Refresh token. {@code null} or empty string are accepted values.</li>
     * </ul>
     *
     * @param token The access token.
     * @param expires The expiration time or token expiration date.
     * @param refresh The refresh token. {@code null} or empty string are accepted values.
     */
    public AccessToken(String token, String expires, String refresh)
    {
        // The type defaults to empty, which OAuth2RequestWrapper turns into the "OAuth2" header
        // prefix.
        this(token, expires, refresh, "");
    }

    /**
     * Creates an access token with the next properties:
     * <ul>
     *     <li><b>access_token:</b> Access Token</li>
     *     <li><b>token_type:</b> Token type. {@code null} or empty string are accepted values.</li>
     *     <li><b>expires_in:</b> Expire time or token expiration date.</li>
     *     <li><b>refresh_token:</b> Refresh token. {@code null} or empty string are accepted values.</li>
     * </ul>
     *
     * @param token The access token.
     * @param expires The expiration time or token expiration date.
     * @param refresh The refresh token. {@code null} or empty string are accepted values.
     * @param type The type of the access token. {@code null} or empty string are accepted values.
     */
    public AccessToken(String token, String expires, String refresh, String type)
    {
        m_token = token;
        m_expire = expires;
        m_refresh = refresh;
        m_type= type;
    }

    /**
     * Returns the access token.
     *
     * @return The access token.
     */
    public String getAccessToken()
    {
        return m_token;
    }

    /**
     * Returns the expiration time of the {@code AccessToken}. The returned value may be
     * time in seconds before expiration or an expiration date.
     *
     * @return The expiration time.
     */
    public String getExpiresIn()
    {
        return m_expire;
    }

    /**
     * Returns the refresh token of the token.
     *
     * @return The refresh token or {@code null} if the authorization server does not provide one.
     */
    public String getRefreshToken()
    {
        return m_refresh;
    }

    /**
     * Returns the access type.
     *
     * @return The access type.
     */
    public String getTokenType()
    {
        return m_type;
    }

    @Override
    public String toString()
    {
        return "AccessToken{" +
                "m_token='" + m_token + '\'' +
                ", m_expire='" + m_expire + '\'' +
                ", m_refresh='" + m_refresh + '\'' +
                ", m_type='" + m_type + '\'' +
                '}';
    }
}
