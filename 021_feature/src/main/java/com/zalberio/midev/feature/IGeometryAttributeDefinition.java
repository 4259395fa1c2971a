package com.zalberio.midev.feature;

import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.util.PublicAPI;

/**
 * A geometry column, with the spatial context of its values.
 */
@PublicAPI
public interface IGeometryAttributeDefinition extends IAttributeDefinition
{
    SpatialInfo getSpatialInfo();
}
