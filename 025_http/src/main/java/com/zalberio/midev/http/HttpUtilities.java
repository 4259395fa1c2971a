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

public final class HttpUtilities {

    private HttpUtilities() {}

    /**
     * Sends a username/password protected HTTP GET request with no specified accept MIME type. Returns the HTTP
     * response.
     * @param url The url of the request.
     * @param username The username used for authentication.
     * @param password The password used for authentication.
     * @return The response from the server.
     */
    public static Response sendHttpRequest(String url, String username, String password) {
        return sendHttpRequest(url, username, password, null);
    }

    /**
     * Sends an username/password protected HTTP GET request with the specified accept MIME type.
     * Returns the HTTP response.
     * @param url The url of the request.
     * @param username The username used for authentication.
     * @param password The password used for authentication.
     * @param acceptMIMEType The MIME type sent in the accept header of the request.
     * @return The response from the server.
     */
    public static Response sendHttpRequest(String url, String username, String password, String acceptMIMEType) {
        try  {

            URL urlObj = new URL(url);
            HttpHost host = new HttpHost(urlObj.getHost(), urlObj.getPort(), urlObj.toURI().getScheme());

            final CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
            credentialsProvider.setCredentials(
                    new AuthScope(host.getHostName(), host.getPort()),
                    new UsernamePasswordCredentials(username, password));

            // Add credentials to the execution context
            final HttpClientContext clientContext = HttpClientContext.create();
            clientContext.setCredentialsProvider(credentialsProvider);

            HttpGet httpGet = new HttpGet(url);
            httpGet.addHeader("cache-control", "no-cache");

            // A null or empty type sends no Accept header, which is what the three-argument
            // overload relies on.
            if (StringUtils.isNotEmpty(acceptMIMEType)) {
                httpGet.addHeader("Accept", acceptMIMEType);
            }

            try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
                long startTime = System.currentTimeMillis();
                // Credentials in the context are sent only in reply to a server challenge, not up
                // front.
                try (CloseableHttpResponse httpResponse = httpClient.execute(host, httpGet, clientContext)) {
                    // The body is read here, before the response and client close, because closing
                    // releases the connection and its stream.
                    return getResponse(startTime, httpResponse);
                }
            }
        }catch (IOException | URISyntaxException ioEx) {
            // A malformed URL is an IOException too, so every failure reaches callers unchecked.
            throw new RuntimeException(ioEx);
        }
    }

    public static String getBasicAuthHeader(final String username, final String password) {

        String userPassword = username + ':' + password;
        // For example, "user" and "pass" give "Basic dXNlcjpwYXNz".
        return "Basic " + Base64.encodeBase64String(userPassword.getBytes());
    }

    /**
     * The header value is sent as given on the first request, e.g. from getBasicAuthHeader.
     */
    public static Response sendHttpRequest(String url, String authenticationHeader) {

        HttpGet httpGet = createGETRequest(url, authenticationHeader);

        Response resp;
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            long startTime = System.currentTimeMillis();
            try (CloseableHttpResponse httpResponse = httpClient.execute(httpGet)) {
                resp = getResponse(startTime, httpResponse);
            }
        } catch (IOException ex) {
           throw new RuntimeException(ex);
        }

        return resp;
    }

    private static Response getResponse(long startTime, CloseableHttpResponse httpResponse) throws IOException {

        // Wall-clock milliseconds that include sending, waiting and reading the whole body.
        long executionTime = System.currentTimeMillis() - startTime;

        int statusCode = httpResponse.getStatusLine().getStatusCode();
        // Stays null when the response has no entity, such as a 204.
        byte[] body = null;
        HttpEntity entity = httpResponse.getEntity();
        if (entity != null) {
            body = EntityUtils.toByteArray(entity);
        }

        return new Response(statusCode, body, executionTime);
    }

    private static HttpGet createGETRequest(String url, String authenticationHeader) {
        HttpGet request = new HttpGet(url);
        request.addHeader("Authorization", authenticationHeader);
        request.addHeader("cache-control", "no-cache");
        return request ;
    }

}
