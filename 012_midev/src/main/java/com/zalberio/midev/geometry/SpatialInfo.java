package com.zalberio.midev.geometry;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;
import java.util.Objects;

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
    public boolean equals(Object obj)
    {
        return obj instanceof SpatialInfo && Objects.equals(m_coordSys, ((SpatialInfo) obj).m_coordSys);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(m_coordSys);
    }

    @Override
    public String toString()
    {
        return String.valueOf(m_coordSys);
    }
}
