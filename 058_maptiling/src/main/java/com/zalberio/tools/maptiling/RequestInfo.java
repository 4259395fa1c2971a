package com.zalberio.tools.maptiling;

/**
 * Class to represent an entry in the map request queue.
 */
public final class RequestInfo {

// ===== Static Constants

    /** Singleton to represent the end of the queue */
    public static final RequestInfo DONE = new RequestInfo();

// ===== Members

    private final String m_map;
    private final int m_level;
    private final int m_x;
    private final int m_y;

// ===== Construction and Finalization

    /** Private constructor */
    private RequestInfo() {
        // DONE carries a null map and -1 for the level and both coordinates. The public
        // constructor accepts these same values, so only the reference, not the fields, marks the
        // end of the queue.
        m_map = null;
        m_level = -1;
        m_x = -1;
        m_y = -1;
    }

// ===== Construction and Finalization

    /**
     * Constructor from members.
     *
     * @param map The map to request
     * @param level The zoom level for the request
     * @param x The x coordinate for the request
     * @param y The y coordinate for the request
     */
    public RequestInfo(final String map, final int level,
                       final int x, final int y) {
        // Values are stored unchecked. The map may be null and the numbers may be any int.
        m_map = map;
        m_level = level;
        m_x = x;
        m_y = y;
    }

// ===== Public Methods

    /**
     * @return the name of the map
     */
    public String getMap() {
        return m_map;
    }

    /**
     * @return the zoom level
     */
    public int getLevel() {
        return m_level;
    }

    /**
     * @return the column for the tile request
     */
    public int getX() {
        return m_x;
    }

    /**
     * @return the row for the tile request
     */
    public int getY() {
        return m_y;
    }

// ===== Override from Object

    @Override
    public String toString() {
        return "RequestInfo{" +
                "m_map='" + m_map + '\'' +
                ", m_level=" + m_level +
                ", m_x=" + m_x +
                ", m_y=" + m_y +
                '}';
    }
}
