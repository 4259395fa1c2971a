/*
 * Sends HTTP requests through HttpExecutor with basic authentication until the server first
 * answers 401, then switches for good to a token from AuthTokenService. The token is shared by all
 * threads: it is fetched lazily, refreshed once per rejected token under m_lock, and logged out by
 * close.
 */
package com.zalberio.midev.security.oauth2;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.pb.midev.threading.IRequestExecutor;
import com.pb.midev.threading.http.HttpExecutor;
import com.pb.midev.threading.http.HttpRequest;
import com.pb.midev.threading.http.HttpResponse;

import java.util.concurrent.locks.ReentrantLock;

public final class TokenFallbackExecutor implements IRequestExecutor<HttpRequest,HttpResponse> {

    private final Logger LOG = LoggerFactory.getLogger(TokenFallbackExecutor.class);

    /**
     * The shared current token; volatile so that threads see a refresh without taking the lock.
     */
    private volatile String m_token;

    /**
     * Once true it never returns to false; the flip itself is unlocked, so concurrent basic-auth
     * requests that all get 401 each retry with a token.
     */
    private volatile boolean m_tokenAuth;

    private final HttpExecutor m_httpExecutor;

    private final AuthTokenService m_tokenService;

    private final ReentrantLock m_lock;

    public TokenFallbackExecutor(AuthTokenService tokenService, HttpExecutor httpExecutor, boolean isOAuthDefault) {
        m_lock = new ReentrantLock();
        m_tokenService = tokenService;
        m_httpExecutor = httpExecutor;
        m_tokenAuth = isOAuthDefault;
    }

    public HttpResponse execute(HttpRequest request) {

        HttpResponse httpResponse;

        if(!m_tokenAuth) {
            String basicAuthHeader = m_tokenService.getBasicAuthHeader();

            httpResponse = executeRequest(request, basicAuthHeader);

            // A 401 under basic auth moves every later call to tokens and repeats this request
            // with one, so the caller sees the token attempt's response.
            if(httpResponse.getStatusCode()==401) {
                m_tokenAuth = true;
                httpResponse = executeWithToken(request);
            }
        } else {
            httpResponse = executeWithToken(request);
        }
        return httpResponse;
    }


    private HttpResponse executeWithToken(HttpRequest request) {
        // Double-checked: the lock is taken only while no token exists, and the second check stops
        // threads that waited on the lock from fetching another one.
        if(m_token==null) {
            m_lock.lock();
            try {
                if(m_token==null) {
                    LOG.debug("Acquiring new token");
                    m_token = m_tokenService.getAuthToken();
                }
            } finally {
                m_lock.unlock();
            }
        }

        // Remembers the token this attempt used, so a 401 can be tied to it.
        String usedToken = m_token;
        HttpResponse httpResponse = executeRequest(request, usedToken);
        if(httpResponse.getStatusCode()==401) {
            // Refreshes only if nobody has replaced the rejected token yet. For example, two
            // threads both get 401 with token A: the first takes the lock and stores B, the second
            // then sees B, skips the fetch and retries with B.
            if(usedToken.equals(m_token)) {
                m_lock.lock();
                try {
                    if(usedToken.equals(m_token)) {
                        LOG.debug("Refreshing token");
                        m_token =  m_tokenService.getAuthToken();
                    }
                } finally {
                    m_lock.unlock();
                }
            }
            // Only one retry is made, and its response is returned whatever its status.
            httpResponse = executeRequest(request, m_token);
        }
        return httpResponse;
    }

    private HttpResponse executeRequest(HttpRequest httpRequest, String authenticationHeader) {
        // Overwrites the Authorization header on the same request object, so each retry replaces
        // the previous credentials.
        httpRequest.getRequest().setHeader("Authorization", authenticationHeader);
        return m_httpExecutor.execute(httpRequest);
    }

    public void close() {
        if(m_token!=null) {
            // Logs out whichever token is currently held, if any; m_token itself is left
            // unchanged.
            m_tokenService.logout(m_token);
        }
    }
}
