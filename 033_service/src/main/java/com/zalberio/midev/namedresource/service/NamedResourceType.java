/*
 * Maps each kind of named resource to its prefixed type string, such as "mi:NamedTable" or
 * "nt:folder", and converts in both directions. fromValue and isSupported scan values() for an
 * exact, case-sensitive match on the stored string. getSimpleName drops the prefix, and Jackson
 * writes that simple name whenever a constant is serialized. Each constant holds one immutable
 * string, so nothing else is shared.
 */
package com.zalberio.midev.namedresource.service;

import com.fasterxml.jackson.annotation.JsonValue;

public enum NamedResourceType {

    NAMED_WFS_CONFIGURATION("mi:NamedWFSConfiguration"),
    NAMED_WMS_CONFIGURATION("mi:NamedWMSConfiguration"),
    NAMED_WMTS_CONFIGURATION("mi:NamedWMTSConfiguration"),
    NAMED_WMTS_LAYER("mi:NamedWMTSLayer"),
    NAMED_FEATURE_CONFIGURATION("mi:NamedFeatureConfiguration"),
    NAMED_MAPPING_CONFIGURATION("mi:NamedMappingConfiguration"),
    NAMED_MAP_TILING_CONFIGURATION("mi:NamedMapTilingConfiguration"),
    NAMED_MAP_AND_VIEW("mi:NamedMapAndView"),
    NAMED_LABEL_LAYER("mi:NamedLabelLayer"),
    NAMED_BAR_LAYER("mi:NamedBarLayer"),
    NAMED_PIE_LAYER("mi:NamedPieLayer"),
    NAMED_GRADUATED_SYMBOL_LAYER("mi:NamedGraduatedSymbolLayer"),
    NAMED_FEATURE_LAYER("mi:NamedFeatureLayer"),
    NAMED_LINE_CHART_LAYER("mi:NamedLineChartLayer"),
    NAMED_LINE_LINKAGE_LAYER("mi:NamedLineLinkageLayer"),
    NAMED_GROUP_LAYER("mi:NamedGroupLayer"),
    NAMED_TABLE("mi:NamedTable"),
    NAMED_CONNECTION("mi:NamedConnection"),
    NAMED_GRID_STYLE("mi:NamedGridStyle"),
    NAMED_RASTER_STYLE("mi:NamedRasterStyle"),
    NAMED_COMPOSITE_STYLE("mi:NamedCompositeStyle"),
    NAMED_TEXT_STYLE("mi:NamedTextStyle"),
    NAMED_AREA_STYLE("mi:NamedAreaStyle"),
    NAMED_LINE_STYLE("mi:NamedLineStyle"),
    NAMED_POINT_STYLE("mi:NamedPointStyle"),
    NAMED_TILE("mi:NamedTile"),
    NAMED_RESOURCE_METADATA("mi:NamedResourceMetadata"),
    NAMED_FEATURE_LABEL_SOURCE("mi:NamedFeatureLabelSource"),
    NAMED_DATA_BIND("mi:NamedDataBind"),
    NAMED_EXTERNAL_ROUTING_CONFIGURATION("mi:NamedExternalRoutingConfiguration"),
    NAMED_EXTERNAL_GEOCODING_CONFIGURATION("mi:NamedExternalGeocodingConfiguration"),
    NAMED_EXTERNAL_TILING_CONFIGURATION("mi:NamedExternalTilingConfiguration"),
    NAMED_EXTERNAL_WMS_CONFIGURATION("mi:NamedExternalWMSConfiguration"),
    NAMED_PRINT_TEMPLATE("mi:NamedPrintTemplate"),
    NAMED_FUNCTIONALITY_PROFILE("mi:NamedFunctionalityProfile"),
    NAMED_ANALYST_CONFIGURATION("mi:NamedAnalystConfiguration"),
    NAMED_PROJECT("mi:NamedProject"),
    /**
     * This constant uses the generic "mi:resource" value instead of a Named... type, so its simple
     * name is "resource".
     */
    NAMED_RESOURCE_ALL("mi:resource"),
    /**
     * Unlike the other constants this one has the "nt:" prefix, and its simple name is "folder".
     */
    FOLDER("nt:folder");

    private final String m_value;

    NamedResourceType(String v) {
        m_value = v;
    }

    public String value() {
        return m_value;
    }

    /**
     * Compares against the full prefixed value, so "mi:NamedTable" matches but "NamedTable" does
     * not. Unmatched input, including null, ends the loop and throws IllegalArgumentException with
     * the input as its message.
     */
    public static NamedResourceType fromValue(String v) {
        for (NamedResourceType c: values()) {
            if (c.m_value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * Uses the same scan as fromValue but returns false instead of throwing, so null or an unknown
     * string gives false.
     */
    public static boolean isSupported(String value) {
        for (NamedResourceType type: values()) {
            if (type.value().equals(value)) {
                return true;
            }
        }

        return false;
    }

    @JsonValue
    public String getSimpleName() {
        // For "mi:NamedTable" the colon is at index 2, so the substring starts at 3 and gives
        // "NamedTable". A value with no colon has indexOf -1 and would be returned whole.
        return value().substring(value().indexOf(':') + 1);
    }
}
