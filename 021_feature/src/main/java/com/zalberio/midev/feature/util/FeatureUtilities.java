package com.zalberio.midev.feature.util;

import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IGeometryAttributeDefinition;
import com.zalberio.midev.util.PublicAPI;

/**
 * Helpers on feature columns.
 */
@PublicAPI
public final class FeatureUtilities
{
    private FeatureUtilities()
    {
    }

    /**
     * The default geometry column: the first geometry column, or null when there is none.
     */
    public static IGeometryAttributeDefinition getDefaultGeometryAttributeDefinition(AttributeDefinitionCollection definitions)
    {
        for (IAttributeDefinition definition : definitions)
        {
            if (definition instanceof IGeometryAttributeDefinition)
            {
                return (IGeometryAttributeDefinition) definition;
            }
        }
        return null;
    }

    /**
     * The name of the default geometry column, or null when there is none.
     */
    public static String getDefaultGeometryName(AttributeDefinitionCollection definitions)
    {
        IGeometryAttributeDefinition definition = getDefaultGeometryAttributeDefinition(definitions);
        return definition == null ? null : definition.getName();
    }
}
