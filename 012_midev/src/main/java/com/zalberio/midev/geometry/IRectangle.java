package com.zalberio.midev.geometry;

import com.zalberio.midev.util.PublicAPI;

/**
 * An axis-aligned rectangle as a geometry.
 */
@PublicAPI
public interface IRectangle extends IFeatureGeometry
{
}
