package com.pb.routing.exceptions;

import com.pb.routing.common.util.RoutingUtils;

/**
 * An unchecked routing error: a message code of the routing bundle, its cause and the arguments of its message.
 */
public class RoutingRuntimeException extends RuntimeException {

	private final int m_code;

	public RoutingRuntimeException(int code, Throwable cause, Object[] args) {
		super(RoutingUtils.getRoutingBundleMessage(code, args), cause);
		m_code = code;
	}

	public int getCode() {
		return m_code;
	}
}
