/*
 * Lists every rejected property name in one message, joined by commas; names "a" and "b" for the
 * type roads give "Invalid property name(s) a, b for type roads".
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

import javax.xml.namespace.QName;

/**
 * Property names that the feature type does not have.
 */
public class InvalidPropertyNameException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidPropertyNameException(QName typeName, String... propertyNames) {
        super(String.format("Invalid property name(s) %s for type %s", String.join(", ", propertyNames), typeName),
                INVALID_PARAMETER_VALUE, "propertyName");
    }
}
