package com.zalberio.midev.coordsys.transform;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.util.PublicAPI;

import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * Transforms positions from one coordinate system into another (through proj4j).
 */
@PublicAPI
public final class CoordTransform
{
    private static final CoordinateTransformFactory TRANSFORM_FACTORY = new CoordinateTransformFactory();

    private final CoordinateTransform m_transform;

    public CoordTransform(CoordSys source, CoordSys target)
    {
        m_transform = TRANSFORM_FACTORY.createTransform(source.getCRS(), target.getCRS());
    }

    /**
     * Transforms the X and Y of source into destination (a new position when null) and returns it.
     * Z and M are kept.
     */
    public DirectPosition transform(DirectPosition source, DirectPosition destination)
    {
        ProjCoordinate result = m_transform.transform(new ProjCoordinate(source.getX(), source.getY()), new ProjCoordinate());
        if (destination == null)
        {
            destination = new DirectPosition();
        }
        destination.set(result.x, result.y, source.getZ(), source.getM());
        return destination;
    }
}
