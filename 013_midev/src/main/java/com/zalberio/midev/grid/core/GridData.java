/*
 * Holds one immutable, typed grid cell value. The m_type tag says which of the int, double, byte
 * or string fields carries the value, and the other fields stay zero or null. A typed constructor
 * marks the value as present, while the type-only constructor builds a null cell of that type.
 * Each getter checks both the tag and the null flag before returning its field. equals and
 * hashCode cover every field, so two null cells of the same type are equal.
 */
package com.zalberio.midev.grid.core;

import java.io.Serializable;

/**
 * The primitive value that describes a grid cell.
 *
 */
public class GridData implements Serializable {

    public enum GridDataType {
        BYTE,
        INT,
        DOUBLE,
        STRING
    }

    private final int m_intVal;
    private final double m_doubleVal;
    private final byte m_byteVal;
    private final String m_stringVal;
    private final GridDataType m_type;
    /**
     * Set only by the type-only constructor; when true, every getter throws even though m_type is
     * set.
     */
    private final boolean m_isNull;

    public GridData(int intVal) {
        m_type = GridDataType.INT;
        m_intVal = intVal;
        m_doubleVal = 0;
        m_byteVal = 0;
        m_stringVal = null;
        m_isNull = false;
    }

    public GridData(double doubleVal) {
        m_type = GridDataType.DOUBLE;
        m_intVal = 0;
        m_doubleVal = doubleVal;
        m_byteVal = 0;
        m_stringVal = null;
        m_isNull = false;
    }

    public GridData(byte byteVal) {
        m_type = GridDataType.BYTE;
        m_intVal = 0;
        m_doubleVal = 0;
        m_byteVal = byteVal;
        m_stringVal = null;
        m_isNull = false;
    }

    public GridData(String stringVal) {
        m_type = GridDataType.STRING;
        m_intVal = 0;
        m_doubleVal = 0;
        m_byteVal = 0;
        m_stringVal = stringVal;
        m_isNull = false;
    }

    /**
     * It's a null value for the specified grid type.
     */
    public GridData(GridDataType type) {
        // The type is kept so that isNull and getType still report which kind of cell is missing;
        // all value fields stay zero or null.
        m_type = type;
        m_intVal = 0;
        m_doubleVal = 0;
        m_byteVal = 0;
        m_stringVal = null;
        m_isNull = true;
    }

    public int getInt() {
        // Asking for the wrong type, for example getInt on a DOUBLE cell, throws
        // IllegalStateException rather than converting, so callers should check getType and isNull
        // first.
        if (m_type == GridDataType.INT && !m_isNull) {
            return m_intVal;
        }
        throw new IllegalStateException();
    }

    public double getDouble() {
        if (m_type == GridDataType.DOUBLE && !m_isNull) {
            return m_doubleVal;
        }
        throw new IllegalStateException();
    }

    public byte getByte() {
        if (m_type == GridDataType.BYTE && !m_isNull) {
            return m_byteVal;
        }
        throw new IllegalStateException();
    }

    public String getString() {
        if (m_type == GridDataType.STRING && !m_isNull) {
            return m_stringVal;
        }
        throw new IllegalStateException();
    }

    public boolean isNull() {
        return m_isNull;
    }

    public GridDataType getType() {
        return m_type;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;

        }

        GridData gridData = (GridData) o;

        if (m_byteVal != gridData.m_byteVal) {
            return false;
        }
        // Double.compare is used instead of == so that NaN equals NaN, while 0.0 and -0.0 count as
        // different values.
        if (Double.compare(gridData.m_doubleVal, m_doubleVal) != 0) {
            return false;
        }
        if (m_intVal != gridData.m_intVal) {
            return false;
        }
        if (m_isNull != gridData.m_isNull) {
            return false;
        }
        if (m_stringVal != null ? !m_stringVal.equals(gridData.m_stringVal) : gridData.m_stringVal != null) {
            return false;
        }
        if (m_type != gridData.m_type) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = m_intVal;
        // Both 0.0 and -0.0 fail the != +0.0 test and hash to 0, so cells that equals treats as
        // different can share a hash, but equal cells always hash alike.
        temp = m_doubleVal != +0.0d ? Double.doubleToLongBits(m_doubleVal) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + m_byteVal;
        result = 31 * result + (m_stringVal != null ? m_stringVal.hashCode() : 0);
        result = 31 * result + (m_type != null ? m_type.hashCode() : 0);
        result = 31 * result + (m_isNull ? 1 : 0);
        return result;
    }
}
