/*
 * Pairs a tile request with the HTTP response RequestExecutor got for it, so response processors
 * can map the returned data back to its tile coordinates.
 */
package com.zalberio.midev.tools.wmts;

import com.pb.midev.threading.http.HttpResponse;

/**
 * Holds WMTS response
 *
 */
final class Response
{
    private final RequestInfo m_requestInfo;
    private final HttpResponse m_httpResponse;

    Response(final RequestInfo requestInfo, final HttpResponse httpResponse)
    {
        m_requestInfo = requestInfo;
        m_httpResponse = httpResponse;
    }

    public RequestInfo getRequest()
    {
        return m_requestInfo;
    }

    public HttpResponse getHttpResponse()
    {
        return m_httpResponse;
    }
}
