/*
 * Lists the kinds of map service, each tied to the string that stands for it in the written XML,
 * as BaseMap writes it with value().
 */
package com.zalberio.midev.analyst.resource.project.map;

/**
 * Enum representing the kind of service a map is served by.
 */
public enum MapServiceType
{
    MAPPING("mapping"),
    MAP_TILING("tiling"),
    BING_MAP("bingMap"),
    THIRD_PARTY_TILING("thirdPartyTiling"),
    WMS("wms"),
    OPEN_STREET_MAP("openStreetMap"),
    GOOGLE_MAP("googleMap");

    private final String m_value;

    MapServiceType(String value) { m_value = value; }

    public String value() { return m_value; }

    /**
     * Matching ignores case, e.g. "WMS" gives WMS and "BINGMAP" gives BING_MAP. An unknown value
     * or null matches nothing, so the loop ends and IllegalArgumentException is thrown.
     */
    public static MapServiceType fromValue(String value) {
        for (MapServiceType type: MapServiceType.values()) {
            if (type.m_value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
