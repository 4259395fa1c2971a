/*
 * Wraps one Apache HttpUriRequest so that HttpExecutor can send it; the request is stored and
 * returned exactly as given.
 */
package com.pb.midev.threading.http;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * One HTTP request for {@link HttpExecutor}.
 */
public final class HttpRequest
{
    private final HttpUriRequest m_request;

    public HttpRequest(HttpUriRequest request)
    {
        m_request = request;
    }

    public HttpUriRequest getRequest()
    {
        return m_request;
    }
}
