/*
 * Wraps one coordinate system as the spatial context of a geometry. Instances never change after
 * construction, and create is a static shorthand for the constructor.
 */
package com.zalberio.midev.geometry;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;

/**
 * The spatial context of a geometry: its coordinate system.
 */
@PublicAPI
public final class SpatialInfo implements Serializable
{
    private final CoordSys m_coordSys;

    public SpatialInfo(CoordSys coordSys)
    {
        m_coordSys = coordSys;
    }

    public static SpatialInfo create(CoordSys coordSys)
    {
        return new SpatialInfo(coordSys);
    }

    public CoordSys getCoordSys()
    {
        return m_coordSys;
    }

    @Override
    public String toString()
    {
        // String.valueOf prints "null" rather than throwing when no coordinate system was given.
        return String.valueOf(m_coordSys);
    }
}
