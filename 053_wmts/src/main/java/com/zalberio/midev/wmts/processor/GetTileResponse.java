/*
 * A WMTSResponse plus two optional caching hints. Either may be null, and WMTSProcessor passes the
 * configured maxAge and a null expiration.
 */
package com.zalberio.midev.wmts.processor;

/** A tile image with how long clients may keep it. */
public final class GetTileResponse extends WMTSResponse
{
    private final Integer m_maxAge;
    private final Long m_mapExpirationDate;

    public GetTileResponse(byte[] data, String format, Integer maxAge, Long mapExpirationDate)
    {
        super(data, format);
        m_maxAge = maxAge;
        m_mapExpirationDate = mapExpirationDate;
    }

    public Integer getMaxAge()
    {
        return m_maxAge;
    }

    public Long getMapExpirationDate()
    {
        return m_mapExpirationDate;
    }
}
