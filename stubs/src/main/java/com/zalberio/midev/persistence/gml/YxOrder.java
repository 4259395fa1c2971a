/*
 * Stand-in for the GML persistence engine (not part of this code): the axis order of EPSG coordinate systems.
 */
package com.zalberio.midev.persistence.gml;

import com.zalberio.midev.coordsys.CoordSys;

/** EPSG writes geographic coordinates latitude first. */
public final class YxOrder
{
    private YxOrder()
    {
    }

    public static boolean isYxOrder(CoordSys coordSys)
    {
        return Boolean.TRUE.equals(coordSys.getCRS().isGeographic());
    }
}
