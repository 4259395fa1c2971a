package com.pb.routing.exceptions;

/**
 * No route cost could be calculated.
 */
public class RouteCalculationException extends RoutingException {

	public RouteCalculationException(int code) {
		super(code, null);
	}

	public RouteCalculationException(String message, int code) {
		super(message, code);
	}
}
