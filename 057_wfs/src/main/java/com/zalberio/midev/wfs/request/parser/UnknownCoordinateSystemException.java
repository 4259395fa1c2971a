/*
 * Signals, as a WfsException with code INVALID_PARAMETER_VALUE on locator "srsName", an srsName
 * that names no known coordinate system; the name is echoed in the message.
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The srsName names no known coordinate system.
 */
public class UnknownCoordinateSystemException extends WfsException {
    private static final long serialVersionUID = 1L;

    public UnknownCoordinateSystemException(String srsName) {
        super("Unknown coordinate system: " + srsName, INVALID_PARAMETER_VALUE, "srsName");
    }
}
