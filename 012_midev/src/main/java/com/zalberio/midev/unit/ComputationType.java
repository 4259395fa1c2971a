package com.zalberio.midev.unit;

import com.zalberio.midev.util.PublicAPI;

/**
 * How lengths and areas are measured: on the plane of the coordinates, or on the earth (taken as
 * a sphere) in meters.
 */
@PublicAPI
public enum ComputationType
{
    CARTESIAN,
    SPHERICAL
}
