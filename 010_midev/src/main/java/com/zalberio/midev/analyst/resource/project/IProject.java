/*
 * Read contract shared by Project and NamedProject: settings, base maps, optional business map
 * groups and a settable thumbnail.
 */
package com.zalberio.midev.analyst.resource.project;

import com.zalberio.midev.analyst.resource.project.map.BaseMap;
import com.zalberio.midev.analyst.resource.project.map.Group;

import java.util.List;

public interface IProject {

    String getThumbnail();

    void setThumbnail(String thumbnail);

    ProjectSettings getProjectSettings();

    List<Group> getBusinessMapGroups();

    List<BaseMap> getBaseMaps();
}
