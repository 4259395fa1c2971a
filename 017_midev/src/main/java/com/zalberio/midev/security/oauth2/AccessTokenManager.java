package com.zalberio.midev.security.oauth2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.CaseFormat;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Takes an authorization token and requests an access token from the server.
 * The {@link Configuration} parameter has the definitions of the server requirements
 * and fields.
 *
 */
public class AccessTokenManager {
    private static final String APPLICATION_FORM_URLENCODED_VALUE = "application/x-www-form-urlencoded";
    private static final Logger LOG = LoggerFactory.getLogger(AccessTokenManager.class);
    private static final String GRANT_TYPE = "grant_type";
    private static final String CLIENT_ID = "client_id";
    private static final String CLIENT_SECRET = "client_secret";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String TOKEN_TYPE = "token_type";
    private static final String EXPIRES_IN = "expires_in";
    private static final String REFRESH_TOKEN = "refresh_token";
    /**
     * This has the same text as REFRESH_TOKEN, but it is used as the grant_type value.
     * REFRESH_TOKEN is the form field name.
     */
    private static final String GRANT_TYPE_REFRESH = "refresh_token";
    private static final String GRANT_TYPE_AUTH_CODE = "authorization_code";
    private static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";
    private static final String GRANT_TYPE_PASSWORD = "password";

    private static final String CODE = "code";
    private static final String REDIRECT_URL = "redirect_url";
    private static final String RESPONSE_TYPE = "response_type";
    private static final String STATE = "state";

    private final IHttpClientFactory m_httpClientFactory;
    private final Configuration m_config;

    /**
     * Creates an instance of {@code AccessTokenManager}.
     *
     * @param config The required access token configuration properties.
     */
    public AccessTokenManager(Configuration config)
    {
        // The default factory builds a new client for every token request.
        this(config, HttpClients::createDefault);
    }

    /**
     * Creates an instance of {@code AccessTokenManager}.
     *
     * @param config The required access token configuration properties.
     * @param httpClientFactory The factory that creates an http client.
     */
    public AccessTokenManager(Configuration config, IHttpClientFactory httpClientFactory)
    {
        m_config = config;
        m_httpClientFactory = httpClientFactory;
    }

    /**
     * Will request a new access token using the authorization code passed in as the request parameter.
     * The configuration that is used to init the {@code AccessTokenManager} will also be used in the
     * request of the new access token.
     *
     * @param authorizationCode The authorization code used to request an access token.
     * @return The new access token.
     */
    public AccessToken getAccessToken(String authorizationCode)
    {
        AccessToken accessToken;

        HttpClient httpclient = null;
        HttpPost httppost = null;
        try
        {
            // A new client comes from the factory on each request.
            httpclient = m_httpClientFactory.createHttpClient();
            httppost = new HttpPost(m_config.getTokenServerURL());

            final List<NameValuePair> formParams = new ArrayList<>();
            formParams.add(new BasicNameValuePair(GRANT_TYPE, GRANT_TYPE_AUTH_CODE));
            formParams.add(new BasicNameValuePair(CODE, authorizationCode));
            // The same redirect as in the authorization request of getAuthRedirectURL.
            formParams.add(new BasicNameValuePair(REDIRECT_URL, m_config.getAuthorizationServerURL()));
            formParams.add(new BasicNameValuePair(CLIENT_ID, m_config.getClientUsername()));
            formParams.add(new BasicNameValuePair(CLIENT_SECRET, m_config.getClientPassword()));

            // Values are UTF-8 form-encoded; for example, "a b" is sent as "a+b".
            final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formParams, StandardCharsets.UTF_8);
            httppost.setEntity(entity);

            // The handler reads and converts the body. A non-200 status or bad JSON ends in the
            // catch below.
            accessToken = httpclient.execute(httppost, new AccessTokenResponseHandler());
        }
        catch(Exception ex)
        {
            LOG.debug("failed to get access token", ex);
            throw new MapInfoRuntimeException("failed to get access token from the authorization server.", ex);
        }
        finally
        {
            // httppost stays null if the factory or configuration throws first. The abort also
            // runs after success, when the handler has already read the body.
            if(httppost != null)
            {
                httppost.abort();
            }
            HttpClientUtils.closeQuietly(httpclient);
        }
        return accessToken;
    }

    /**
     * Will request a new access token using the {@link AccessToken#getRefreshToken()} of the
     * {@code accessToken} as the authorization identifier. The configuration that is used to
     * init the {@code AccessTokenManager} will also be used in the request of the new access token.
     *
     * @param refreshToken The authorization code used to request an access token.
     * @return The new access token.
     */
    public AccessToken getAccessToken(final AccessToken refreshToken)
    {
        // A token with a null or empty refresh token falls back to a new grant from configuration
        // instead of a refresh request.
        if(StringUtils.isEmpty(refreshToken.getRefreshToken()))
        {
            return getAccessToken();
        }
        // ret is replaced by the server's token on success, and any failure throws. So the input
        // token itself is never returned once a request is made.
        AccessToken ret = refreshToken;
        HttpClient httpclient = null;
        HttpPost httppost = null;
        try
        {
            httpclient = m_httpClientFactory.createHttpClient();
            httppost = new HttpPost(m_config.getTokenServerURL());

            final List<NameValuePair> formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair(GRANT_TYPE, GRANT_TYPE_REFRESH));
            formparams.add(new BasicNameValuePair(CLIENT_ID, m_config.getClientUsername()));
            formparams.add(new BasicNameValuePair(CLIENT_SECRET, m_config.getClientPassword()));
            formparams.add(new BasicNameValuePair(REFRESH_TOKEN, ret.getRefreshToken()));
            final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, StandardCharsets.UTF_8);
            httppost.setEntity(entity);
            ret = httpclient.execute(httppost, new AccessTokenResponseHandler());
        }
        catch(Exception ex)
        {
            LOG.debug("failed to get access token", ex);
            throw new MapInfoRuntimeException("failed to get access token from the authorization server.", ex);
        }
        finally
        {
            if(httppost != null)
            {
                httppost.abort();
            }
            HttpClientUtils.closeQuietly(httpclient);
        }
        return ret;
    }

    /**
     * Will request a new access token. This request does not require any authorization/refresh codes.
     * The configuration that is used to init the {@code AccessTokenManager} will also be used in the
     * request of the new access token.
     *
     * @return The new access token.
     */
    public AccessToken getAccessToken()
    {
        AccessToken ret;
        HttpClient httpclient = null;
        HttpPost httppost = null;
        try
        {
            httpclient = m_httpClientFactory.createHttpClient();
            httppost = new HttpPost(m_config.getTokenServerURL());

            final String grantType = m_config.getGrantType();
            final List<NameValuePair> formParams = new ArrayList<>();

            // Only the exact, case-sensitive value "client_credentials" selects this branch.
            // Anything else, including a missing grant_type, uses the password grant.
            if (GRANT_TYPE_CLIENT_CREDENTIALS.equals(grantType))
            {
                formParams.add(new BasicNameValuePair(GRANT_TYPE, GRANT_TYPE_CLIENT_CREDENTIALS));
                httppost.setHeader("Content-Type", APPLICATION_FORM_URLENCODED_VALUE);
                // Client credentials travel in a Basic Authorization header, not in the form. For
                // example, client "c" and secret "s" give "Basic Yzpz".
                String basicAuthHeader = "Basic " + Base64.getEncoder().encodeToString(
                        (m_config.getClientUsername() + ":" + m_config.getClientPassword()).getBytes(StandardCharsets.UTF_8));
                httppost.setHeader("Authorization", basicAuthHeader);
            }
            else
            {
                // The password grant needs both the client and the anonymous credentials.
                // getProperty throws if any of them is blank.
                formParams.add(new BasicNameValuePair(GRANT_TYPE, GRANT_TYPE_PASSWORD));
                formParams.add(new BasicNameValuePair(CLIENT_ID, m_config.getClientUsername()));
                formParams.add(new BasicNameValuePair(CLIENT_SECRET, m_config.getClientPassword()));
                formParams.add(new BasicNameValuePair(USERNAME, m_config.getPublicUsername()));
                formParams.add(new BasicNameValuePair(PASSWORD, m_config.getPublicPassword()));
            }

            final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formParams, StandardCharsets.UTF_8);
            httppost.setEntity(entity);

            ret = httpclient.execute(httppost, new AccessTokenResponseHandler());
        }
        catch(Exception ex)
        {
            LOG.debug("failed to get access token", ex);
            throw new MapInfoRuntimeException("failed to get access token from the authorization server.", ex);
        }
        finally
        {
            if(httppost != null)
            {
                httppost.abort();
            }
            HttpClientUtils.closeQuietly(httpclient);
        }
        return ret;
    }

    /**
     * Returns the redirect URL that will be used to redirect to the authorization server portal
     * where the user could input their credentials.
     *
     * Only one type of redirect is supported, either plain url or url with the query parameters.
     *
     * @param state The value the portal sends back with the code, checked with {@link #isExpectedState}.
     * @return The redirect url for the authorization server portal.
     * @throws IOException If an I/O occurs.
     */
    public String getAuthRedirectURL(String state) throws IOException
    {
        // A configured authorization_url_redirect is returned unchanged. Otherwise the URL is
        // built from authorization_url.
        String url = m_config.getAuthorizationRedirectURL();
        if(url == null)
        {
            final List<NameValuePair> formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair(RESPONSE_TYPE, CODE));
            formparams.add(new BasicNameValuePair(REDIRECT_URL, m_config.getAuthorizationServerURL()));
            formparams.add(new BasicNameValuePair(CLIENT_ID, m_config.getClientUsername()));
            formparams.add(new BasicNameValuePair(STATE, state));
            final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, StandardCharsets.UTF_8);
            // The form entity is only used to encode the query. This gives
            // "<authorization_url>?response_type=code&redirect_url=...&client_id=...&state=<state>".
            url = m_config.getAuthorizationServerURL() + "?" + IOUtils.toString(entity.getContent(), StandardCharsets.UTF_8);
        }
        return url;
    }

    /**
     * Returns whether the state that came back with a code is the one the session sent with the built redirect URL.
     * A configured authorization_url_redirect carries its own state, so then any state passes.
     *
     * @param state The state that came back with the code.
     * @param expected The state the session sent, or null.
     * @return true if the code may be exchanged.
     */
    public boolean isExpectedState(String state, String expected)
    {
        return m_config.getAuthorizationRedirectURL() != null || (expected != null && expected.equals(state));
    }

    /**
     * Returns the custom login path.
     *
     * @return The custom login path.
     */
    public String getLoginPath() {
        return m_config.getLoginPath();
    }

    /**
     * Returns the custom logoutpath.
     *
     * @return The custom logout path.
     */
    public String getLogoutPath() {
        return m_config.getLogoutPath();
    }

    /**
     * Returns the custom login success URL.
     *
     * @return The custom login success URL.
     */
    public String getLoginSuccessURL() {
        return m_config.getLoginSuccessURL();
    }

    /**
     * Returns the custom login failure URL.
     *
     * @return The custom login failure URL.
     */
    public String getLoginFailureURL() {
        return m_config.getLoginFailureURL();
    }

    /**
     * Returns the custom logout success URL.
     *
     * @return The custom logout success URL.
     */
    public String getLogoutSuccessURL() {
        return m_config.getLogoutSuccessURL();
    }

    /**
     * Turns the http response into an instance of an {@link AccessToken}.
     */
    static class AccessTokenResponseHandler implements ResponseHandler<AccessToken> {
        /**
         * One mapper is shared by all handler instances.
         */
        private static final ObjectMapper OBJECT_MAPPER = ObjectMapperFactory.defaultInstance();

        @Override
        public AccessToken handleResponse(HttpResponse response) throws IOException {
            final HttpEntity entity = response.getEntity();
            // Only status 200 counts. Any other status, or a missing body, fails with the reason
            // phrase.
            if(response.getStatusLine().getStatusCode()!= 200 || entity == null)
            {
                throw new MapInfoRuntimeException("Failed to get access token - " +
                        response.getStatusLine().getReasonPhrase());
            }
            final String buf = EntityUtils.toString(entity, StandardCharsets.UTF_8);
            try
            {
                // Parse errors are rethrown as "Invalid token" errors. Missing fields do not fail;
                // they become empty strings.
                final JsonNode json = OBJECT_MAPPER.readTree(buf);
                final String token = optString(json, ACCESS_TOKEN);
                final String type = optString(json, TOKEN_TYPE);
                final String expires = optString(json, EXPIRES_IN);
                final String refresh = optString(json, REFRESH_TOKEN);
                return new AccessToken(token, expires, refresh, type);
            }
            catch(Exception ex)
            {
                LOG.debug("Invalid token returned", ex);
                throw new MapInfoRuntimeException("Invalid token from the authorization server.", ex);
            }
        }

        /**
         * Gets the string value of the given {@code key } or returns an empty string.
         * This method will attempt to convert the {@code key} from {@code lower_underscore}
         * to {@code lowerCamel} if the value is not found.
         *
         * @param json The json object.
         * @param key The key to search for.
         * @return The string value of the key or an empty string if the value is missing.
         */
        private static String optString(JsonNode json, String key) {
            // Example: "access_token" is looked up as is, then as "accessToken". If both are
            // missing, the result is "".
            JsonNode val = json.get(key);
            if (val == null) {
                key = CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, key);
                val = json.get(key);
            }

            // asText turns value nodes into text; for example, a numeric expires_in of 3600
            // becomes "3600".
            return val == null ? "" : val.asText();
        }
    }
}
