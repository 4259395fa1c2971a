package com.zalberio.midev.geometry.operations;

import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.util.PublicAPI;

/**
 * The difference of two geometries: the part of the first that is not in the second.
 */
@PublicAPI
public class DifferenceGeometryOperation
{
    public IFeatureGeometry difference(IGeometry geom1, IGeometry geom2)
    {
        return GeometryOperations.difference(geom1, geom2);
    }
}
