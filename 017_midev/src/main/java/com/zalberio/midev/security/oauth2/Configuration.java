package com.zalberio.midev.security.oauth2;

import com.zalberio.midev.util.MapInfoRuntimeException;

import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * This class reads the given {@code properties} and returns the values stored in the properties file.
 *
 *
 */
public final class Configuration
{
    /**
     * Values are read from this object on every getter call, and nothing is cached.
     */
    private final Properties m_properties;

    /**
     * Creates an instance of {@code Configuration}.
     *
     * @param props The properties of how the {@link AccessTokenManager} will work against the supported
     *              authorization server.
     */
    public Configuration(Properties props)
    {
        m_properties = props;

        // Only the client_credentials grant may run without a login portal URL. Every other grant,
        // including an unset grant_type, needs authorization_url or authorization_url_redirect.
        // Required properties such as token_url are checked on first use, not here.
        if (! "client_credentials".equals(getGrantType()) && getAuthorizationServerURL() == null && getAuthorizationRedirectURL() == null)
        {
            throw new MapInfoRuntimeException("Property 'authorization_url' or 'authorization_url_redirect' not found.");
        }
    }

    /**
     * Returns the {@code authorization_url} value. {@code null} is returned if the value cannot be found.
     * The authorization url is the url to the login portal and request the authorization code from the server.
     *
     * @return The url of the login portal.
     */
    public String getAuthorizationServerURL()
    {
        return getProperty("authorization_url", true);
    }

    /**
     * Returns the {@code authorization_url_redirect} value. {@code null} is returned if the value cannot be found.
     * The authorization url redirect is the url to the login portal and request the authorization code from the
     * server with following the standard plain uri.
     *
     * @return The url redirect to the login portal.
     */
    public String getAuthorizationRedirectURL()
    {
        return getProperty("authorization_url_redirect", true);
    }

    /**
     * Returns the {@code token_url} value. An exception is thrown if the value is missing or blank.
     * The token url is the url to request a new access token from the server.
     *
     * @return The url to the token server.
     */
    public String getTokenServerURL()
    {
        // This is required: a missing or blank value throws MapInfoRuntimeException when called.
        return getProperty("token_url", false);
    }

    /**
     * Returns the {@code login_path} value. If the value cannot be found then {@code '/login'}
     * is returned. The login path is the url used to perform the authentication.
     *
     * @return The url used to login.
     */
    public String getLoginPath()
    {
        // Only a missing key falls back to "/login". An empty or blank value is returned as is.
        String path = getProperty("login_path", true);
        if(path == null)
        {
            path = "/login";
        }
        return path;
    }

    /**
     * Returns the {@code logout_path} value. If the value cannot be found in the properties, then the
     * value returned is {@code '/logout'}. The logout path is the url used to perform a logout.
     *
     * @return The url used to logout.
     */
    public String getLogoutPath()
    {
        // Only a missing key falls back to "/logout". An empty or blank value is returned as is.
        String path = getProperty("logout_path", true);
        if(path == null)
        {
            path = "/logout";
        }
        return path;
    }

    /**
     * Returns the {@code login_success_url} value. {@code null} is returned if the value cannot be found.
     * The login success url is used in the Servlet configuration for the redirection to page.
     *
     * @return The login success url.
     */
    public String getLoginSuccessURL()
    {
        return getProperty("login_success_url", true);
    }

    /**
     * Returns the {@code login_failure_url} value. {@code null} is returned if the value cannot be found.
     * The login failure url is used in the Servlet configuration for the redirection to page when the user
     * login but the authorization server did not authenticate the user.
     *
     * @return The login failure url.
     */
    public String getLoginFailureURL()
    {
        return getProperty("login_failure_url", true);
    }

    /**
     * Returns the {@code logout_success_url} value. {@code null} is returned if the value cannot be found.
     * The logout success url is used in the Servlet configuration for the redirection to a page when the
     * user log out from the http application.
     *
     * @return The redirection url when the user logs out.
     */
    public String getLogoutSuccessURL()
    {
        return getProperty("logout_success_url", true);
    }

    /**
     * Returns the {@code anonymous_username} value. An exception is thrown if the value is missing or blank.
     * The anonymous username is the username of a user that has access to the resources requested by the
     * http application.
     *
     * @return The username of anonymous user to the protected resource.
     */
    public String getPublicUsername()
    {
        return getProperty("anonymous_username",false);
    }

    /**
     * Returns the {@code anonymous_password} value. An exception is thrown if the value is missing or blank.
     * The anonymous password is the password of a user that has access to the resources requested by the
     * http application.
     *
     * @return The password for the anonymous user to the protected resource.
     */
    public String getPublicPassword()
    {
        return getProperty("anonymous_password",false);
    }

    /**
     * Returns the {@code client_username} value. An exception is thrown if the value is missing or blank.
     * The client username is the username of a user that has access to authorize the token with realm
     * of the http application.
     *
     * @return The client username of the protected resource.
     */
    public String getClientUsername()
    {
        return getProperty("client_username", false);
    }

    /**
     * Returns the {@code client_password} value. An exception is thrown if the value is missing or blank.
     * The client password is the password of a user that has access to authorize the token with realm
     * of the http application.
     *
     * @return The client password of the protected resource.
     */
    public String getClientPassword()
    {
        return getProperty("client_password", false);
    }

    /**
     * Returns the {@code grant_type} value. {@code null} is returned if the value cannot be found.
     * The grant type selects how the access token is requested from the authorization server.
     *
     * @return The grant value of the protected resource.
     */
    public String getGrantType()
    {
        return getProperty("grant_type", true);
    }

    /**
     * Returns the value of the property {@code name}.
     *
     * @param name The name of the properties to retrieve.
     * @param isOptional Tells if the property name is an optional property.
     * @return The value of the property.
     */
    private String getProperty(String name, boolean isOptional)
    {
        // Optional values are returned as stored, even when blank. Required values must be
        // non-blank but are not trimmed, so " x " stays " x ".
        String value = m_properties.getProperty(name);
        if(!isOptional && StringUtils.isBlank(value))
        {
            throw new MapInfoRuntimeException("Property '" + name + "' not found");
        }
        return value;
    }
}
