/*
 * Stores a spatial context and its own Envelope rebuilt from the given one. getEnvelope returns a
 * copy of that envelope, and getType always reports "Rectangle".
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IRectangle;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.util.PublicAPI;

/**
 * A rectangle geometry with the bounds of an envelope.
 */
@PublicAPI
public class Rectangle implements IRectangle
{
    private final SpatialInfo m_spatialInfo;
    private final Envelope m_envelope;

    public Rectangle(SpatialInfo spatialInfo, Envelope envelope)
    {
        m_spatialInfo = spatialInfo;
        // The envelope is rebuilt from its double rectangle with this rectangle's spatialInfo, so
        // the stored bounds carry this context even when the given envelope had another.
        m_envelope = new Envelope(envelope.asDoubleRect(), spatialInfo);
    }

    public Rectangle(SpatialInfo spatialInfo, DirectPosition lowerLeft, DirectPosition upperRight)
    {
        this(spatialInfo, new Envelope(lowerLeft, upperRight, spatialInfo));
    }

    @Override
    public SpatialInfo getSpatialInfo()
    {
        return m_spatialInfo;
    }

    @Override
    public Envelope getEnvelope()
    {
        return m_envelope.getCopy();
    }

    @Override
    public String getType()
    {
        return "Rectangle";
    }

    @Override
    public String toString()
    {
        return "Rectangle(" + m_envelope + ")";
    }
}
