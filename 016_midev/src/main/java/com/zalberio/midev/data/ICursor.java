package com.zalberio.midev.data;

import com.zalberio.midev.feature.IFeature;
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
}
