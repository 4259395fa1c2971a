/*
 * Supplies the HTTP client for each AccessTokenManager token request, defaulting to
 * HttpClients.createDefault.
 */
package com.zalberio.midev.security.oauth2;

import org.apache.http.client.HttpClient;

public interface IHttpClientFactory
{
    /**
     * Called once per request; the manager closes the returned client afterwards.
     */
    HttpClient createHttpClient();
}
