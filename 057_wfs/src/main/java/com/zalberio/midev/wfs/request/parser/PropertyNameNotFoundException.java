package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * A property name is found in none of the requested types.
 */
public class PropertyNameNotFoundException extends WfsException {
    private static final long serialVersionUID = 1L;

    public PropertyNameNotFoundException(String propertyName) {
        super("Property name not found: " + propertyName, INVALID_PARAMETER_VALUE, "propertyName");
    }
}
