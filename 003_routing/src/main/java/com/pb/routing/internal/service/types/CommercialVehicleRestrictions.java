package com.pb.routing.internal.service.types;

/**
 * The commercial vehicle restrictions of a REST POST payload.
 */
public class CommercialVehicleRestrictions {
}
