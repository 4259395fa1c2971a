package com.zalberio.midev.feature;

import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.util.PublicAPI;

/**
 * A row: values by column index. Reading the value of a NULL column throws
 * IllegalStateException("Values for null attributes cannot be accessed").
 */
@PublicAPI
public interface IFeature
{
    IFeatureMetadata getMetadata();

    boolean isNull(int index);

    int getInt(int index);

    IFeatureGeometry getFeatureGeometry(int index);
}
