package com.pb.routing.internal.response;

/**
 * A route through several points.
 */
public class MultiPointResult {
}
