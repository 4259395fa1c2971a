package com.zalberio.midev.feature;

import com.zalberio.midev.util.PublicAPI;

/**
 * A collection of features with the same columns.
 */
@PublicAPI
public interface IFeatureCollection extends Iterable<IFeature>
{
    IFeatureCollectionMetadata getMetadata();
}
