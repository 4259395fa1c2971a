/*
 * Maps each string allowed by the ResourceType schema type to a Java constant, so JAXB can read
 * and write the resourceType attribute as an enum. Each constant keeps its exact wire string.
 * value() gives that string back, and fromValue() finds the constant for a string by scanning the
 * constants in declaration order, rejecting any string that matches none.
 * SearchNamedResourceRequest treats an absent attribute as ALL.
 */
package com.zalberio.midev.service.namedresource.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResourceType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ResourceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="All"/>
 *     &lt;enumeration value="NamedWFSConfiguration"/>
 *     &lt;enumeration value="NamedWMSConfiguration"/>
 *     &lt;enumeration value="NamedWMTSLayer"/>
 *     &lt;enumeration value="NamedWMTSConfiguration"/>
 *     &lt;enumeration value="NamedFeatureConfiguration"/>
 *     &lt;enumeration value="NamedMappingConfiguration"/>
 *     &lt;enumeration value="NamedMapTilingConfiguration"/>
 *     &lt;enumeration value="NamedMapAndView"/>
 *     &lt;enumeration value="NamedLabelLayer"/>
 *     &lt;enumeration value="NamedBarLayer"/>
 *     &lt;enumeration value="NamedPieLayer"/>
 *     &lt;enumeration value="NamedGraduatedSymbolLayer"/>
 *     &lt;enumeration value="NamedFeatureLayer"/>
 *     &lt;enumeration value="NamedTable"/>
 *     &lt;enumeration value="NamedConnection"/>
 *     &lt;enumeration value="NamedGridStyle"/>
 *     &lt;enumeration value="NamedRasterStyle"/>
 *     &lt;enumeration value="NamedCompositeStyle"/>
 *     &lt;enumeration value="NamedTextStyle"/>
 *     &lt;enumeration value="NamedAreaStyle"/>
 *     &lt;enumeration value="NamedLineStyle"/>
 *     &lt;enumeration value="NamedPointStyle"/>
 *     &lt;enumeration value="NamedTile"/>
 *     &lt;enumeration value="NamedLineChartLayer"/>
 *     &lt;enumeration value="NamedLineLinkageLayer"/>
 *     &lt;enumeration value="NamedGroupLayer"/>
 *     &lt;enumeration value="NamedResourceMetadata"/>
 *     &lt;enumeration value="NamedFeatureLabelSource"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResourceType")
@XmlEnum
public enum ResourceType
{
    /**
     * ALL is what SearchNamedResourceRequest.getResourceType returns when no resourceType
     * attribute was set, so it serves as that request's default.
     */
    @XmlEnumValue("All")
	ALL("All"),
    @XmlEnumValue("NamedWFSConfiguration")
    NAMED_WFS_CONFIGURATION("NamedWFSConfiguration"),
    @XmlEnumValue("NamedWMSConfiguration")
    NAMED_WMS_CONFIGURATION("NamedWMSConfiguration"),
    @XmlEnumValue("NamedWMTSLayer")
    NAMED_WMTS_LAYER("NamedWMTSLayer"),
    @XmlEnumValue("NamedWMTSConfiguration")
   NAMED_WMTS_CONFIGURATION("NamedWMTSConfiguration"),
    @XmlEnumValue("NamedFeatureConfiguration")
    NAMED_FEATURE_CONFIGURATION("NamedFeatureConfiguration"),
    @XmlEnumValue("NamedMappingConfiguration")
    NAMED_MAPPING_CONFIGURATION("NamedMappingConfiguration"),
    @XmlEnumValue("NamedMapTilingConfiguration")
    NAMED_MAP_TILING_CONFIGURATION("NamedMapTilingConfiguration"),
    @XmlEnumValue("NamedMapAndView")
    NAMED_MAP_AND_VIEW("NamedMapAndView"),
    @XmlEnumValue("NamedLabelLayer")
    NAMED_LABEL_LAYER("NamedLabelLayer"),
    @XmlEnumValue("NamedBarLayer")
    NAMED_BAR_LAYER("NamedBarLayer"),
    @XmlEnumValue("NamedPieLayer")
    NAMED_PIE_LAYER("NamedPieLayer"),
    @XmlEnumValue("NamedGraduatedSymbolLayer")
    NAMED_GRADUATED_SYMBOL_LAYER("NamedGraduatedSymbolLayer"),
    @XmlEnumValue("NamedFeatureLayer")
    NAMED_FEATURE_LAYER("NamedFeatureLayer"),
    @XmlEnumValue("NamedTable")
    NAMED_TABLE("NamedTable"),
    @XmlEnumValue("NamedConnection")
    NAMED_CONNECTION("NamedConnection"),
    @XmlEnumValue("NamedGridStyle")
    NAMED_GRID_STYLE("NamedGridStyle"),
    @XmlEnumValue("NamedRasterStyle")
    NAMED_RASTER_STYLE("NamedRasterStyle"),
    @XmlEnumValue("NamedCompositeStyle")
    NAMED_COMPOSITE_STYLE("NamedCompositeStyle"),
    @XmlEnumValue("NamedTextStyle")
    NAMED_TEXT_STYLE("NamedTextStyle"),
    @XmlEnumValue("NamedAreaStyle")
    NAMED_AREA_STYLE("NamedAreaStyle"),
    @XmlEnumValue("NamedLineStyle")
    NAMED_LINE_STYLE("NamedLineStyle"),
    @XmlEnumValue("NamedPointStyle")
    NAMED_POINT_STYLE("NamedPointStyle"),
    @XmlEnumValue("NamedTile")
    NAMED_TILE("NamedTile"),
    @XmlEnumValue("NamedLineChartLayer")
    NAMED_LINE_CHART_LAYER("NamedLineChartLayer"),
    @XmlEnumValue("NamedLineLinkageLayer")
    NAMED_LINE_LINKAGE_LAYER("NamedLineLinkageLayer"),
    @XmlEnumValue("NamedGroupLayer")
    NAMED_GROUP_LAYER("NamedGroupLayer"),
    @XmlEnumValue("NamedResourceMetadata")
    NAMED_RESOURCE_METADATA("NamedResourceMetadata"),
    @XmlEnumValue("NamedFeatureLabelSource")
    NAMED_FEATURE_LABEL_SOURCE("NamedFeatureLabelSource");
    
    /**
     * The exact schema string for this constant. Constant names differ from it in case and
     * underscores, so this field, not name(), is what matches the XML.
     */
    private final String value;

    /**
     * Runs once per constant when the enum class loads, storing that constant's string.
     */
    ResourceType(String v) {
        value = v;
    }

    /**
     * Returns the schema string rather than the constant name; for example, NAMED_MAP_AND_VIEW
     * gives "NamedMapAndView".
     */
    public String value() {
        return value;
    }

    /**
     * Inverse of value(): fromValue("NamedTable") returns NAMED_TABLE.
     */
    public static ResourceType fromValue(String v) {
        // Linear search over every constant in declaration order; the set is fixed, so the cost
        // per call stays constant.
        for (ResourceType c: ResourceType.values()) {
            // The comparison is exact and case-sensitive, so "namedtable" or " NamedTable" match
            // nothing. A null argument never matches because equals(null) is false, so it falls
            // through to the throw.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for any string that matches no constant, with the rejected string as the message
        // (a null message when v is null).
        throw new IllegalArgumentException(v);
    }

}
