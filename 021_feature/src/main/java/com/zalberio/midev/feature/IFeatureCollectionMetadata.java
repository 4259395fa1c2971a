package com.zalberio.midev.feature;

import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.util.PublicAPI;

/**
 * What is known of a collection of features: its columns.
 */
@PublicAPI
public interface IFeatureCollectionMetadata
{
    AttributeDefinitionCollection getAttributeDefinitions();
}
