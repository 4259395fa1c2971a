/*
 * Pairs a numeric error code with its message; both are set only in the constructor and are
 * exposed through getters.
 */
package com.pb.routing.internal.service.util;

public final class ErrorInfo {
	private int m_errorCode;
	
	private String m_errorMessage;
	
	public ErrorInfo(int errorCode, String errorMessage) {
		m_errorCode = errorCode;
		m_errorMessage = errorMessage;
	}
	
	public int getErrorCode() {
		return m_errorCode;
	}

	public String getErrorMessage() {
		return m_errorMessage;
	}

}
