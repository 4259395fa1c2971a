package com.pb.stratus.proxy;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Wrapper for instantiating HttpClient objects.
 *
 */
public class HttpClientFactory {
	
	/**
	 * Returns a new instance of a {@link HttpClient} type
	 * @return instance of a {@link HttpClient}
	 */
	public HttpClient createHttpClient() {
		// Every call returns a new client. Nothing is shared or pooled between requests.
		return new DefaultHttpClient();
	}
}
