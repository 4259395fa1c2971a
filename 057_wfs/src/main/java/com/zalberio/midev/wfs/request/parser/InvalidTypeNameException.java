/*
 * Signals, as a WfsException with code INVALID_PARAMETER_VALUE on locator "typeName", a requested
 * type name that matches no configured feature type.
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

import javax.xml.namespace.QName;

/**
 * A type name names no configured feature type.
 */
public class InvalidTypeNameException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidTypeNameException(String typeName) {
        super("Invalid type name: " + typeName, INVALID_PARAMETER_VALUE, "typeName");
    }

    /**
     * QName.toString gives "{namespaceURI}localPart", or just the local part when there is no
     * namespace.
     */
    public InvalidTypeNameException(QName typeName) {
        this(typeName.toString());
    }
}
