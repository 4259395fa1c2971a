package com.zalberio.midev.wfs.config;

import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.ogc.BoundingBox;

/**
 * Helpers for reading a WFS configuration.
 */
public final class WFSConfigurationUtil
{
    private WFSConfigurationUtil()
    {
    }

    /**
     * The configured bounds as an envelope in the given spatial context.
     */
    public static Envelope createBounds(final BoundingBox bounds, final SpatialInfo spatialInfo)
    {
        return new Envelope(bounds.getX1(), bounds.getY1(), bounds.getX2(), bounds.getY2(), spatialInfo);
    }
}
