package com.zalberio.midev.coordsys;

import com.zalberio.midev.coordsys.transform.CoordTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.util.CodeSet;
import com.zalberio.midev.util.DoubleRect;
import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;

/**
 * A coordinate system, known by its codes (e.g. epsg:4326) and defined by PROJ.4 parameters, which
 * proj4j reads.
 */
@PublicAPI
public final class CoordSys implements Serializable
{
    private static final CRSFactory CRS_FACTORY = new CRSFactory();

    /** Web Mercator and its kin are valid up to this latitude. */
    private static final double MAX_MERCATOR_LATITUDE = 85.0511287798066;

    private final CodeSet m_codes;
    private final String m_displayName;
    private final String m_parameters;
    private transient CoordinateReferenceSystem m_crs;
    private transient DoubleRect m_mbr;

    public CoordSys(Code code, String displayName, String parameters)
    {
        m_codes = new CodeSet(code);
        m_displayName = displayName;
        m_parameters = parameters;
    }

    public CodeSet getCodes()
    {
        return m_codes;
    }

    /**
     * The name is not localized; any locale (or null) gives the same name.
     */
    public String getDisplayName(Locale locale)
    {
        return m_displayName;
    }

    /**
     * True for the same coordinate system under another code or name: the PROJ.4 parameters are
     * compared as a set.
     */
    public boolean equivalent(CoordSys other)
    {
        if (other == null)
        {
            return false;
        }
        return this == other || equals(other)
                || new HashSet<String>(Arrays.asList(m_parameters.trim().split("\\s+")))
                        .equals(new HashSet<String>(Arrays.asList(other.m_parameters.trim().split("\\s+"))));
    }

    public CoordTransform createCoordTransform(CoordSys target)
    {
        return new CoordTransform(this, target);
    }

    /**
     * The bounds of the area in which this coordinate system is defined: the whole world for
     * long/lat, else the projection of the world between the Mercator latitude limits.
     */
    public DoubleRect getMBR()
    {
        if (m_mbr == null)
        {
            DoubleRect mbr = new DoubleRect(-180, -90, 180, 90);
            if (!getCRS().isGeographic())
            {
                CoordTransform toThis = CoordSysConstants.longLatWGS84.createCoordTransform(this);
                mbr.initBounds();
                for (double lon = -180; lon <= 180; lon += 5)
                {
                    for (int step = -17; step <= 17; step++)
                    {
                        double lat = MAX_MERCATOR_LATITUDE * step / 17;
                        try
                        {
                            DirectPosition p = toThis.transform(new DirectPosition(lon, lat), new DirectPosition());
                            if (Double.isFinite(p.getX()) && Double.isFinite(p.getY()))
                            {
                                mbr.merge(p);
                            }
                        }
                        catch (RuntimeException e)
                        {
                            // outside of the projection's domain
                        }
                    }
                }
            }
            m_mbr = mbr;
        }
        return new DoubleRect(m_mbr);
    }

    /**
     * The proj4j coordinate reference system, read from the parameters on first use.
     */
    @PrivateAPI
    public CoordinateReferenceSystem getCRS()
    {
        if (m_crs == null)
        {
            m_crs = CRS_FACTORY.createFromParameters(m_codes.iterator().next().toString(), m_parameters);
        }
        return m_crs;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof CoordSys && m_codes.iterator().next().equals(((CoordSys) obj).m_codes.iterator().next());
    }

    @Override
    public int hashCode()
    {
        return m_codes.iterator().next().hashCode();
    }

    @Override
    public String toString()
    {
        return m_displayName + " (" + m_codes.iterator().next() + ")";
    }
}
