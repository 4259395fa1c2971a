package com.zalberio.midev.wmts.exception;

/** The service has no configuration location to report (404). */
public class WMTSConfigurationNotFoundException extends WMTSRuntimeException
{
    public WMTSConfigurationNotFoundException(String message)
    {
        super("WMTS configuration not found: " + message, WMTSHttpCodeType.RESOURCE_NOT_FOUND);
    }
}
