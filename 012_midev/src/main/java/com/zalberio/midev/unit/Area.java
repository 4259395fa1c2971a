package com.zalberio.midev.unit;

import com.zalberio.midev.util.PublicAPI;

/**
 * An area: a value in square units of a linear unit (e.g. square meters for METER).
 */
@PublicAPI
public class Area
{
    private final double m_value;
    private final LinearUnit m_unit;

    public Area(double value, LinearUnit unit)
    {
        m_value = value;
        m_unit = unit;
    }

    public double getValue()
    {
        return m_value;
    }

    /**
     * The linear unit whose square this area is given in.
     */
    public LinearUnit getUnit()
    {
        return m_unit;
    }

    @Override
    public String toString()
    {
        return m_value + " sq " + m_unit.getDisplayName();
    }
}
