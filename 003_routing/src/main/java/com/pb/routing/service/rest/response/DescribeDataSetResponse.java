/*
 * Wraps the metadata of a database's data sets for the response; the given iterable is stored and
 * returned unchanged.
 */
package com.pb.routing.service.rest.response;

import com.pb.routing.internal.common.dbsource.DataSetMetaData;

/**
 * The data sets of a routing database.
 */
public final class DescribeDataSetResponse {

	private final Iterable<DataSetMetaData> m_dataSets;

	public DescribeDataSetResponse(Iterable<DataSetMetaData> dataSets) {
		m_dataSets = dataSets;
	}

	public Iterable<DataSetMetaData> getDataSets() {
		return m_dataSets;
	}
}
