package com.zalberio.midev.geometry;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.transform.CoordTransform;
import com.zalberio.midev.geometry.impl.FeatureGeometry;
import com.zalberio.midev.geometry.impl.Point;
import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateFilter;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

/**
 * Conversions of geometries and envelopes between coordinate systems, and the hand-over of
 * geometries to JTS.
 */
@PublicAPI
public final class GeometryUtilities
{
    private static final GeometryFactory JTS_FACTORY = new GeometryFactory();

    /** Points taken along each edge of an envelope when it is converted. */
    private static final int EDGE_POINTS = 16;

    private GeometryUtilities()
    {
    }

    /**
     * Returns the geometry in the given coordinate system: the geometry itself when its own is
     * equivalent, else a transformed copy.
     */
    public static IGeometry convertIfNecessary(IGeometry geometry, CoordSys coordSys)
    {
        if (geometry.getCoordSys().equivalent(coordSys))
        {
            return geometry;
        }
        final CoordTransform transform = geometry.getCoordSys().createCoordTransform(coordSys);
        SpatialInfo spatialInfo = SpatialInfo.create(coordSys);
        if (geometry instanceof IPoint)
        {
            return new Point(spatialInfo, transform.transform(((IPoint) geometry).getDirectPosition(), null));
        }
        Geometry copy = toJTS(geometry).copy();
        copy.apply(new CoordinateFilter()
        {
            @Override
            public void filter(Coordinate c)
            {
                DirectPosition p = transform.transform(new DirectPosition(c.x, c.y), null);
                c.x = p.getX();
                c.y = p.getY();
            }
        });
        copy.geometryChanged();
        return new FeatureGeometry(spatialInfo, copy);
    }

    /**
     * Returns the envelope in the coordinate system of spatialInfo: the envelope itself when its
     * own is equivalent, else the bounds of its edges transformed.
     */
    public static Envelope convertIfNecessary(Envelope envelope, SpatialInfo spatialInfo)
    {
        CoordSys source = envelope.getSpatialInfo().getCoordSys();
        if (envelope.isEmpty() || source.equivalent(spatialInfo.getCoordSys()))
        {
            return envelope;
        }
        CoordTransform transform = source.createCoordTransform(spatialInfo.getCoordSys());
        Envelope result = new Envelope(spatialInfo);
        for (int i = 0; i <= EDGE_POINTS; i++)
        {
            double x = envelope.getLLX() + envelope.getExtentX() * i / EDGE_POINTS;
            double y = envelope.getLLY() + envelope.getExtentY() * i / EDGE_POINTS;
            DirectPosition[] edgePoints = { new DirectPosition(x, envelope.getLLY()), new DirectPosition(x, envelope.getURY()),
                    new DirectPosition(envelope.getLLX(), y), new DirectPosition(envelope.getURX(), y) };
            for (DirectPosition edgePoint : edgePoints)
            {
                DirectPosition p = transform.transform(edgePoint, null);
                result.extend(p.getX(), p.getY());
            }
        }
        return result;
    }

    /**
     * The JTS form of a geometry, in the coordinates of its coordinate system.
     */
    @PrivateAPI
    public static Geometry toJTS(IGeometry geometry)
    {
        if (geometry instanceof FeatureGeometry)
        {
            return ((FeatureGeometry) geometry).getJTSGeometry();
        }
        if (geometry instanceof IPoint)
        {
            IPoint point = (IPoint) geometry;
            return JTS_FACTORY.createPoint(new Coordinate(point.getX(), point.getY()));
        }
        if (geometry instanceof IRectangle)
        {
            Envelope e = geometry.getEnvelope();
            return JTS_FACTORY.toGeometry(e.isEmpty() ? new org.locationtech.jts.geom.Envelope()
                    : new org.locationtech.jts.geom.Envelope(e.getLLX(), e.getURX(), e.getLLY(), e.getURY()));
        }
        throw new IllegalArgumentException("Unsupported geometry: " + geometry);
    }
}
