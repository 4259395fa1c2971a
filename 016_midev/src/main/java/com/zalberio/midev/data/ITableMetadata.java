package com.zalberio.midev.data;

import com.zalberio.midev.feature.IFeatureCollectionMetadata;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.PublicAPI;

/**
 * What is known of a table: its columns and its bounds.
 */
@PublicAPI
public interface ITableMetadata extends IFeatureCollectionMetadata
{
    /**
     * The bounds of the values of the given geometry column.
     */
    Envelope getEnvelope(String columnName);
}
