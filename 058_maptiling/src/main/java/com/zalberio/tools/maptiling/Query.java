package com.zalberio.tools.maptiling;

/**
 * Represents the parameters contained within a tile query.
 */
public final class Query {

    /**
     * Immutable. tilex is the column and tiley the row; the tile URL puts x before the colon, and
     * Consumer stores each tile as <level>/<tiley>/<tilex>.
     */
    private final String m_map;
    private final int m_level;
    private final int m_tilex;
    private final int m_tiley;

    /**
     * Creates an instance of {@link Query}.
     *
     * @param map   the map name.
     * @param level the zoom level.
     * @param tilex the tile x value (column).
     * @param tiley the tile y value (row).
     */
    public Query(String map,
                 int level,
                 int tilex,
                 int tiley) {
        this.m_map = map;
        this.m_level = level;
        this.m_tilex = tilex;
        this.m_tiley = tiley;
    }

    /**
     * Gets the map name.
     *
     * @return the map name.
     */
    public String getMap() {
        return m_map;
    }

    /**
     * Gets the zoom level.
     *
     * @return the zoom level.
     */
    public int getLevel() {
        return m_level;
    }

    /**
     * Gets the tile x value (column).
     *
     * @return the tile x value (column).
     */
    public int getTilex() {
        return m_tilex;
    }

    /**
     * Gets the tile y value (row).
     *
     * @return the tile y value (row).
     */
    public int getTiley() {
        return m_tiley;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Appears in the debug log of each executed query and in the error log of failed ones.
        return "Query{" +
                "m_map='" + m_map + '\'' +
                ", m_level=" + m_level +
                ", m_tilex=" + m_tilex +
                ", m_tiley=" + m_tiley +
                '}';
    }
}
