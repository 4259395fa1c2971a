/*
 * Wraps the routing database descriptions for the response; the given iterable is stored by
 * reference and returned as is.
 */
package com.pb.routing.service.rest.response;

/**
 * The routing databases.
 */
public final class DescribeDatabaseResponse {

	private final Iterable<RESTDatabaseInfo> m_databases;

	public DescribeDatabaseResponse(Iterable<RESTDatabaseInfo> databases) {
		m_databases = databases;
	}

	public Iterable<RESTDatabaseInfo> getDatabases() {
		return m_databases;
	}
}
