package com.zalberio.midev.cache;

import com.zalberio.midev.util.PublicAPI;

/**
 * Implementers report their own changed state; this interface keeps no flag.
 */
@PublicAPI
public interface ICacheable
{

    /**
     * Returns true if this object has been modified.
     *
     * @return true if modified, false otherwise
     */
    public boolean isModified();
}
