package com.zalberio.midev.http;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Static helpers for single GET requests. Each call builds and closes its own client, so no
 * connection is reused between calls.
 */
public final class HttpUtilities
{
    private HttpUtilities() {}

    /**
     * Send an http request to the given {@code url} and return the response information
     * The request will not contain any content type.
     *
     * @param url The url to get.
     * @param username The basic authentication username.
     * @param password The basic authentication password.
     * @return The response information of the {@code url} request.
     */
    public static Response sendHttpRequest(String url, String username, String password)
    {
        // A null content type means no Accept header is added.
        return sendHttpRequest(url, username, password, null);
    }

    /**
     * Send an http request to the given {@code url} and return the response information
     *
     * @param url The url to get.
     * @param username The basic authentication username.
     * @param password The basic authentication password.
     * @param acceptType The accepted content type of the request. {@code null} will omit the
     *                    {@code Accept} header of the request.
     * @return The response information of the {@code url} request.
     */
    public static Response sendHttpRequest(String url, String username, String password, String acceptType)
    {
        try
        {
            // A malformed URL throws MalformedURLException, which is an IOException, so it is
            // rethrown as a RuntimeException below.
            final URL urlObj = new URL(url);
            final HttpHost host = new HttpHost(urlObj.getHost(), urlObj.getPort(), urlObj.toURI().getScheme());
            final CredentialsProvider credentialsProvider = new BasicCredentialsProvider();

            // The scope is tied to this host, and port -1 matches any port. The credentials are
            // only given through the context, so they are sent in reply to a server challenge, not
            // up front.
            credentialsProvider.setCredentials(new AuthScope(host.getHostName(), host.getPort()),
                    new UsernamePasswordCredentials(username, password));
            final HttpClientContext clientContext = HttpClientContext.create();
            clientContext.setCredentialsProvider(credentialsProvider);

            final HttpGet get = new HttpGet(url);
            get.addHeader("cache-control", "no-cache");
            // Both null and empty skip the header.
            if (StringUtils.isNotEmpty(acceptType))
            {
                get.addHeader("Accept", acceptType);
            }
            try(CloseableHttpClient client = HttpClients.createDefault())
            {
                // Timing starts just before execute, so client creation is not counted.
                long start = System.currentTimeMillis();
                // The response closes before the client, and both close even when reading the body
                // throws.
                try(final CloseableHttpResponse response = client.execute(host, get, clientContext))
                {
                    return getResponse(start, response);
                }
            }
        }
        catch(IOException | URISyntaxException ex)
        {
            // Checked failures are wrapped so callers need not declare them. The cause is kept.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gets the basic authentication header.
     *
     * @param username The username
     * @param password The password
     * @return The basic authentication header.
     */
    public static String getBasicAuthHeader(String username, String password)
    {
        // Example: "ann" and "pw" become "Basic YW5uOnB3", which is the Base64 of "ann:pw".
        String authString = username + ":" + password;
        return "Basic " + Base64.encodeBase64String(authString.getBytes());
    }

    /**
     * Send an http request to get the given {@code url} object.
     * This method will wait for the response to be fully downloaded. After downloading the
     * response, the response information is returned to the caller.
     *
     * @param url The url to get.
     * @param authenticationHeader The {@code Authorization} header value.
     * @return The response information of the {@code url} request.
     * @throws RuntimeException If there was a problem downloading the response.
     */
    public static Response sendHttpRequest(String url, String authenticationHeader)
    {
        // The header value is sent as given on every request. No credentials provider is set on
        // this path.
        HttpGet httpGet = createGETRequest(url, authenticationHeader);
        try
        {
            try(final CloseableHttpClient client = HttpClients.createDefault())
            {
                long start = System.currentTimeMillis();
                try(CloseableHttpResponse response = client.execute(httpGet))
                {
                    return getResponse(start, response);
                }
            }
        }
        catch(IOException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gets the response information of from the response.
     *
     * @param start The starting time of the request.
     * @param response The response from executing the get request.
     * @return The response information.
     * @throws IOException If there was an issue reading the response.
     */
    private static Response getResponse(long start, CloseableHttpResponse response)
            throws IOException
    {
        // The duration is taken before the body is read. It covers the time until the status line
        // and headers arrive, not the body download.
        long duration = System.currentTimeMillis() - start;
        int status = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        byte[] responseData = null;
        // A response with no entity, such as a 204, yields a null body in Response.
        if (entity != null)
        {
            responseData = EntityUtils.toByteArray(entity);
        }
        return new Response(status, responseData, duration);
    }

    /**
     * Creates a get request for the given url with the authentication header.
     * This method will add {@code no-cache} to the {@code cache-control} header.
     *
     * @param url The url of the request.
     * @param authenticationHeader The authentication header value.
     * @return The request.
     */
    private static HttpGet createGETRequest(String url, String authenticationHeader)
    {
        HttpGet request = new HttpGet(url);
        request.addHeader("Authorization", authenticationHeader);
        request.addHeader("cache-control", "no-cache");
        return request;
    }
}
