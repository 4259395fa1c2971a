package com.zalberio.midev.security.oauth2;

import org.apache.http.impl.client.CloseableHttpClient;

/**
 * AccessTokenManager calls this once per token request. By default it is
 * HttpClients::createDefault.
 */
public interface IHttpClientFactory
{
    CloseableHttpClient createHttpClient();
}
