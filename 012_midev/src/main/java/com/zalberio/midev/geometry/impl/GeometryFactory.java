/*
 * Holds one spatial context and builds Rectangle objects in it, so every rectangle made by one
 * factory shares that context.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IRectangle;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.util.PublicAPI;

/**
 * Makes geometries in one spatial context.
 */
@PublicAPI
public class GeometryFactory
{
    private final SpatialInfo m_spatialInfo;

    public GeometryFactory(SpatialInfo spatialInfo)
    {
        m_spatialInfo = spatialInfo;
    }

    public IRectangle newRectangle(Envelope envelope)
    {
        return new Rectangle(m_spatialInfo, envelope);
    }

    public IRectangle newRectangle(DirectPosition lowerLeft, DirectPosition upperRight)
    {
        // The two corners become an Envelope in the factory's context, then go through the
        // envelope overload.
        return newRectangle(new Envelope(lowerLeft, upperRight, m_spatialInfo));
    }
}
