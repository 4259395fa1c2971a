/*
 * Holds an analyst project that Jackson reads from and writes to JSON. The constructor requires
 * the settings and the base maps, rejecting null settings and checking the base-map list through
 * ArgumentValidator. Business-map groups are optional and are set afterwards. Unknown JSON
 * properties are ignored, the output property order is fixed, and the list getters return
 * read-only views over the stored lists.
 */
package com.zalberio.midev.namedresource.service.definition.analyst.project;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalberio.midev.namedresource.service.definition.analyst.project.map.BaseMap;
import com.zalberio.midev.namedresource.service.definition.analyst.project.map.Group;
import com.zalberio.midev.util.ArgumentValidator;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Definition of the analyst Project
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "settings",
        "businessMapGroups",
        "baseMaps"
})
public final class Project implements Serializable{

    private final ProjectSettings m_settings;
    private final List<BaseMap> m_baseMaps;
    // This field is not final and stays null until the setter is called. The getter keeps that
    // null instead of returning an empty list.
    private List<Group> m_businessMaps;
    // The thumbnail is left out of the JSON form.
    @JsonIgnore
    private String m_thumbnail;

    @JsonCreator
    public Project(@JsonProperty(value = "settings", required = true) ProjectSettings projectSettings,
                   @JsonProperty(value = "baseMaps", required = true) List<BaseMap> baseMaps) {
        Objects.requireNonNull(projectSettings, "projectSettings can not be null");
        ArgumentValidator.assertNotEmptyIterable("baseMaps", baseMaps);

        m_settings = projectSettings;
        // The list is stored by reference, so later changes by the caller still show through
        // getBaseMaps.
        m_baseMaps = baseMaps;
    }

    public ProjectSettings getSettings() {
        return m_settings;
    }

    // The getter's name maps to the JSON property "businessMapGroups" listed in the property
    // order.
    public List<Group> getBusinessMapGroups() {
        if (m_businessMaps == null) {
            return null;
        }

        return Collections.unmodifiableList(m_businessMaps);
    }

    public void setBusinessMapGroups(List<Group> businessMaps) {
        this.m_businessMaps = businessMaps;
    }

    public List<BaseMap> getBaseMaps() {
        return Collections.unmodifiableList(m_baseMaps);
    }
}
