package com.zalberio.midev.wfs;

/**
 * A request error reported to the client as an OWS exception, with its exception code and the
 * request parameter it is about.
 */
public class WfsException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public static final String INVALID_PARAMETER_VALUE = "InvalidParameterValue";
    public static final String MISSING_PARAMETER_VALUE = "MissingParameterValue";
    public static final String OPERATION_NOT_SUPPORTED = "OperationNotSupported";
    public static final String VERSION_NEGOTIATION_FAILED = "VersionNegotiationFailed";

    private final String m_exceptionCode;
    private final String m_locator;

    public WfsException(String message, String exceptionCode, String locator) {
        super(message);
        m_exceptionCode = exceptionCode;
        m_locator = locator;
    }

    public String getExceptionCode() {
        return m_exceptionCode;
    }

    public String getLocator() {
        return m_locator;
    }
}
