package com.zalberio.midev.wmts.cache;

/** One layer in the tile cache and when its cache was created (milliseconds since the epoch). */
public final class CacheInfo
{
    private final String m_name;
    private final long m_creation;

    public CacheInfo(String name, long creation)
    {
        m_name = name;
        m_creation = creation;
    }

    public String getName()
    {
        return m_name;
    }

    public long getCreation()
    {
        return m_creation;
    }
}
