package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The maximum number of features is not a positive integer.
 */
public class InvalidMaxFeaturesException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidMaxFeaturesException(String maxFeatures) {
        super("Invalid maxFeatures value: " + maxFeatures, INVALID_PARAMETER_VALUE, "maxFeatures");
    }
}
