/*
 * Holds one feature layer's settings as a fixed core plus three optional parts, and Jackson reads
 * it from and writes it to JSON. Deserialization goes through the annotated constructor, which
 * needs all nine core keys and passes name and resourceID to the validator. Afterwards bounds,
 * fmnOptions and tableRef are filled by setters or annotated fields, and each may stay null.
 * Getters return the stored values unchanged, and unknown JSON keys are skipped rather than
 * failing the read.
 */
package com.zalberio.midev.namedresource.service.definition.analyst.project.layer;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalberio.midev.namedresource.service.definition.analyst.Extents;
import com.zalberio.midev.util.ArgumentValidator;

import java.io.Serializable;

/**
 * Feature layer definition with its display, search and export settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "type",
        "name",
        "visible",
        "opacity",
        "searchWidth",
        "resourceID",
        "tableRef",
        "queryEnabled",
        "csvExportEnabled",
        "mapInformationEnabled",
        "caseSensitiveSearchEnabled",
        "labelVisibilityEnabled",
        "fmnOptions",
        "bounds"
})
public final class BusinessFeatureLayer implements Serializable {
    // Core settings fixed at construction; no setter changes them once Jackson or a caller has
    // built the object.
    private final String m_name;
    private final String m_resourceID;
    private final boolean m_visible;
    private final int m_searchWidth;
    private final boolean m_queryEnabled;
    private final boolean m_csvExportEnabled;
    private final boolean m_mapInformationEnabled;
    private final boolean m_caseSensitiveSearchEnabled;
    private final boolean m_labelVisibilityEnabled;
    // Optional parts stay null until a setter or the JSON binding supplies them, and nothing here
    // replaces a null with a default.
    private Extents m_bounds;
    @JsonProperty("fmnOptions")
    private FMNInfo m_fmnOptions;
    @JsonProperty("tableRef")
    private String m_tableRef;

    // Every constructor key is marked required, so JSON missing any of them fails to bind rather
    // than getting a default 0 or false. For example, a layer without searchWidth is rejected.
    @JsonCreator
    public BusinessFeatureLayer(@JsonProperty(value = "name", required = true) String name,
                                @JsonProperty(value = "visible", required = true) boolean visible,
                                @JsonProperty(value = "searchWidth", required = true) int searchWidth,
                                @JsonProperty(value = "resourceID", required = true) String resourceID,
                                @JsonProperty(value = "queryEnabled", required = true) boolean queryEnabled,
                                @JsonProperty(value = "csvExportEnabled", required = true) boolean csvExportEnabled,
                                @JsonProperty(value = "mapInformationEnabled", required = true) boolean mapInformationEnabled,
                                @JsonProperty(value = "caseSensitiveSearchEnabled", required = true) boolean caseSensitiveSearchEnabled,
                                @JsonProperty(value = "labelVisibilityEnabled", required = true) boolean labelVisibilityEnabled)
    {
        // Only name and resourceID reach the validator, and both are checked before any field is
        // written. searchWidth and the flags are stored as given, so a zero or negative width
        // passes through.
        ArgumentValidator.assertNotEmptyString("name", name);
        ArgumentValidator.assertNotEmptyString("resourceID", resourceID);
        this.m_name = name;
        this.m_visible = visible;
        this.m_searchWidth = searchWidth;
        this.m_resourceID = resourceID;
        this.m_queryEnabled = queryEnabled;
        this.m_csvExportEnabled = csvExportEnabled;
        this.m_mapInformationEnabled = mapInformationEnabled;
        this.m_caseSensitiveSearchEnabled = caseSensitiveSearchEnabled;
        this.m_labelVisibilityEnabled = labelVisibilityEnabled;
    }

    public Extents getBounds()
    {
        return m_bounds;
    }

    public void setBounds(Extents bounds) {
        this.m_bounds = bounds;
    }

    public FMNInfo getFmnOptions() {
        return m_fmnOptions;
    }

    public void setFmnOptions(FMNInfo fmnInfo){
        this.m_fmnOptions = fmnInfo;
    }

    public String getName() {
        return m_name;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public boolean isMapInformationEnabled() {
        return m_mapInformationEnabled;
    }

    public int getSearchWidth() {
        return m_searchWidth;
    }

    public String getResourceID() {
        return m_resourceID;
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

    public boolean isLabelVisibilityEnabled() {
        return m_labelVisibilityEnabled;
    }

    public String getTableRef() {
        return m_tableRef;
    }

    // Accepts null, which clears any table reference set earlier.
    public void setTableRef(String tableRef) {
        this.m_tableRef = tableRef;
    }
}
