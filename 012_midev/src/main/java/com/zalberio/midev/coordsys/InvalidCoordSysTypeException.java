package com.zalberio.midev.coordsys;

import com.zalberio.midev.util.PublicAPI;

/**
 * Thrown for a coordinate system type (code space) that is not installed.
 */
@PublicAPI
public class InvalidCoordSysTypeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public InvalidCoordSysTypeException(String message)
    {
        super(message);
    }
}
