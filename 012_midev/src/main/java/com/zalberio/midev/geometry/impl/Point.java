/*
 * Holds a spatial context and one position. The position is taken in and handed out as new
 * DirectPosition objects, so callers never hold the stored instance.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.util.PublicAPI;

/**
 * A point at one position.
 */
@PublicAPI
public class Point implements IPoint
{
    private final SpatialInfo m_spatialInfo;
    private final DirectPosition m_position;

    public Point(SpatialInfo spatialInfo, DirectPosition position)
    {
        m_spatialInfo = spatialInfo;
        m_position = new DirectPosition(position);
    }

    @Override
    public SpatialInfo getSpatialInfo()
    {
        return m_spatialInfo;
    }

    @Override
    public Envelope getEnvelope()
    {
        // Both corners are the stored position, so the bounds cover a single location.
        return new Envelope(m_position, m_position, m_spatialInfo);
    }

    @Override
    public double getX()
    {
        return m_position.getX();
    }

    @Override
    public double getY()
    {
        return m_position.getY();
    }

    @Override
    public DirectPosition getDirectPosition()
    {
        // Returns a new DirectPosition on each call rather than the stored one.
        return new DirectPosition(m_position);
    }

    @Override
    public String toString()
    {
        return "Point(" + m_position + "; " + m_spatialInfo + ")";
    }
}
