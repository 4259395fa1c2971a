/*
 * Concrete project model with required ProjectSettings, a list of base maps, and an optional
 * thumbnail and business map group list. write emits a Project element that contains, in order,
 * the thumbnail, the settings, the business map groups when any exist, and the base map list. The
 * static write serializes any IProject the same way by first copying its getter values into a
 * Project.
 */
package com.zalberio.midev.analyst.resource.project;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.map.BaseMap;
import com.zalberio.midev.analyst.resource.project.map.Group;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

public final class Project implements IProject, IWritable {

    private String m_thumbnail;

    private final ProjectSettings m_projectSettings;

    private List<Group> m_businessMaps;

    private final List<BaseMap> m_baseMaps;

    /**
     * The public constructor starts with no thumbnail and no business map groups; both are set
     * later through their setters.
     */
    public Project(ProjectSettings projectSettings, List<BaseMap> baseMaps) {
        this(projectSettings, baseMaps, null, null);
    }

    private Project(IProject project) {
        this(project.getProjectSettings(), project.getBaseMaps(), project.getThumbnail(),
                project.getBusinessMapGroups());
    }

    /**
     * The lists are stored by reference, not copied, so later changes to a caller's list show up
     * in the getters and in write.
     */
    private Project(ProjectSettings projectSettings, List<BaseMap> baseMaps, String thumbnail,
            List<Group> businessMaps) {
        m_projectSettings = Objects.requireNonNull(projectSettings, "projectSettings can not be null");
        ArgumentValidator.assertNotEmpty("baseMaps", baseMaps);
        m_baseMaps = baseMaps;
        m_thumbnail = thumbnail;
        m_businessMaps = businessMaps;
    }

    @Override
    public void setThumbnail(String thumbnail) {
        m_thumbnail = thumbnail;
    }

    @Override
    public String getThumbnail() {
        return m_thumbnail;
    }

    @Override
    public ProjectSettings getProjectSettings() {
        return m_projectSettings;
    }

    /**
     * Returns null rather than an empty list when no groups were set; otherwise it returns an
     * unmodifiable view that still reflects changes to the stored list.
     */
    @Override
    public List<Group> getBusinessMapGroups() {
        if (m_businessMaps == null) {
            return null;
        }
        return Collections.unmodifiableList(m_businessMaps);
    }

    public void setBusinessMapGroups(List<Group> businessMaps) {
        m_businessMaps = businessMaps;
    }

    @Override
    public List<BaseMap> getBaseMaps() {
        return Collections.unmodifiableList(m_baseMaps);
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("Project", "http://www.zalberio.com/mxp");
        xmlWriter.writeNamespacePrefixDefinition("mxp", "http://www.zalberio.com/mxp");
        // The thumbnail text goes into a Base64String child of Thumbnail, and the whole Thumbnail
        // element is omitted when no thumbnail is set.
        if (m_thumbnail != null) {
            xmlWriter.writeStartElement("Thumbnail", "http://www.zalberio.com/mxp");
            xmlWriter.writeElementString("Base64String", "http://www.zalberio.com/mxp", m_thumbnail);
            xmlWriter.writeEndElement();
        }
        m_projectSettings.write(xmlWriter);
        // Null and empty group lists both produce no BusinessMapGroupList element, whereas
        // BaseMapList is always written.
        if (CollectionUtils.isNotEmpty(m_businessMaps)) {
            writeBusinessMaps(xmlWriter);
        }
        writeBaseMaps(xmlWriter);
        xmlWriter.writeEndElement();
    }

    public static void write(IProject project, IXmlWriter xmlWriter) {
        new Project(project).write(xmlWriter);
    }

    private void writeBusinessMaps(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("BusinessMapGroupList", "http://www.zalberio.com/mxp");
        for (Group group : m_businessMaps) {
            group.write(xmlWriter);
        }
        xmlWriter.writeEndElement();
    }

    private void writeBaseMaps(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("BaseMapList", "http://www.zalberio.com/mxp");
        for (BaseMap baseMap : m_baseMaps) {
            baseMap.write(xmlWriter);
        }
        xmlWriter.writeEndElement();
    }
}
