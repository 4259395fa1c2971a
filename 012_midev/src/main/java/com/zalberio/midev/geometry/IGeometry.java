package com.zalberio.midev.geometry;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.util.PublicAPI;

/**
 * A geometry in a coordinate system.
 */
@PublicAPI
public interface IGeometry
{
    SpatialInfo getSpatialInfo();

    /**
     * The bounds of the geometry, in its coordinate system.
     */
    Envelope getEnvelope();

    default CoordSys getCoordSys()
    {
        return getSpatialInfo().getCoordSys();
    }
}
