package com.zalberio.midev.data;

import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.util.PublicAPI;

/**
 * The features found by a search, read one after the other. A cursor must be disposed when done.
 */
@PublicAPI
public interface ICursor
{
    boolean hasNext();

    IFeature next();

    void dispose();

    AttributeDefinitionCollection getAttributeDefinitions();

    boolean isDisposed();

    /**
     * A cursor is forward only unless it says otherwise: it cannot step back or be rewound.
     */
    default boolean isScrollable()
    {
        return false;
    }

    default boolean hasPrevious()
    {
        return false;
    }

    default IFeature previous()
    {
        throw new UnsupportedOperationException("The cursor is forward only");
    }

    default boolean isRewindable()
    {
        return false;
    }

    default void rewind()
    {
        throw new UnsupportedOperationException("The cursor cannot be rewound");
    }

    /**
     * True when a feature returned by next is only valid until the following call.
     */
    default boolean isTransient()
    {
        return false;
    }
}
