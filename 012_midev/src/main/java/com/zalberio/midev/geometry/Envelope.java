package com.zalberio.midev.geometry;

import com.zalberio.midev.util.DoubleRect;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;

/**
 * An axis-aligned bounding box in a coordinate system. An envelope made with no corners is empty
 * until it is extended.
 */
@PublicAPI
public class Envelope implements Serializable
{
    private final DoubleRect m_rect;
    private SpatialInfo m_spatialInfo;

    public Envelope(SpatialInfo spatialInfo)
    {
        m_rect = new DoubleRect();
        m_rect.initBounds();
        m_spatialInfo = spatialInfo;
    }

    public Envelope(Envelope envelope)
    {
        m_rect = new DoubleRect(envelope.m_rect);
        m_spatialInfo = envelope.m_spatialInfo;
    }

    public Envelope(DirectPosition lowerLeft, DirectPosition upperRight, SpatialInfo spatialInfo)
    {
        m_rect = new DoubleRect(lowerLeft, upperRight);
        m_spatialInfo = spatialInfo;
    }

    public Envelope(DoubleRect rect, SpatialInfo spatialInfo)
    {
        m_rect = new DoubleRect(rect);
        m_spatialInfo = spatialInfo;
    }

    public Envelope(double x1, double y1, double x2, double y2, SpatialInfo spatialInfo)
    {
        m_rect = new DoubleRect(x1, y1, x2, y2);
        m_spatialInfo = spatialInfo;
    }

    public SpatialInfo getSpatialInfo()
    {
        return m_spatialInfo;
    }

    public double getLLX()
    {
        return m_rect.getMinX();
    }

    public double getLLY()
    {
        return m_rect.getMinY();
    }

    public double getURX()
    {
        return m_rect.getMaxX();
    }

    public double getURY()
    {
        return m_rect.getMaxY();
    }

    public DirectPosition getLowerLeft()
    {
        return new DirectPosition(getLLX(), getLLY());
    }

    public DirectPosition getUpperRight()
    {
        return new DirectPosition(getURX(), getURY());
    }

    public double getExtentX()
    {
        return m_rect.width();
    }

    public double getExtentY()
    {
        return m_rect.height();
    }

    /**
     * Returns a copy of the bounds as a rectangle.
     */
    public DoubleRect asDoubleRect()
    {
        return new DoubleRect(m_rect);
    }

    public Envelope getCopy()
    {
        return new Envelope(this);
    }

    /**
     * True when no corner was ever given (a single point is not empty).
     */
    public boolean isEmpty()
    {
        return m_rect.getMinX() > m_rect.getMaxX() || m_rect.getMinY() > m_rect.getMaxY();
    }

    public boolean contains(DirectPosition position)
    {
        return !isEmpty() && m_rect.contains(position, true);
    }

    /**
     * Grows this envelope to take in the given one (taken to be in the same coordinate system).
     */
    public void extend(Envelope envelope)
    {
        if (envelope != null && !envelope.isEmpty())
        {
            m_rect.merge(envelope.m_rect);
            if (m_spatialInfo == null)
            {
                m_spatialInfo = envelope.m_spatialInfo;
            }
        }
    }

    /**
     * Grows this envelope to take in the point (x, y).
     */
    public void extend(double x, double y)
    {
        m_rect.merge(x, y);
    }

    @Override
    public String toString()
    {
        return "Envelope(" + getLLX() + ", " + getLLY() + ", " + getURX() + ", " + getURY() + "; " + m_spatialInfo + ")";
    }
}
