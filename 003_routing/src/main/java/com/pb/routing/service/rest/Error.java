/*
 * Exposes the code and message of an ErrorInfo through two getters, calling the message the user
 * message; each call reads through to the wrapped info.
 */
package com.pb.routing.service.rest;

import com.pb.routing.internal.service.util.ErrorInfo;

/**
 * One error of a REST error response.
 */
public final class Error {

	private final ErrorInfo m_errorInfo;

	public Error(ErrorInfo errorInfo) {
		m_errorInfo = errorInfo;
	}

	public int getErrorCode() {
		return m_errorInfo.getErrorCode();
	}

	public String getUserMessage() {
		return m_errorInfo.getErrorMessage();
	}
}
