package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * A feature id names no configured feature type.
 */
public class InvalidFeatureIdException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidFeatureIdException(String featureId) {
        super("Invalid feature id: " + featureId, INVALID_PARAMETER_VALUE, "featureId");
    }
}
