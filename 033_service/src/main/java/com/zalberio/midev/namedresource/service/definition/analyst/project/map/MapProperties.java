/*
 * The five constructor values are final and have no setters, while the optional values are mutable
 * and null until their setters run. Optional numbers are boxed Integers, so null means "not set"
 * and is distinct from zero.
 */
package com.zalberio.midev.namedresource.service.definition.analyst.project.map;

import com.zalberio.midev.namedresource.service.definition.analyst.ImageTileMimeType;

import java.io.Serializable;

/**
 * General properties of a business map: the five required ones and the optional ones.
 */
public final class MapProperties implements Serializable {
    private final boolean m_visible;
    private final String m_name;
    private final float m_opacity;
    private final int m_tileHeight;
    private final int m_tileWidth;
    private String m_fmnCategory;
    /**
     * Boxed so that null marks an unset maximum zoom; unboxing getMaxZoom into an int while it is
     * unset throws a NullPointerException.
     */
    private Integer m_maxZoom;
    private String m_projection;
    /**
     * Same null-means-unset rule as m_maxZoom; a cache age of 0 is a real value, not "unset".
     */
    private Integer m_cacheAge;
    /**
     * Null until setImageMimeType runs; no default tile format is chosen here.
     */
    private ImageTileMimeType m_imageMimeType;

    /**
     * Nothing is checked: a null name, any opacity and zero or negative tile sizes are kept as
     * given.
     */
    public MapProperties(boolean visible, String name, float opacity, int tileHeight, int tileWidth) {
        m_visible = visible;
        m_name = name;
        m_opacity = opacity;
        m_tileHeight = tileHeight;
        m_tileWidth = tileWidth;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public String getName() {
        return m_name;
    }

    public float getOpacity() {
        return m_opacity;
    }

    public int getTileHeight() {
        return m_tileHeight;
    }

    public int getTileWidth() {
        return m_tileWidth;
    }

    public String getFmnCategory() {
        return m_fmnCategory;
    }

    public void setFmnCategory(String fmnCategory) {
        m_fmnCategory = fmnCategory;
    }

    public Integer getMaxZoom() {
        return m_maxZoom;
    }

    public void setMaxZoom(Integer maxZoom) {
        m_maxZoom = maxZoom;
    }

    public String getProjection() {
        return m_projection;
    }

    public void setProjection(String projection) {
        m_projection = projection;
    }

    public Integer getCacheAge() {
        return m_cacheAge;
    }

    public void setCacheAge(Integer cacheAge) {
        m_cacheAge = cacheAge;
    }

    public ImageTileMimeType getImageMimeType() {
        return m_imageMimeType;
    }

    public void setImageMimeType(ImageTileMimeType imageMimeType) {
        m_imageMimeType = imageMimeType;
    }
}
