package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.geometry.Envelope;

/**
 * Common accessors of business maps.
 */
public interface IBusinessMap
{
    MapProperties getMapProperties();
    Envelope getEnvelope();
    String getCopyright();
}
