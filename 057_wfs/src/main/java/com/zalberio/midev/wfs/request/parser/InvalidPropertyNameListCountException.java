package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The number of property name lists differs from the number of requested types.
 */
public class InvalidPropertyNameListCountException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidPropertyNameListCountException() {
        super("The number of property name lists does not match the number of type names", INVALID_PARAMETER_VALUE, "propertyName");
    }
}
