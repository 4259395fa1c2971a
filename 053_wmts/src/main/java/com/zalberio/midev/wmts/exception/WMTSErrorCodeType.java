package com.zalberio.midev.wmts.exception;

/** The OWS exception codes of a WMTS exception report; each prints as its code. */
public enum WMTSErrorCodeType
{
    OperationNotSupported,
    MissingParameterValue,
    InvalidParameterValue,
    TileOutOfRange,
    NoApplicableCode
}
