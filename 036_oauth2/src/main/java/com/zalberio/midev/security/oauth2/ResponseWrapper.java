/*
 * Buffers a servlet response so that status and headers set through this wrapper stay in memory.
 * commitStatus later copies them, with the body bytes from GenericResponseWrapper, to the wrapped
 * response. isCommitted always reports false, so callers may still reset or change the status.
 */
package com.zalberio.midev.security.oauth2;

import com.zalberio.midev.filter.GenericResponseWrapper;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class ResponseWrapper extends GenericResponseWrapper {

	private static Logger LOG = LoggerFactory.getLogger(ResponseWrapper.class);

	private int m_httpStatus = SC_OK;
	/**
	 * One value per name: a repeated addHeader or setHeader with the same name replaces the
	 * earlier value.
	 */
	private Map<String,String> m_header = new HashMap<>();
	private HttpServletResponse m_response;

	public ResponseWrapper(HttpServletResponse response) {
		super(response);
		m_response = response;
	}

	@Override
	public void sendError(int sc) {
		m_httpStatus = sc;
	}

	@Override
	public void sendError(int sc, String msg) throws IOException {
		// The wrapped sendError runs only when the stored status is -1; otherwise the code is just
		// recorded.
		if (m_httpStatus == -1) {
			super.sendError(sc, msg);
		} else {
			m_httpStatus = sc;
		}
	}

	@Override
	public void setStatus(int sc) {
		m_httpStatus = sc;
	}

	@Override
	public void setStatus(int sc, String sm) {
		m_httpStatus = sc;
	}

	@Override
	public int getStatus() {
		return m_httpStatus;
	}

	@Override
	public void reset() {
		m_httpStatus = SC_OK;
		m_header.clear();
		super.resetOutputStream();
	}

	@Override
	public boolean isCommitted() {
		// Lets later code still call reset or set a status after writing.
		return false;
	}

	// Writes the buffered status, headers and content to the wrapped response.
	public void commitStatus() throws IOException {
		m_response.setStatus(m_httpStatus);
		for (Map.Entry<String, String> entry: m_header.entrySet()) {
			// Uses addHeader, so these join any headers already on the wrapped response.
			m_response.addHeader(entry.getKey(), entry.getValue());
		}
		byte[] content = super.getDataStream();
		m_response.getOutputStream().write(content);
		m_response.flushBuffer();
	}
	@Override
	public void addHeader(String name, String value) {
		m_header.put(name, value);
	}

	@Override
	public boolean containsHeader(String name) {
		return m_header.containsKey(name);
	}

	@Override
	public String getHeader(String name) {
		return m_header.get(name);
	}

	@Override
	public Collection<String> getHeaderNames() {
		return m_header.keySet();
	}

	@Override
	public Collection<String> getHeaders(String headerName) {
		// For a name not stored, the single element is null.
		return Collections.singletonList(m_header.get(headerName));
	}

	@Override
	public void setHeader(String name, String value) {
		m_header.put(name,value);
	}
}
