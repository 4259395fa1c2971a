package com.zalberio.tools.maptiling;

import java.net.URL;

/**
 * Simple implementation of {@link ILevelInfoFactory}.
 */
public final class LevelInfoFactory implements ILevelInfoFactory {

    /**
     * Fetched once in the constructor; every level is then computed from the map's full bounds.
     */
    private final TileInfo m_tileInfo;

    /**
     * Constructs an instance of {@link LevelInfoFactory}.
     *
     * @param mapTilingURL the base URL of the MapTiling service.
     * @param map          the map to get the tile info.
     * @param username     the username to be used.
     * @param password     the password to be used.
     */
    public LevelInfoFactory(URL mapTilingURL, String map, String username, String password) {
        // Contacts the service, so a failure surfaces when the factory is built.
        m_tileInfo = Utilities.getTileInfoFromService(mapTilingURL, map, username, password);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LevelInfo getLevelInfo(int level) {
        return Utilities.getLevelInfoForMBR(m_tileInfo.getBounds().asDoubleRect(), level, m_tileInfo);
    }
}
