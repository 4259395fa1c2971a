/*
 * Presents a DatabaseInfo for the REST response; the name, default flag and data set names are
 * read from the wrapped info on every getter call.
 */
package com.pb.routing.service.rest.response;

import com.pb.routing.internal.common.DatabaseInfo;

/**
 * A routing database as the REST service describes it.
 */
public final class RESTDatabaseInfo {

	private final DatabaseInfo m_info;

	public RESTDatabaseInfo(DatabaseInfo info) {
		m_info = info;
	}

	public String getName() {
		return m_info.getName();
	}

	public Boolean getDefault() {
		return m_info.isDefault();
	}

	public Iterable<String> getDataSets() {
		return m_info.getDataSets();
	}
}
