package com.pb.routing.service.rest;

import java.util.List;

/**
 * A REST error response: the value in error, if any, and the errors.
 */
public final class ErrorResponse {

	private final String m_value;
	private final List<Error> m_errors;

	public ErrorResponse(String value, List<Error> errors) {
		m_value = value;
		m_errors = errors;
	}

	public String getValue() {
		return m_value;
	}

	public List<Error> getErrors() {
		return m_errors;
	}
}
