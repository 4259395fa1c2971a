package com.zalberio.midev.geometry;

import com.zalberio.midev.unit.DataType;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;

/**
 * The MValue class implements the non-geometric M values. The M value currently
 * supports the double data type.
 */
@PublicAPI
public final class MValue implements Serializable
{

    /**
     * Creates a new MValue with a double precision value
     * @param d The immutable double value to assign to the new MValue
     */
    public MValue(double d)
    {
        // Only a double is stored; getType() always reports DOUBLE.
        m_d = d;
    }

    /**
     * Returns a double for the M value.
     *
     * @return double if the type is indeed DataType.DOUBLE else throws UnsupportedOperationException
     * @throws java.lang.UnsupportedOperationException if the underlying data type is
     * not DataType.DOUBLE.
     */
    public double getDouble()
        throws UnsupportedOperationException
    {
        // This never throws here, since DOUBLE is the only type this class reports.
        return m_d;
    }

    /**
     * Returns the type of the M value
     *
     * @return DataType.DOUBLE, never null
     */
    public DataType getType()
    {
        return DataType.DOUBLE;
    }

    @Override
    public String toString()
    {
        return Double.toString(m_d);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MValue mValue = (MValue) o;

        // Double.compare treats NaN as equal to NaN and treats 0.0 as different from −0.0.
        if (Double.compare(mValue.m_d, m_d) != 0)
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        long temp;
        // +0.0 and −0.0 both hash to 0, so equal values still share a hash.
        temp = m_d != +0.0d ? Double.doubleToLongBits(m_d) : 0L;
        return (int) (temp ^ (temp >>> 32));
    }

    private final double m_d;
}
