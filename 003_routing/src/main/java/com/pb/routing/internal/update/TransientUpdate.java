package com.pb.routing.internal.update;

/**
 * An update that holds for one request only.
 */
public class TransientUpdate implements Update {
}
