package com.zalberio.midev.geometry;

import com.zalberio.midev.util.PublicAPI;

/**
 * Thrown for a geometry that is not valid; the message gives the reason.
 */
@PublicAPI
public class InvalidGeometryException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public InvalidGeometryException(String message)
    {
        super(message);
    }
}
