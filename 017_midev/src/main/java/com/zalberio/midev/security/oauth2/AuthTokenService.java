package com.zalberio.midev.security.oauth2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalberio.midev.http.HttpUtilities;
import com.zalberio.midev.http.Response;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;

import java.io.IOException;

/**
 * Service to request the authorization token.
 *
 */
public final class AuthTokenService {
    private static final Logger LOG = LoggerFactory.getLogger(AuthTokenService.class);
    private final String m_authTokenUrl;
    private final String m_username;
    private final String m_password;
    private final String m_logoutUrl;

    /**
     * Creates an instance of {@code AuthTokenService}.
     *
     * @param authTokenUrl The url of the service to request an authorization token.
     * @param username The username of the user requesting the authorization token.
     * @param password The password of the user requesting the authorization token.
     * @param logoutUrl The url to log out.
     */
    public AuthTokenService(String authTokenUrl, String username, String password, String logoutUrl)
    {
        m_username = username;
        m_password = password;
        m_authTokenUrl = authTokenUrl;
        m_logoutUrl = logoutUrl;
    }

    /**
     * Returns the authorization token used for the {@code Authorization} header value
     * during http requests.
     *
     * @return The authorization token.
     */
    public String getAuthToken()
    {
        // The basic credentials are sent up front on every call. No token is cached.
        Response response = HttpUtilities.sendHttpRequest(m_authTokenUrl, getBasicAuthHeader());

        // Only 200 counts; any other status throws with its code.
        if(response.getStatusCode() != 200)
        {
            throw new RuntimeException("Server returned status code: " + response.getStatusCode());
        }
        String accessToken = "";
        try
        {
            JsonNode jsonNode = new ObjectMapper().readTree(response.getResponse());
            accessToken = jsonNode.get("access_token").textValue();
        }
        catch (IOException e)
        {
            LOG.debug("Failed to get access_token from json string", e);
            throw new RuntimeException(e);
        }
        // The result is ready for use as an Authorization header value, for example "Bearer abc".
        return "Bearer " + accessToken;
    }

    /**
     * Logout the current authorized user.
     *
     * @param token The auth token for the current logged in user.
     */
    public void logout(String token)
    {
        // no logout request is sent when no logout url is configured
        if (m_logoutUrl != null)
        {
            // The token is sent as the Authorization header value exactly as given, so it must
            // carry its prefix, such as the value from getAuthToken.
            Response response = HttpUtilities.sendHttpRequest(m_logoutUrl, token);

            if (response.getStatusCode() != 200)
            {
                throw new RuntimeException("Server returned status code: " + response.getStatusCode());
            }
        }
    }

    /**
     * Returns the light-weight basic authentication header value.
     *
     * @return The basic authentication header value.
     */
    public String getBasicAuthHeader()
    {
        // The header is rebuilt from the stored username and password on each call.
        return HttpUtilities.getBasicAuthHeader(m_username, m_password);
    }
}
