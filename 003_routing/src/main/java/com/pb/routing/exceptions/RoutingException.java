package com.pb.routing.exceptions;

import com.pb.routing.common.util.RoutingUtils;

/**
 * A checked routing error: a message code of the routing bundle and the arguments of its message.
 */
public class RoutingException extends Exception {

	private final int m_code;
	private final Object[] m_args;

	public RoutingException(int code, Object[] args) {
		this(code, null, args);
	}

	public RoutingException(int code, Throwable cause, Object[] args) {
		super(RoutingUtils.getRoutingBundleMessage(code, args), cause);
		m_code = code;
		m_args = args;
	}

	protected RoutingException(String message, int code) {
		super(message);
		m_code = code;
		m_args = null;
	}

	public int getCode() {
		return m_code;
	}

	public Object[] getArgs() {
		return m_args;
	}
}
