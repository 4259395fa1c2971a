package com.zalberio.midev.geometry;

import com.zalberio.midev.util.PublicAPI;

/**
 * A geometry as held by a feature (the value of a geometry column).
 */
@PublicAPI
public interface IFeatureGeometry extends IGeometry
{
    /**
     * The kind of geometry, e.g. "Polygon" or "MultiLineString".
     */
    String getType();
}
