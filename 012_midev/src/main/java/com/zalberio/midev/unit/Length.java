/*
 * Holds a value with its linear unit. No conversion happens, so the value is read in the unit it
 * was given.
 */
package com.zalberio.midev.unit;

import com.zalberio.midev.util.PublicAPI;

/**
 * A length: a value in a linear unit.
 */
@PublicAPI
public class Length
{
    private final double m_value;
    private final LinearUnit m_unit;

    public Length(double value, LinearUnit unit)
    {
        m_value = value;
        m_unit = unit;
    }

    public double getValue()
    {
        return m_value;
    }

    public LinearUnit getUnit()
    {
        return m_unit;
    }

    @Override
    public String toString()
    {
        // Throws NullPointerException when the length was built with a null unit.
        return m_value + " " + m_unit.getDisplayName();
    }
}
