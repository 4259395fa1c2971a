package com.zalberio.midev.wmts.processor;

/** The body of a WMTS answer and its MIME type. */
public class WMTSResponse
{
    private final byte[] m_data;
    private final String m_format;

    public WMTSResponse(byte[] data, String format)
    {
        m_data = data;
        m_format = format;
    }

    public byte[] getData()
    {
        return m_data;
    }

    public String getFormat()
    {
        return m_format;
    }
}
