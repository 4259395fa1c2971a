/*
 * Pairs a JTS geometry with its spatial context and derives the envelope, type name and WKT text
 * from the JTS object on each call. The JTS geometry is kept as given, and getJTSGeometry returns
 * that same object.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import org.locationtech.jts.geom.Geometry;

/**
 * A feature geometry of any kind, held as a JTS geometry in the coordinates of its coordinate system.
 */
@PublicAPI
public class FeatureGeometry implements IFeatureGeometry
{
    private final SpatialInfo m_spatialInfo;
    private final Geometry m_geometry;

    @PrivateAPI
    public FeatureGeometry(SpatialInfo spatialInfo, Geometry geometry)
    {
        m_spatialInfo = spatialInfo;
        m_geometry = geometry;
    }

    @Override
    public SpatialInfo getSpatialInfo()
    {
        return m_spatialInfo;
    }

    @Override
    public Envelope getEnvelope()
    {
        org.locationtech.jts.geom.Envelope e = m_geometry.getEnvelopeInternal();
        // JTS gives an empty geometry a null envelope; that case yields an empty Envelope in the
        // same context instead of reading its min and max values.
        return e.isNull() ? new Envelope(m_spatialInfo) : new Envelope(e.getMinX(), e.getMinY(), e.getMaxX(), e.getMaxY(), m_spatialInfo);
    }

    @Override
    public String getType()
    {
        return m_geometry.getGeometryType();
    }

    @PrivateAPI
    public Geometry getJTSGeometry()
    {
        return m_geometry;
    }

    @Override
    public String toString()
    {
        return m_geometry.toText();
    }
}
