package com.pb.routing.internal.engine;

/**
 * The answer of the engine to a persistent-updates write.
 */
public class PersistentUpdatesResponse {
}
