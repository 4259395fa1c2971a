package com.zalberio.midev.wfs;

import com.zalberio.midev.data.ITableMetadata;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.util.Code;

/**
 * Helpers for the names and metadata the WFS publishes.
 */
public final class WFSUtilities {

    private WFSUtilities() {
    }

    /** The prefix of a qualified name ("ms" of "ms:roads"), or null when it has none. */
    public static String getPrefix(String qualifiedName) {
        int index = qualifiedName.indexOf(':');
        return index < 0 ? null : qualifiedName.substring(0, index);
    }

    /** The local part of a qualified name ("roads" of "ms:roads"); null stays null. */
    public static String removePrefix(String qualifiedName) {
        return qualifiedName == null ? null : qualifiedName.substring(qualifiedName.indexOf(':') + 1);
    }

    /** The EPSG code of the coordinate system, else its first code. */
    public static Code getCode(SpatialInfo spatialInfo) {
        Code code = spatialInfo.getCoordSys().getCodes().getFirstCode("epsg");
        return code != null ? code : spatialInfo.getCoordSys().getCodes().iterator().next();
    }

    /** The bounds of the default geometry column of the table, or null when it has none. */
    public static Envelope getEnvelope(ITableMetadata metadata) {
        String geometryColumn = FeatureUtilities.getDefaultGeometryName(metadata.getAttributeDefinitions());
        return geometryColumn == null ? null : metadata.getEnvelope(geometryColumn);
    }
}
