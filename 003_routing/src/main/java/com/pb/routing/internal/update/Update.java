package com.pb.routing.internal.update;

/**
 * A change to the routing network (speed, exclusion) that a request or the stored updates carry.
 */
public interface Update {
}
