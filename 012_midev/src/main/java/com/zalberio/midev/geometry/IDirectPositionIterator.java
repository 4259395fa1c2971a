package com.zalberio.midev.geometry;

import com.zalberio.midev.util.PublicAPI;

/**
 * Walks the positions of a sequence.
 */
@PublicAPI
public interface IDirectPositionIterator
{
    boolean hasNext();

    /**
     * Copies the next position into dp and returns it.
     */
    DirectPosition nextDirectPosition(DirectPosition dp);
}
