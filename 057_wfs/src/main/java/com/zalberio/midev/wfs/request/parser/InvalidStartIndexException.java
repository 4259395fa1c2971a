package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The start index is not a non-negative integer.
 */
public class InvalidStartIndexException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidStartIndexException(String startIndex) {
        super("Invalid startIndex value: " + startIndex, INVALID_PARAMETER_VALUE, "startIndex");
    }
}
