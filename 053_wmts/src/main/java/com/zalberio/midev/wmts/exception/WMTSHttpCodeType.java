package com.zalberio.midev.wmts.exception;

/** The HTTP status a WMTS failure is reported with. */
public enum WMTSHttpCodeType
{
    BAD_REQUEST(400),
    RESOURCE_NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500);

    private final int m_status;

    WMTSHttpCodeType(int status)
    {
        m_status = status;
    }

    public int getStatus()
    {
        return m_status;
    }
}
