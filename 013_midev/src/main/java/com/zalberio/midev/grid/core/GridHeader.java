/*
 * Keeps the descriptive metadata of a grid: value range, bounds, coordinate system, size, null
 * colour and inflection table. Subclasses fill the protected fields, and the getters return them
 * unchanged.
 */
package com.zalberio.midev.grid.core;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.util.DoubleRect;

import java.awt.Color;

/**
 * Data stand alone implementation of common override-able methods for a grid format
 */
public abstract class GridHeader {
    protected double m_minCellValue;
    protected double m_maxCellValue;
    protected DoubleRect m_boundingRect;
    protected CoordSys m_coordSys;
    protected int m_rows;
    protected int m_columns;
    protected Color m_nullColor;
    public InflectionTable m_inflectionTable;


    public double getMinCellValue() {
        return m_minCellValue;
    }

    public double getMaxCellValue() {
        return m_maxCellValue;
    }

    public DoubleRect getBoundingRect() {
        return m_boundingRect;
    }

    public CoordSys getCoordSys() {
        return m_coordSys;
    }

    /**
     * Returns the same field as getCoordSys; both methods are public and non-final, so a subclass
     * may override either one separately.
     */
    public CoordSys getBasicCoordSys() {
        return m_coordSys;
    }

    public int getNumberOfRows() {
        return m_rows;
    }

    public int getNumberOfColumns() {
        return m_columns;
    }

    /**
     * A null colour is the transparency signal, so this and getNullColor both read the same field.
     */
    public boolean isNullTransparent() {
        return m_nullColor == null;
    }

    public Color getNullColor() {
        return m_nullColor;
    }


    public InflectionTable getInflectionTable() {
        return m_inflectionTable;
    }
}
