/*
 * Stand-in for the GML persistence engine (not part of this code): the coordinate-system names of GML,
 * read and written for EPSG codes only.
 */
package com.zalberio.midev.persistence.gml;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.util.Code;

import java.util.Locale;

/** An srsName syntax of GML for EPSG codes: a template whose %s is the code. */
public class GmlCoordSysFormat implements ICoordSysFormat
{
    private static final String[] TEMPLATES = {"urn:ogc:def:crs:EPSG::%s", "http://www.opengis.net/gml/srs/epsg.xml#%s",
            "http://www.opengis.net/def/crs/EPSG/0/%s", "EPSG:%s"};

    private final String m_template;

    GmlCoordSysFormat(String template)
    {
        m_template = template;
    }

    /** The format of the syntax the given srsName (or template) is written in. */
    public static GmlCoordSysFormat forSrsName(String srsName)
    {
        String name = srsName.trim().toLowerCase(Locale.ROOT);
        if (name.startsWith("urn:"))
        {
            return new GmlCoordSysFormat(TEMPLATES[0]);
        }
        for (String template : TEMPLATES)
        {
            if (name.startsWith(template.substring(0, template.length() - 2).toLowerCase(Locale.ROOT)))
            {
                return new GmlCoordSysFormat(template);
            }
        }
        throw new IllegalArgumentException("Unknown srsName syntax: " + srsName);
    }

    public static GmlCoordSysFormat getDefault()
    {
        return new GmlCoordSysFormat(TEMPLATES[2]);
    }

    @Override
    public String format(CoordSys coordSys)
    {
        Code code = coordSys.getCodes().getFirstCode("epsg");
        if (code == null)
        {
            throw new IllegalArgumentException("No EPSG code for " + coordSys);
        }
        return String.format(m_template, code.getValue());
    }

    /** The code is what follows the last ':', '#' or '/'. */
    @Override
    public CoordSys parse(String srsName)
    {
        String name = srsName.trim();
        int start = Math.max(name.lastIndexOf(':'), Math.max(name.lastIndexOf('#'), name.lastIndexOf('/'))) + 1;
        return CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(new Code("epsg", name.substring(start)));
    }
}
