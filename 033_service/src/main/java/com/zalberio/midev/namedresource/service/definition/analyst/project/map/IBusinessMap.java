package com.zalberio.midev.namedresource.service.definition.analyst.project.map;

import com.zalberio.midev.namedresource.service.definition.analyst.Extents;

import java.io.Serializable;

/**
 * A business map of an analyst project: its general map properties, bounds and copyright.
 */
public interface IBusinessMap extends Serializable {
    MapProperties getMapProperties();

    Extents getBounds();

    String getCopyright();
}
