// Stand-in for the data-access engine's table helpers (not part of this code).
package com.zalberio.midev.table;

import com.zalberio.midev.data.ITable;
import com.zalberio.midev.feature.util.FeatureUtilities;

/** Helpers on tables. */
public final class TableUtilities
{
    private TableUtilities()
    {
    }

    /** The given geometry column, or when null the default geometry column of the table (null if it has none). */
    public static String getGeometryAttributeName(String geometryAttributeName, ITable table)
    {
        return geometryAttributeName != null ? geometryAttributeName
                : FeatureUtilities.getDefaultGeometryName(table.getMetadata().getAttributeDefinitions());
    }
}
