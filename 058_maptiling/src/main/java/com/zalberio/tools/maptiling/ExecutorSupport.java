/*
 * Sends the tile GET requests through one pooled Apache HttpClient and wraps each result in a
 * Response holding the status, reason phrase, elapsed time and body. The constructor fixes the
 * default headers sent with every request: Basic authorization when a username is given, and
 * no-cache when the server cache is not to be used. The base URL and image type are kept here so
 * callers can build tile URLs from them. close releases the pool and the client once requests are
 * done.
 */
package com.zalberio.tools.maptiling;

import com.zalberio.midev.http.HttpUtilities;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

final class ExecutorSupport {

    private final static Logger LOG = LoggerFactory.getLogger(ExecutorSupport.class);

    private final String m_baseURL;
    private final String m_imageType;
    private final PoolingHttpClientConnectionManager m_connectionManager;
    private final CloseableHttpClient m_client;

    ExecutorSupport(URL baseURL, String imageType, boolean useCache, String username, String password, int maxThreads) {
        m_baseURL = baseURL.toExternalForm();
        m_imageType = imageType;
        // A capacity of two matches the most headers that can be added below.
        List<Header> headers = new ArrayList<>(2);

        // Only the username is checked, so an empty password still produces an authorization
        // header.
        if (StringUtils.isNotEmpty(username)) {
            headers.add(new BasicHeader(HttpHeaders.AUTHORIZATION, HttpUtilities.getBasicAuthHeader(username, password)));
        }

        if (!useCache) {
            headers.add(new BasicHeader("cache-control", "no-cache"));
        }

        m_connectionManager = new PoolingHttpClientConnectionManager();
        // Both limits equal maxThreads so each worker thread can hold its own connection, even
        // when every request goes to the same host. Otherwise threads would wait on the library's
        // small per-route default.
        m_connectionManager.setMaxTotal(maxThreads);
        m_connectionManager.setDefaultMaxPerRoute(maxThreads);
        m_client = HttpClients
                .custom()
                .setConnectionManager(m_connectionManager)
                .setDefaultHeaders(headers).build();
    }

    Response processQuery(Query query, String strUrl) {
        LOG.debug("Query to execute: " + query);

        final long start = System.currentTimeMillis();

        // Try-with-resources closes the response, which returns its connection to the pool. An
        // IOException from the request or from reading the body is rethrown unchecked.
        try (final CloseableHttpResponse response = m_client.execute(new HttpGet(strUrl))) {
            final StatusLine statusLine = response.getStatusLine();
            final int responseCode = statusLine.getStatusCode();
            final String responseMessage = response.getStatusLine().getReasonPhrase();
            // Stays null for any non-200 status, so a caller must check the status before using
            // the data.
            byte[] content = null;

            // Only attempt to convert the entity, if the response code is 200.
            if (responseCode == HttpStatus.SC_OK) {
                content = EntityUtils.toByteArray(response.getEntity());
            }
            // Measured after the body is read, so for a 200 response the duration includes the
            // download time.
            final long duration = System.currentTimeMillis() - start;

            return new Response(query, responseCode, responseMessage, duration, content);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    void close() {
        // Shuts the pool down before closing the client. An IOException from closing the client is
        // rethrown unchecked.
        m_connectionManager.shutdown();
        try {
            m_client.close();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    String getBaseURL() {
        return m_baseURL;
    }

    String getImageType() {
        return m_imageType;
    }
}
