package com.zalberio.midev.namedresource.service.definition.analyst.project.map;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalberio.midev.namedresource.service.definition.analyst.Extents;
import com.zalberio.midev.namedresource.service.definition.analyst.ImageTileMimeType;
import com.zalberio.midev.namedresource.service.definition.analyst.project.layer.FMNInfo;
import com.zalberio.midev.util.ArgumentValidator;

/**
 * Business map backed by a feature layer; general map properties are kept in {@link MapProperties}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "type",
        "name",
        "copyright",
        "visible",
        "opacity",
        "tileHeight",
        "tileWidth",
        "resourceID",
        "tableRef",
        "queryEnabled",
        "csvExportEnabled",
        "mapInformationEnabled",
        "caseSensitiveSearchEnabled",
        "labelVisibilityEnabled",
        "fmnCategory",
        "searchWidth",
        "cacheAge",
        "projection",
        "maxZoom",
        "imageMimeType",
        "bounds",
        "fmnOptions"
})
public final class FeatureLayerBusinessMap implements IBusinessMap {
    // m_support and m_properties are final and created together in the constructor. The getters
    // below forward to one or the other instead of copying their state.
    private final BusinessMapSupport m_support;
    private final int m_searchWidth;
    private final String m_resourceID;
    private final boolean m_queryEnabled;
    private final boolean m_csvExportEnabled;
    private final boolean m_mapInformationEnabled;
    private final boolean m_caseSensitiveSearchEnabled;
    private final boolean m_labelVisibilityEnabled;
    // Ignored for JSON so the nested object is not written as its own property. Its values reach
    // JSON only through the flat getters and setters of this class.
    @JsonIgnore
    private final MapProperties m_properties;
    @JsonProperty("fmnOptions")
    private FMNInfo m_fmnOptions;
    @JsonProperty("tableRef")
    private String m_tableRef;

    @JsonCreator
    public FeatureLayerBusinessMap(@JsonProperty(value = "visible", required = true) boolean visible,
                       @JsonProperty(value = "name", required = true) String name,
                       @JsonProperty(value = "opacity", required = true) float opacity,
                       @JsonProperty(value = "tileHeight", required = true) int tileHeight,
                       @JsonProperty(value = "tileWidth", required = true) int tileWidth,
                       @JsonProperty(value = "resourceID", required = true) String resourceID,
                       @JsonProperty(value = "searchWidth", required = true) int searchWidth,
                       @JsonProperty(value = "queryEnabled", required = true) boolean queryEnabled,
                       @JsonProperty(value = "csvExportEnabled", required = true) boolean csvExportEnabled,
                       @JsonProperty(value = "mapInformationEnabled", required = true) boolean mapInformationEnabled,
                       @JsonProperty(value = "caseSensitiveSearchEnabled", required = true) boolean caseSensitiveSearchEnabled,
                       @JsonProperty(value = "labelVisibilityEnabled", required = true) boolean labelVisibilityEnabled)
    {
        // name and resourceID are checked first, before any MapProperties is built. Opacity, tile
        // sizes and searchWidth pass through unchecked.
        ArgumentValidator.assertNotEmptyString("name", name);
        ArgumentValidator.assertNotEmptyString("resourceID", resourceID);
        // Order matters here: the support is built around this same MapProperties instance, so it
        // must exist first. Reading the final field before this assignment would not compile.
        m_properties = new MapProperties(visible, name, opacity, tileHeight, tileWidth);
        m_support = new BusinessMapSupport(m_properties);
        this.m_resourceID = resourceID;
        this.m_searchWidth = searchWidth;
        this.m_queryEnabled = queryEnabled;
        this.m_csvExportEnabled = csvExportEnabled;
        this.m_mapInformationEnabled = mapInformationEnabled;
        this.m_caseSensitiveSearchEnabled = caseSensitiveSearchEnabled;
        this.m_labelVisibilityEnabled = labelVisibilityEnabled;
    }

    public String getResourceID() {
        return m_resourceID;
    }

    public int getSearchWidth() {
        return m_searchWidth;
    }

    public FMNInfo getFmnOptions() {
        return m_fmnOptions;
    }
    public void setFmnOptions(FMNInfo fmnInfo){
        this.m_fmnOptions = fmnInfo;
    }

    public boolean isQueryEnabled() {
        return m_queryEnabled;
    }

    public boolean isCsvExportEnabled() {
        return m_csvExportEnabled;
    }

    public boolean isCaseSensitiveSearchEnabled() {
        return m_caseSensitiveSearchEnabled;
    }

    public boolean isMapInformationEnabled() {
        return m_mapInformationEnabled;
    }

    public boolean isLabelVisibilityEnabled() {
        return m_labelVisibilityEnabled;
    }

    @Override
    public String getCopyright() {
        return m_support.getCopyright();
    }

    public void setCopyright(String copyright) {
        m_support.setCopyright(copyright);
    }

    // Hidden from JSON like the field, so the properties are not serialized a second time as a
    // nested object beside the flat keys.
    @JsonIgnore
    @Override
    public MapProperties getMapProperties() {
        return m_support.getMapProperties();
    }

    @Override
    public Extents getBounds() {
        return m_support.getBounds();
    }

    public void setBounds(Extents bounds) {
        m_support.setBounds(bounds);
    }

    public boolean isVisible() {
        return m_properties.isVisible();
    }

    public String getName() {
        return m_properties.getName();
    }

    public float getOpacity() {
        return m_properties.getOpacity();
    }

    public int getTileHeight() {
        return m_properties.getTileHeight();
    }

    public int getTileWidth() {
        return m_properties.getTileWidth();
    }

    // The optional map settings from here on are kept in the shared MapProperties. The Integer and
    // String values may be null, and setting null here writes null into that shared object.
    public String getFmnCategory() {
        return m_properties.getFmnCategory();
    }

    public void setFmnCategory(String fmnCategory) {
        m_properties.setFmnCategory(fmnCategory);
    }

    public String getProjection() {
        return m_properties.getProjection();
    }

    public void setProjection(String projection) {
        m_properties.setProjection(projection);
    }

    public Integer getCacheAge() {
        return m_properties.getCacheAge();
    }

    public void setCacheAge(Integer cacheAge) {
        m_properties.setCacheAge(cacheAge);
    }

    public ImageTileMimeType getImageMimeType() {
        return m_properties.getImageMimeType();
    }

    public void setImageMimeType(ImageTileMimeType imageMimeType) {
        m_properties.setImageMimeType(imageMimeType);
    }

    public Integer getMaxZoom() {
        return m_properties.getMaxZoom();
    }

    public void setMaxZoom(Integer maxZoom) {
        m_properties.setMaxZoom(maxZoom);
    }

    public String getTableRef() {
        return m_tableRef;
    }

    // Stored on this class rather than in MapProperties, and accepts null.
    public void setTableRef(String tableRef) {
        this.m_tableRef = tableRef;
    }
}
