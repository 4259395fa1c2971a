package com.zalberio.tools.maptiling;

import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;

/**
 * The tiling description of a map, as the MapTiling service gives it.
 */
public final class TileInfo {

    private final double m_minX;
    private final double m_minY;
    private final double m_maxX;
    private final double m_maxY;
    private final String m_srsName;
    private final int m_tileWidth;
    private final int m_tileHeight;

    /**
     * Constructs an instance of {@link TileInfo}.
     *
     * @param minX       the minimum x of the map bounds.
     * @param minY       the minimum y of the map bounds.
     * @param maxX       the maximum x of the map bounds.
     * @param maxY       the maximum y of the map bounds.
     * @param srsName    the coordinate system of the bounds, e.g. epsg:3857.
     * @param minLevel   the minimum zoom level (not kept: no caller reads it).
     * @param maxLevel   the maximum zoom level (not kept).
     * @param tileWidth  the tile width in pixels.
     * @param tileHeight the tile height in pixels.
     */
    public TileInfo(double minX, double minY, double maxX, double maxY, String srsName,
                    int minLevel, int maxLevel, int tileWidth, int tileHeight) {
        this.m_minX = minX;
        this.m_minY = minY;
        this.m_maxX = maxX;
        this.m_maxY = maxY;
        this.m_srsName = srsName;
        this.m_tileWidth = tileWidth;
        this.m_tileHeight = tileHeight;
    }

    /**
     * Gets the map bounds in the map's coordinate system.
     *
     * @return the map bounds.
     */
    public Envelope getBounds() {
        return new Envelope(m_minX, m_minY, m_maxX, m_maxY,
                new SpatialInfo(CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(m_srsName)));
    }

    public int getTileWidth() {
        return m_tileWidth;
    }

    public int getTileHeight() {
        return m_tileHeight;
    }
}
