package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The requested output format is not supported for the operation and version.
 */
public class UnsupportedOutputFormatException extends WfsException {
    private static final long serialVersionUID = 1L;

    public UnsupportedOutputFormatException(String outputFormat) {
        super("Unsupported output format: " + outputFormat, INVALID_PARAMETER_VALUE, "outputFormat");
    }
}
