package com.zalberio.midev.wfs.v2_0.utils;

import com.zalberio.midev.wfs.Constants;
import com.zalberio.midev.wfs.WFSVersion;

/**
 * Rules of the WFS 2.0 stored queries.
 */
public final class StoredQueryUtilities {

    private StoredQueryUtilities() {
    }

    /**
     * True when the id names the GetFeatureById stored query that every WFS 2.0 server offers, as
     * the given version spells it.
     */
    public static boolean isDefaultStoredQueryIdValid(WFSVersion version, String storedQueryId) {
        if (version == WFSVersion.VERSION_2_0_0) {
            return Constants.GET_FEATURE_BY_ID_2_0_0.equals(storedQueryId);
        }
        if (version == WFSVersion.VERSION_2_0_2) {
            return Constants.GET_FEATURE_BY_ID_2_0_2.equals(storedQueryId);
        }
        return false;
    }
}
