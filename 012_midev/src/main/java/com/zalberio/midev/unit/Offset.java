package com.zalberio.midev.unit;

import com.zalberio.midev.util.PublicAPI;

/**
 * A distance to move by, e.g. the width of a buffer.
 */
@PublicAPI
public class Offset extends Length
{
    public Offset(double value, LinearUnit unit)
    {
        super(value, unit);
    }
}
