package com.pb.routing.internal.service.types;

/**
 * A transient update of a REST POST payload.
 */
public class TransientUpdate {
}
