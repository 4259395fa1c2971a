/*
 * Holds an analyst project's view and functionality settings for Jackson. The functionality
 * profile and the map view are required constructor arguments. The parent project, data binds,
 * queries and brand are optional and set through setters after construction. The list getters
 * return null when a list is unset, and otherwise a read-only view over the list the setter
 * received. Unknown JSON properties are ignored and the output order is fixed.
 */
package com.zalberio.midev.namedresource.service.definition.analyst.project;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalberio.midev.util.ArgumentValidator;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * View and functionality settings of an analyst Project
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "functionalityProfile",
        "mapView",
        "parentProject",
        "dataBinds",
        "queries",
        "brand"
})
public final class ProjectSettings implements Serializable {

    private final String m_functionalityProfile;
    private final MapView m_mapView;
    private String m_parentProject;
    private List<String> m_dataBinds;
    private List<String> m_queries;
    private String m_brand;

    @JsonCreator
    public ProjectSettings(@JsonProperty(value = "functionalityProfile", required = true) String functionalityProfile,
                           @JsonProperty(value = "mapView", required = true) MapView mapView) {
        // The profile string is checked through ArgumentValidator. A null map view throws
        // NullPointerException with the given message.
        ArgumentValidator.assertNotEmptyString("functionalityProfile", functionalityProfile);
        Objects.requireNonNull(mapView, "MapView can not be null");

        m_functionalityProfile = functionalityProfile;
        m_mapView = mapView;
    }

    public String getParentProject() {
        return m_parentProject;
    }

    // Stores the string as it is, with no check, so passing null clears the parent project.
    public void setParentProject(String parentMapProjectRef) {
        this.m_parentProject = parentMapProjectRef;
    }

    public String getFunctionalityProfile() {
        return m_functionalityProfile;
    }

    // Returns null rather than an empty list when the value was never set, so absent and empty
    // stay distinct.
    public List<String> getDataBinds() {
        if (m_dataBinds == null) {
            return null;
        }

        return Collections.unmodifiableList(m_dataBinds);
    }

    public void setDataBinds(List<String> dataBinds) {
        this.m_dataBinds = dataBinds;
    }

    public List<String> getQueries() {
        if (m_queries == null) {
            return null;
        }

        return Collections.unmodifiableList(m_queries);
    }

    // The list is kept by reference, so later changes by the caller show through getQueries.
    public void setQueries(List<String> namedQueries) {
        this.m_queries = namedQueries;
    }

    public MapView getMapView() {
        return m_mapView;
    }

    public String getBrand() {
        return m_brand;
    }

    public void setBrand(String brand) {
        this.m_brand = brand;
    }
}
