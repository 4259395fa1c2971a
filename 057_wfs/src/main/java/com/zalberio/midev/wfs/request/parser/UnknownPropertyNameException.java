package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * A property name is found in more than one requested type.
 */
public class UnknownPropertyNameException extends WfsException {
    private static final long serialVersionUID = 1L;

    public UnknownPropertyNameException(String propertyName) {
        super("Ambiguous property name: " + propertyName, INVALID_PARAMETER_VALUE, "propertyName");
    }
}
