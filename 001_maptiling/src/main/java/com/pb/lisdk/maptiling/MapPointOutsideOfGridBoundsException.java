package com.pb.lisdk.maptiling;

import com.zalberio.midev.util.PublicAPI;

/** Thrown when a map coordinate outside of the grid bounds is used on an {@link ITileGrid} instance. */
@PublicAPI
public class MapPointOutsideOfGridBoundsException extends IllegalArgumentException{
    /**
     * Extends IllegalArgumentException, so handlers for that type also catch this.
     */
    public MapPointOutsideOfGridBoundsException(String msg) { super(msg); }
}
