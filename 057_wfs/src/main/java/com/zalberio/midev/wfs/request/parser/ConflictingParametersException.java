/*
 * Reports two mutually exclusive parameters as InvalidParameterValue, with the first as locator;
 * ("bbox", "filter") gives "bbox cannot be used together with filter".
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * Two parameters that exclude each other were both given.
 */
public class ConflictingParametersException extends WfsException {
    private static final long serialVersionUID = 1L;

    public ConflictingParametersException(String parameter, String conflictingParameter) {
        super(String.format("%s cannot be used together with %s", parameter, conflictingParameter), INVALID_PARAMETER_VALUE, parameter);
    }
}
