/*
 * Carries an OWS exception report: HTTP status, OWS code and an optional locator naming the bad
 * parameter. The message and cause constructors default to NoApplicableCode and no locator.
 */
package com.zalberio.midev.wmts.exception;

/** A WMTS failure, reported as an OWS exception report with its HTTP status. */
public class WMTSRuntimeException extends RuntimeException
{
    /**
     * Not final, unlike the code and locator, because setStatusCode can change the status after
     * the exception is built.
     */
    private WMTSHttpCodeType m_statusCode;
    private final WMTSErrorCodeType m_errorCode;
    private final String m_locator;

    public WMTSRuntimeException(String message, WMTSHttpCodeType statusCode)
    {
        this(message, statusCode, WMTSErrorCodeType.NoApplicableCode, null);
    }

    /**
     * The message comes from the cause's toString.
     */
    public WMTSRuntimeException(Throwable cause, WMTSHttpCodeType statusCode)
    {
        super(cause);
        m_statusCode = statusCode;
        m_errorCode = WMTSErrorCodeType.NoApplicableCode;
        m_locator = null;
    }

    public WMTSRuntimeException(String message, WMTSHttpCodeType statusCode, WMTSErrorCodeType errorCode, String locator)
    {
        super(message);
        m_statusCode = statusCode;
        m_errorCode = errorCode;
        m_locator = locator;
    }

    public WMTSHttpCodeType getStatusCode()
    {
        return m_statusCode;
    }

    public void setStatusCode(WMTSHttpCodeType statusCode)
    {
        m_statusCode = statusCode;
    }

    public WMTSErrorCodeType getErrorCode()
    {
        return m_errorCode;
    }

    public String getLocator()
    {
        return m_locator;
    }
}
