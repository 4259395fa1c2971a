package com.pb.routing.internal.service.types;

/**
 * The travel boundary part of a REST POST payload.
 */
public class BoundaryPOSTPayload {
}
