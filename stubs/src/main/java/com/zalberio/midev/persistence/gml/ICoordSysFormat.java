/*
 * Stand-in for the GML persistence engine (not part of this code): the coordinate-system names of GML,
 * read and written for EPSG codes only.
 */
package com.zalberio.midev.persistence.gml;

import com.zalberio.midev.coordsys.CoordSys;

/** Writes a coordinate system as an srsName and reads one back. */
public interface ICoordSysFormat
{
    String format(CoordSys coordSys);

    CoordSys parse(String srsName);
}
