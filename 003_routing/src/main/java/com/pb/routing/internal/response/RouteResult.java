package com.pb.routing.internal.response;

/**
 * A point-to-point route.
 */
public class RouteResult {
}
