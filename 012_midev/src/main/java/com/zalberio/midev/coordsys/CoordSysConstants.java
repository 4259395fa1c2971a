package com.zalberio.midev.coordsys;

import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.util.PublicAPI;

/**
 * Coordinate systems in common use.
 */
@PublicAPI
public final class CoordSysConstants
{
    /** Longitude/latitude on WGS 84 (epsg:4326). */
    public static final CoordSys longLatWGS84 = CoordSysFactory.getDefaultCoordSysFactory().getCoordSys("epsg:4326");

    /** WGS 84 / Pseudo-Mercator (epsg:3857). */
    public static final CoordSys projected3857 = CoordSysFactory.getDefaultCoordSysFactory().getCoordSys("epsg:3857");

    private CoordSysConstants()
    {
    }
}
