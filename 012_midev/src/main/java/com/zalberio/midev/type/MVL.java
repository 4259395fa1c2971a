package com.zalberio.midev.type;

import com.zalberio.midev.util.PublicAPI;

/** A basic 3-valued logic system value, similar to what an SQL BOOLEAN
 * can hold.
 */
@PublicAPI
public enum MVL
{
    /**
     * True.
     */
    TRUE,
    /**
     * False.
     */
    FALSE,
    /**
     * Unknown.
     */
    UNKNOWN
}
