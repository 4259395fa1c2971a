package com.zalberio.midev.security.oauth2;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.lang3.StringUtils;

/**
 * Wraps the request inject the Authorization Header and a valid Access Token.
 *
 *
 */
public class OAuth2RequestWrapper extends HttpServletRequestWrapper
{
    private static Logger LOG = LoggerFactory.getLogger(OAuth2RequestWrapper.class);
    private static final String AUTHORIZATION = "Authorization";
    /**
     * When this is null, all headers pass through to the wrapped request unchanged.
     */
    private AccessToken m_accessToken;

    /**
     * Creates an instance of {@code OAuth2RequestWrapper}.
     *
     * @param request The request object.
     */
    public OAuth2RequestWrapper(HttpServletRequest request)
    {
        super(request);
    }

    /**
     * Creates an instance of {@code OAuth2RequestWrapper}.
     *
     * @param request The request object.
     * @param token The access token
     */
    public OAuth2RequestWrapper(HttpServletRequest request, AccessToken token)
    {
        super(request);
        m_accessToken = token;
    }

    /**
     * Sets the access token used for an authorization header.
     *
     * @param token The access token.
     */
    public void setAccessToken(AccessToken token)
    {
        // A later call replaces the token. Passing null turns the header injection off.
        m_accessToken = token;
        LOG.debug("Set Access Token");
    }

    @Override
    public String getHeader(String name)
    {
        // The name match ignores case, so a request for "authorization" gets the injected value
        // too.
        if((m_accessToken != null) && (AUTHORIZATION.equalsIgnoreCase(name)))
        {
            String tokenType = m_accessToken.getTokenType();
            // Examples: type "BearerToken" gives "Bearer abc", and an empty type gives "OAuth2
            // abc". "bearer" is used as is.
            if (StringUtils.isNotEmpty(tokenType) && tokenType.equals("BearerToken"))
            {
                tokenType = "Bearer";
            }

            return String.format("%s %s", tokenType.isEmpty()? "OAuth2" : tokenType,
                    m_accessToken.getAccessToken());
        }
        else
        {
            return super.getHeader(name);
        }
    }

    @Override
    public Enumeration<String> getHeaderNames()
    {
        if(m_accessToken!= null)
        {
            // Authorization is listed first, followed by the wrapped request's names in their
            // original order.
            ArrayList list = new ArrayList();
            list.add(AUTHORIZATION);

            Enumeration<String> enu = super.getHeaderNames();

            while(enu.hasMoreElements())
            {
                list.add(enu.nextElement());
            }

            return Collections.enumeration(list);
        }
        else
        {
            return super.getHeaderNames();
        }
    }

    @Override
    public Enumeration<String> getHeaders(String name)
    {
        if((m_accessToken != null) && (AUTHORIZATION.equalsIgnoreCase(name)))
        {
            // Only the injected value is returned. Any Authorization header on the wrapped request
            // is hidden.
            ArrayList list = new ArrayList();
            list.add(getHeader(AUTHORIZATION));
            return Collections.enumeration(list);
        }
        else
        {
            return super.getHeaders(name);
        }
    }
}
