package com.zalberio.midev.geometry;

import com.zalberio.midev.util.PublicAPI;

/**
 * This interface is to be implemented by any class that needs to act on DirectPosition values of a geometry.
 */
@PublicAPI
public interface IDirectPositionMutator
{
    /**
     * Returns the transformation on a DirectPosition.
     */
    DirectPosition transform(DirectPosition source, DirectPosition destination);
}
