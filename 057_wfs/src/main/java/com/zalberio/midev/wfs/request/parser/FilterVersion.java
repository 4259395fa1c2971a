package com.zalberio.midev.wfs.request.parser;

/**
 * The versions of the OGC filter encoding: LEGACY is filter 1.0 (WFS 1.0.0).
 */
public enum FilterVersion {
    LEGACY,
    VERSION_1_1,
    VERSION_2_0;

    public static String filterVersionNamespace(FilterVersion version) {
        return version == VERSION_2_0 ? "http://www.opengis.net/fes/2.0" : "http://www.opengis.net/ogc";
    }
}
