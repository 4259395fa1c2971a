package com.zalberio.midev.unit;

import com.zalberio.midev.util.PublicAPI;

/**
 * Units of length. DEGREE is the unit of long/lat coordinates, with no fixed length in meters.
 */
@PublicAPI
public enum LinearUnit
{
    METER("m", 1),
    KILOMETER("km", 1000),
    CENTIMETER("cm", 0.01),
    MILE("mi", 1609.344),
    NAUTICAL_MILE("nmi", 1852),
    FOOT("ft", 0.3048),
    SURVEY_FOOT("survey ft", 1200.0 / 3937.0),
    YARD("yd", 0.9144),
    INCH("in", 0.0254),
    DEGREE("degree", Double.NaN);

    private final String m_displayName;
    private final double m_meters;

    LinearUnit(String displayName, double meters)
    {
        m_displayName = displayName;
        m_meters = meters;
    }

    public String getDisplayName()
    {
        return m_displayName;
    }

    /**
     * The length of one unit in meters (NaN for DEGREE).
     */
    public double getMeters()
    {
        return m_meters;
    }

    /**
     * The unit whose name or display name is the given text, ignoring case.
     *
     * @throws IllegalArgumentException for any other text
     */
    public static LinearUnit valueOfIgnoreCase(String name)
    {
        for (LinearUnit unit : values())
        {
            if (unit.name().equalsIgnoreCase(name) || unit.m_displayName.equalsIgnoreCase(name))
            {
                return unit;
            }
        }
        throw new IllegalArgumentException("Unknown linear unit: " + name);
    }
}
