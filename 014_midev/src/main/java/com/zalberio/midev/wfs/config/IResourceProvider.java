package com.zalberio.midev.wfs.config;

import com.zalberio.midev.data.ITable;

import java.util.List;

/**
 * Opens the tables behind the feature types by their resource paths.
 */
public interface IResourceProvider
{
    List<ITable> getResources(List<String> resourceNames);

    ITable getResource(String resourceName);
}
