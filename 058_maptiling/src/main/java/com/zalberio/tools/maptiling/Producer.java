package com.zalberio.tools.maptiling;

import com.pb.midev.threading.IRequestProvider;

import java.util.Iterator;
import java.util.List;

/**
 * Gives one query per tile of the given levels, in the order of the requests file: for each level,
 * columns outer and rows inner, all bounds inclusive.
 */
public final class Producer implements IRequestProvider<Query> {

    private final String m_map;
    private final Iterator<Integer> m_levels;
    private final ILevelInfoFactory m_levelInfoFactory;

    private LevelInfo m_levelInfo;
    private int m_col;
    private int m_row;

    /**
     * Constructs an instance of {@link Producer}.
     *
     * @param map              the map name.
     * @param levels           the levels to fetch.
     * @param levelInfoFactory gives the tile range of each level.
     */
    public Producer(String map, List<Integer> levels, ILevelInfoFactory levelInfoFactory) {
        this.m_map = map;
        this.m_levels = levels.iterator();
        this.m_levelInfoFactory = levelInfoFactory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Query next() {
        if (m_levelInfo != null && ++m_row > m_levelInfo.getMaxRow()) {
            m_row = m_levelInfo.getMinRow();
            if (++m_col > m_levelInfo.getMaxCol()) {
                m_levelInfo = null;
            }
        }
        if (m_levelInfo == null) {
            if (!m_levels.hasNext()) {
                return null;
            }
            m_levelInfo = m_levelInfoFactory.getLevelInfo(m_levels.next());
            m_col = m_levelInfo.getMinCol();
            m_row = m_levelInfo.getMinRow();
        }
        return new Query(m_map, m_levelInfo.getLevel(), m_col, m_row);
    }

    @Override
    public void close() {
        // nothing to release
    }
}
