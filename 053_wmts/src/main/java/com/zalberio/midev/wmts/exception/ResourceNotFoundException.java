package com.zalberio.midev.wmts.exception;

/** A path or resource the service does not have (404). */
public class ResourceNotFoundException extends WMTSRuntimeException
{
    public ResourceNotFoundException(String message)
    {
        super(message, WMTSHttpCodeType.RESOURCE_NOT_FOUND);
    }
}
