package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * A resource id names a type that is not among the requested types.
 */
public class ResourceIdNotWithinTypenamesException extends WfsException {
    private static final long serialVersionUID = 1L;

    public ResourceIdNotWithinTypenamesException(String message) {
        super(message, INVALID_PARAMETER_VALUE, "resourceId");
    }
}
