package com.zalberio.midev.namedresource.service.definition.analyst.project.map;

import com.zalberio.midev.namedresource.service.definition.analyst.Extents;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds what every business map has: its map properties, bounds and copyright.
 */
final class BusinessMapSupport implements Serializable {
    private final MapProperties m_mapProperties;
    private Extents m_bounds;
    private String m_copyright;

    BusinessMapSupport(MapProperties mapProperties) {
        // Fails with a NullPointerException at construction, so getMapProperties never returns
        // null.
        Objects.requireNonNull(mapProperties, "MapProperties can not be null");
        m_mapProperties = mapProperties;
    }

    public MapProperties getMapProperties() {
        return m_mapProperties;
    }

    public Extents getBounds() {
        return m_bounds;
    }

    public void setBounds(Extents bounds) {
        m_bounds = bounds;
    }

    public String getCopyright() {
        return m_copyright;
    }

    public void setCopyright(String copyright) {
        m_copyright = copyright;
    }
}
