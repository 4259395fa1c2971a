/*
 * Carries the rejected id in its message and points the client at the storedQuery_Id parameter
 * with code InvalidParameterValue.
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WfsException;

/**
 * The stored query id is not known.
 */
public class InvalidStoredQueryIdException extends WfsException {
    private static final long serialVersionUID = 1L;

    public InvalidStoredQueryIdException(String storedQueryId) {
        super("Invalid stored query id: " + storedQueryId, INVALID_PARAMETER_VALUE, "storedQuery_Id");
    }
}
