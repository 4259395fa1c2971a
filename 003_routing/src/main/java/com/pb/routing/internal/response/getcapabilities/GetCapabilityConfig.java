package com.pb.routing.internal.response.getcapabilities;

/**
 * Part of the GetCapabilities configuration read from getCapabilities.json (no operation of this build serves it).
 */
public class GetCapabilityConfig {
}
