package com.zalberio.tools.maptiling;

/**
 * Gives the tile range to fetch for a level.
 */
public interface ILevelInfoFactory {

    /**
     * Gets the tile range of a level.
     *
     * @param level the zoom level.
     * @return the columns and rows of that level.
     */
    LevelInfo getLevelInfo(int level);
}
