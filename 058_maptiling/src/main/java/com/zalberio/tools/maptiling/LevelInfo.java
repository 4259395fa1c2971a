package com.zalberio.tools.maptiling;

/**
 * Holds the minimum and maximum column and row values for given
 * level.
 */
public final class LevelInfo {

    /**
     * Bounds are inclusive; callers loop from min to max with <=.
     */
    private final int m_minCol;
    private final int m_maxRow;
    private final int m_level;
    private final int m_maxCol;
    private final int m_minRow;

    /**
     * Constructs an instance of {@link LevelInfo}.
     *
     * @param level  the level this instance will represent.
     * @param minCol the minimum column.
     * @param maxCol the maximum column.
     * @param minRow the minimum row.
     * @param maxRow the maximum row.
     */
    public LevelInfo(int level,
                     int minCol,
                     int maxCol,
                     int minRow,
                     int maxRow) {
        this.m_level = level;
        // Each pair is swapped if given in reverse, so min never exceeds max. Level 2 with minCol
        // 9, maxCol 4, minRow 7 and maxRow 1 stores columns 4..9 and rows 1..7. Equal values give
        // the same result on either branch.
        if (minCol < maxCol) {
            this.m_minCol = minCol;
            this.m_maxCol = maxCol;
        } else {
            this.m_minCol = maxCol;
            this.m_maxCol = minCol;
        }
        if (minRow < maxRow) {
            this.m_minRow = minRow;
            this.m_maxRow = maxRow;
        } else {
            this.m_minRow = maxRow;
            this.m_maxRow = minRow;
        }
    }

    /**
     * Gets the minimum column
     *
     * @return the minimum column.
     */
    public int getMinCol() {
        return m_minCol;
    }

    /**
     * Gets the maximum row.
     *
     * @return the maximum row.
     */
    public int getMaxRow() {
        return m_maxRow;
    }

    /**
     * Gets the level.
     *
     * @return the level.
     */
    public int getLevel() {
        return m_level;
    }

    /**
     * Gets the maximum column.
     *
     * @return the maximum column.
     */
    public int getMaxCol() {
        return m_maxCol;
    }

    /**
     * Gets the minimum row.
     *
     * @return the minimum row.
     */
    public int getMinRow() {
        return m_minRow;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "LevelInfo{" +
                "m_level=" + m_level +
                ", m_minCol=" + m_minCol +
                ", m_minRow=" + m_minRow +
                ", m_maxCol=" + m_maxCol +
                ", m_maxRow=" + m_maxRow +
                '}';
    }
}
