/*
 * Stand-in for the GML persistence engine (not part of this code): the coordinate-system names of GML,
 * read and written for EPSG codes only.
 */
package com.zalberio.midev.persistence.gml;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.util.Code;

import java.util.Locale;

/** The plain "CODESPACE:code" form, e.g. "EPSG:4326". */
public class DefaultCoordSysFormat implements ICoordSysFormat
{
    @Override
    public String format(CoordSys coordSys)
    {
        Code code = coordSys.getCodes().iterator().next();
        return code.getCodeSpace().toUpperCase(Locale.ROOT) + ":" + code.getValue();
    }

    @Override
    public CoordSys parse(String srsName)
    {
        return CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsName);
    }
}
