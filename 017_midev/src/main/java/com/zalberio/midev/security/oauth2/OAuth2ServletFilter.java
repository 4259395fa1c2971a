/*
 * Intercepts servlet requests to run an OAuth2 authorization-code login, a logout, and
 * token-bearing forwarding down the chain for every other path. The AccessTokenManager built by
 * init supplies the configured paths, redirect URLs and tokens, so one of the init methods must
 * run before doFilter. Login state lives in the HTTP session: a one-time state value and the
 * current AccessToken. Other requests go through OAuth2RequestWrapper with the session token and a
 * buffering ResponseWrapper. This allows one retry with a refreshed token after a 401 before the
 * buffered result is committed.
 */
package com.zalberio.midev.security.oauth2;

import com.zalberio.midev.filter.GenericRequestWrapper;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;

public class OAuth2ServletFilter implements Filter {
    private static final Logger LOG = LoggerFactory.getLogger(OAuth2ServletFilter.class);
    /**
     * Session attribute key for the current AccessToken, user or public, kept between requests.
     */
    private static final String ACCESS_TOKEN = "OAuth2_Access_Token";
    private static final String LOCATION = "Location";
    /**
     * Session attribute key for the random state sent with the authorization redirect; it is read
     * and removed when the login path is hit again.
     */
    private static final String AUTH_STATE = "OAuth2_State";
    /**
     * Set by either init method; every path, URL and token lookup in doFilter goes through it, so
     * doFilter needs it set first.
     */
    private AccessTokenManager m_manager;

    public void init(FilterConfig filterConfig) {
        // The init parameter names a classpath resource loaded as Java properties; a missing
        // resource, an unreadable file or a rejected Configuration all surface as
        // MapInfoRuntimeException.
        String config = filterConfig.getInitParameter("config"); // file which contains
                                                                 // the configuration
        InputStream in = null;
        try {
            in = OAuth2ServletFilter.class.getClassLoader().getResourceAsStream(config);
            Properties properties = new Properties();
            properties.load(in);
            init(new Configuration(properties));
        } catch (Exception exp) {
            throw new MapInfoRuntimeException("Configuration error", exp);
        } finally {
            // Runs on success and on failure; closeQuietly ignores a null stream and any close
            // error.
            IOUtils.closeQuietly(in);
        }
        LOG.debug("OAuth2ServletFilter is initialized.");
    }

    /**
     * Lets the filter be configured directly from a Configuration without a properties resource.
     */
    public void init(Configuration config) {
        m_manager = new AccessTokenManager(config);
    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
        FilterChain chain) throws IOException, ServletException {

        HttpServletRequest request = (HttpServletRequest) servletRequest;
        // A session is created on every request, since the login state and the token live there.
        // The path checks below ignore case, and a request without path info matches neither login
        // nor logout, because equalsIgnoreCase returns false for null.
        HttpSession session = request.getSession(true);
        // Get access-token for login request
        if (m_manager.getLoginPath().equalsIgnoreCase(request.getPathInfo())) {
        	String authCode = request.getParameter("code");
        	String authError = request.getParameter("error");
            String expectedState = (String) session.getAttribute(AUTH_STATE);
            // Removing the state before the check makes each issued state usable for one callback
            // only; a replayed callback finds null.
            session.removeAttribute(AUTH_STATE);
            // A code that comes back without the state this session sent is refused like a denial.
            if (authCode != null && !m_manager.isExpectedState(request.getParameter("state"), expectedState)) {
                authCode = null;
                authError = "invalid_state";
            }
            // Neither code nor error means a fresh login: a random UUID is stored as the expected
            // state, and the browser gets a 302 to the authorization URL built from it.
            if (authCode == null && authError == null ) {
                String state = UUID.randomUUID().toString();
                session.setAttribute(AUTH_STATE, state);
                String url = m_manager.getAuthRedirectURL(state);
            	LOG.debug("redirect: " + url);
                HttpServletResponse response = (HttpServletResponse) servletResponse;
                response.addHeader(LOCATION, url);
                response.setStatus(HttpServletResponse.SC_FOUND);
                return;
            } else if (authCode == null && authError != null) {
            	// Access was denied by the resource owner
            	LOG.debug("Access was denied by the resource owner - " + session.getId());
                HttpServletResponse response = (HttpServletResponse) servletResponse;
                if (m_manager.getLoginFailureURL() != null) {
                    // The error is URL-encoded as a query value, so invalid_state arrives as
                    // ?error=invalid_state appended to the failure URL.
                    String pageURL = m_manager.getLoginFailureURL() + "?error=" + URLEncoder.encode(authError, "UTF-8");
                    response.addHeader(LOCATION, pageURL);
                    response.setStatus(HttpServletResponse.SC_FOUND);
                } else {
                    response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                    // Without a failure page the error text becomes a 401 body, XML-escaped
                    // because it comes from a request parameter or the state check.
                    response.getWriter().print(StringEscapeUtils.escapeXml10(authError));
                }
                return;
            } else {
            	// Exchanges the authorization code for a user token, which replaces any public
            	// token already held in the session.
            	AccessToken accessToken = m_manager.getAccessToken(authCode);
                session.setAttribute(ACCESS_TOKEN, accessToken);
                LOG.debug("Added user token to the session." + session.getId());
                HttpServletResponse response = (HttpServletResponse) servletResponse;
                if (m_manager.getLoginSuccessURL() != null) {
                    String pageURL = m_manager.getLoginSuccessURL();
                    response.addHeader(LOCATION, pageURL);
                    response.setStatus(HttpServletResponse.SC_FOUND);
                } else {
                    // no redirect, just return success message.
                    response.setStatus(HttpServletResponse.SC_OK);
                    response.getWriter().print("success");
                }
                return;
            }
        } else if (m_manager.getLogoutPath().equalsIgnoreCase(request.getPathInfo())) {
            // Remove access-token for logout request
            session.removeAttribute(ACCESS_TOKEN);
            LOG.debug("access_token is removed from the session: " + session.getId());
            HttpServletResponse response = (HttpServletResponse) servletResponse;
            if (m_manager.getLogoutSuccessURL() != null) {
                String pageURL = m_manager.getLogoutSuccessURL();
                response.addHeader(LOCATION, pageURL);
                response.setStatus(HttpServletResponse.SC_FOUND);
            } else {
                response.setStatus(HttpServletResponse.SC_OK);
                response.getWriter().print("success");
            }
            return;
        }

        // Set the authorization header to access resources
        AccessToken accessToken = (AccessToken) session.getAttribute(ACCESS_TOKEN);
        // Requests outside login and logout always carry a token: a session without one gets the
        // manager's public token, which is then reused for later requests in that session.
        if (accessToken == null) {
            // If there is no access token in session, get "public" access token
            accessToken = m_manager.getAccessToken();
            session.setAttribute(ACCESS_TOKEN, accessToken);
            LOG.debug("Added public token to the session.");
        }

        // Add extra header; the body is kept, so a second pass sends it again
        OAuth2RequestWrapper requestWrapper = new OAuth2RequestWrapper(new GenericRequestWrapper(request), accessToken);
        // The wrapper holds back status, headers and body, so a 401 from downstream can be
        // discarded and the call repeated.
        ResponseWrapper responseWrapper = new ResponseWrapper((HttpServletResponse) servletResponse);
        chain.doFilter(requestWrapper, responseWrapper);

        // Check status code
        if (responseWrapper.getStatus() == HttpServletResponse.SC_UNAUTHORIZED) {
            // Maybe, the access token is expired?
            accessToken = m_manager.getAccessToken(accessToken);
            // Save the new token into the session
            session.setAttribute(ACCESS_TOKEN, accessToken);
            // Updates the token the request wrapper adds, so the second pass carries the refreshed
            // one.
            requestWrapper.setAccessToken(accessToken);
            LOG.debug("Got 'invalid_token' error, refresh token and call again...");
            // Call again
            responseWrapper.reset();
            // There is only one retry; if it also answers 401, that 401 is what gets committed to
            // the client.
            chain.doFilter(requestWrapper, responseWrapper);
        }

        // Commit the status code
        responseWrapper.commitStatus();
    }

    public void destroy() {
    }
}
