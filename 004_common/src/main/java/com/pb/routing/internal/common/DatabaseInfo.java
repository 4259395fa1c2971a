package com.pb.routing.internal.common;

import java.util.Collections;
import java.util.List;

/**
 * Class with basic information about available public components data set.
 * Simple POJO.
 *
 */
public final class DatabaseInfo {

    /**
     * Instances are built and filled as given; nothing here checks for null or empty values.
     */
    private final String m_name;
    private final boolean m_default;
    private final List<String> m_dataSets;

    /**
     * Constructor.
     *
     * @param name Database name.
     * @param isDefault Determine whether current database is default one.
     * @param dataSets The list of data set ids available inside current database (public components).
     */
    public DatabaseInfo(final String name, final boolean isDefault, final List<String> dataSets) {
        m_name = name;
        m_default = isDefault;
        // The list is kept as passed, not copied, so later changes the caller makes to it show
        // through getDataSets.
        m_dataSets = dataSets;
    }

    /**
     * Return database name.
     *
     * @return The database name.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Return indicator whether it is default database or not.
     *
     * @return Boolean default database indicator.
     */
    public boolean isDefault() {
        return m_default;
    }

    /**
     * Return the list of all data set ids defined for the given database.
     *
     * @return List of string data set ids.
     */
    public List<String> getDataSets() {
        // Each call wraps the stored list in a read-only view that still follows the underlying
        // list; a null list makes this throw NullPointerException.
        return Collections.unmodifiableList(m_dataSets);
    }
}
