package com.zalberio.midev.grid.core;

import com.zalberio.midev.style.Inflection;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A read only table of Inflection objects.  The information contained in an
 * InflectionTable is generally intended to help the user of reading style for a grid. For
 * example, this could be used to create a style for the grid that has inflections located exactly
 * at the inflections of the underlying grid data.
 */
public final class InflectionTable
        implements Serializable {

    private final List<Inflection> m_inflections;


    /**
     * Constructor.
     *
     * @param inflections The un-ordered elements that this InflectionTable will contain.
     */
    public InflectionTable(Inflection[] inflections) {
        // Arrays.asList wraps the caller's array without copying. Later writes to that array show
        // through, add and remove throw, and a null array throws NullPointerException here.
        m_inflections = Arrays.asList(inflections);
    }

    /**
     * @return size the number of inflection records.
     */
    public int size() {
        return m_inflections.size();
    }


    /**
     * @param offset an offset into the table in the range 0 .. size - 1.
     * @return the inflection record corresponding to the given offset argument.
     */
    public Inflection get(int offset) {
        // An offset outside 0 .. size - 1 throws IndexOutOfBoundsException.
        return m_inflections.get(offset);
    }

    public List<Inflection> getInflections() {
        return m_inflections;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InflectionTable that = (InflectionTable) o;

        // List equality is order-sensitive, so the same inflections in another order make unequal
        // tables.
        if (!m_inflections.equals(that.m_inflections)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return m_inflections != null ? m_inflections.hashCode() : 0;
    }
}
