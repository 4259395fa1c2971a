package com.pb.routing.exceptions;

/**
 * A point could not be prepared for routing.
 */
public class RouteException extends Exception {

	public RouteException(String message) {
		super(message);
	}
}
