package com.pb.routing.internal.preferences;

/**
 * The preferences of a route through several points.
 */
public class MultiPointPreferences {
}
