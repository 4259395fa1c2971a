package com.zalberio.midev.geometry;

import com.zalberio.midev.util.PublicAPI;

/**
 * Reads positions one after the other, each into a position the caller gives.
 */
@PublicAPI
public interface IDirectPositionIterator
{
    boolean hasNext();

    /**
     * Copies the next position into destination and returns it.
     */
    DirectPosition nextDirectPosition(DirectPosition destination);
}
