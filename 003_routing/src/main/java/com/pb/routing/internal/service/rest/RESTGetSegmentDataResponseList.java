package com.pb.routing.internal.service.rest;

import java.util.List;

/**
 * The road segments of a REST segment data response.
 */
public final class RESTGetSegmentDataResponseList {

	private final List<RESTGetSegmentDataResponse> m_responseList;

	public RESTGetSegmentDataResponseList(List<RESTGetSegmentDataResponse> responseList) {
		m_responseList = responseList;
	}

	public List<RESTGetSegmentDataResponse> getResponseList() {
		return m_responseList;
	}
}
