package com.pb.midev.threading.http;

import com.pb.midev.threading.IRequestExecutor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Executes HTTP requests on one pooled client that all threads share. Every request carries the
 * default headers, and the body is read for every status.
 */
public final class HttpExecutor implements IRequestExecutor<HttpRequest, HttpResponse>
{
    private static final int MAX_CONNECTIONS = 100;

    private final PoolingHttpClientConnectionManager m_connectionManager;
    private final CloseableHttpClient m_client;

    /**
     * @param useSystemProperties whether the client takes proxy and SSL settings from the system properties
     * @param followRedirects     whether redirects are followed
     * @param defaultHeaders      headers sent with every request
     */
    public HttpExecutor(boolean useSystemProperties, boolean followRedirects, List<Header> defaultHeaders)
    {
        m_connectionManager = new PoolingHttpClientConnectionManager();
        m_connectionManager.setMaxTotal(MAX_CONNECTIONS);
        m_connectionManager.setDefaultMaxPerRoute(MAX_CONNECTIONS);

        HttpClientBuilder builder = HttpClientBuilder.create()
                .setConnectionManager(m_connectionManager)
                .setDefaultHeaders(defaultHeaders);

        if (useSystemProperties)
            builder.useSystemProperties();

        if (!followRedirects)
            builder.disableRedirectHandling();

        m_client = builder.build();
    }

    /**
     * Only transport failures throw, as UncheckedIOException.
     */
    @Override
    public HttpResponse execute(HttpRequest request)
    {
        try (CloseableHttpResponse response = m_client.execute(request.getRequest()))
        {
            byte[] data = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
            return new HttpResponse(response.getStatusLine().getStatusCode(),
                                    response.getStatusLine().getReasonPhrase(), data);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close()
    {
        m_connectionManager.shutdown();
        try
        {
            m_client.close();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
