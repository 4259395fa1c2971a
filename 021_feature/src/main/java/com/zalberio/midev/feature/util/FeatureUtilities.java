package com.zalberio.midev.feature.util;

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
     * The index of the default geometry column: the first geometry column, or -1 when there is none.
     */
    public static int getDefaultGeometryIndex(AttributeDefinitionCollection definitions)
    {
        for (int i = 0; i < definitions.size(); i++)
        {
            if (definitions.get(i) instanceof IGeometryAttributeDefinition)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * The default geometry column, or null when there is none.
     */
    public static IGeometryAttributeDefinition getDefaultGeometryAttributeDefinition(AttributeDefinitionCollection definitions)
    {
        int index = getDefaultGeometryIndex(definitions);
        return index == -1 ? null : (IGeometryAttributeDefinition) definitions.get(index);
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
