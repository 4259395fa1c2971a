package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The BBOX parameter is not a valid box.
 */
public class InvalidBoundingBoxException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidBoundingBoxException(String bbox) {
        super("Invalid bounding box: " + bbox, INVALID_PARAMETER_VALUE, "bbox");
    }
}
