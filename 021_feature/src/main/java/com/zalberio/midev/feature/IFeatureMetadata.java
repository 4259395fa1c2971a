/*
 * Exposes the ordered column definitions that give meaning to a feature's index-based values.
 */
package com.zalberio.midev.feature;

import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.util.PublicAPI;

/**
 * The columns of a feature.
 */
@PublicAPI
public interface IFeatureMetadata
{
    AttributeDefinitionCollection getAttributeDefinitions();
}
