/*
 * Signals, as a WfsException with code MISSING_PARAMETER_VALUE on locator "typeName", a request
 * that names no feature type.
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The request names no feature type.
 */
public class MissingTypeNameException extends WfsException {
    private static final long serialVersionUID = 1L;

    public MissingTypeNameException() {
        super("No type name was given", MISSING_PARAMETER_VALUE, "typeName");
    }
}
