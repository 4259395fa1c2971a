package com.pb.routing.internal.response;

/**
 * The data of road segments.
 */
public class RoutingDataResult {
}
