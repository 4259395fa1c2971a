package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The number of filters differs from the number of requested types.
 */
public class InvalidFilterCountException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidFilterCountException() {
        super("The number of filters does not match the number of type names", INVALID_PARAMETER_VALUE, "filter");
    }
}
