package com.zalberio.tools.maptiling;

import com.zalberio.midev.util.DoubleRect;

import java.net.URL;

/**
 * Implementation of {@link ILevelInfoFactory} that generates {@link LevelInfo} instances
 * based on the supplied MBR.
 *
 * @see Utilities#getLevelInfoForMBR(DoubleRect, int, TileInfo)
 */
public final class MBRLevelInfoFactory implements ILevelInfoFactory {

    private final TileInfo m_tileInfo;
    /**
     * Stored as given and applied to every level; only the tile info comes from the service.
     */
    private final DoubleRect m_mbr;

    /**
     * Constructs an instance of {@link MBRLevelInfoFactory}.
     *
     * @param mapTilingURL the base URL of the MapTiling service.
     * @param map          the map to get the tile info.
     * @param mbr          the MBR to use for generating the {@link LevelInfo}.
     * @param username     the username to be used.
     * @param password     the password to be used.
     */
    public MBRLevelInfoFactory(URL mapTilingURL, String map, DoubleRect mbr, String username, String password) {
        this.m_mbr = mbr;
        // The service is called once here, not once per level, so a failure surfaces when the
        // factory is built.
        this.m_tileInfo = Utilities.getTileInfoFromService(mapTilingURL, map, username, password);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LevelInfo getLevelInfo(int level) {
        return Utilities.getLevelInfoForMBR(this.m_mbr, level, this.m_tileInfo);
    }

}
