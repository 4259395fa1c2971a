package com.pb.routing.common;

/**
 * Attributes of the vehicle a route is for (the stand-in engine routes any vehicle alike).
 */
public class VehicleAttributes {
}
