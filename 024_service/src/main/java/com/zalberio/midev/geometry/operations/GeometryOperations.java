package com.zalberio.midev.geometry.operations;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.geometry.GeometryUtilities;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.geometry.InvalidGeometryException;
import com.zalberio.midev.geometry.impl.FeatureGeometry;
import com.zalberio.midev.unit.Area;
import com.zalberio.midev.unit.ComputationType;
import com.zalberio.midev.unit.Length;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.Offset;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.util.PublicAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.operation.distance.DistanceOp;
import org.locationtech.jts.operation.union.UnaryUnionOp;
import org.locationtech.jts.operation.valid.IsValidOp;
import org.locationtech.jts.operation.valid.TopologyValidationError;

/**
 * Geometry operations, done by JTS on the coordinates. A second geometry is first converted into
 * the coordinate system of the first, which is the system of the result. CARTESIAN measures are
 * in the unit of the coordinate system (DEGREE for long/lat); SPHERICAL measures are in meters on
 * the earth taken as a sphere.
 */
@PublicAPI
public final class GeometryOperations
{
    /** Mean earth radius in meters. */
    private static final double EARTH_RADIUS = 6371008.8;

    private GeometryOperations()
    {
    }

    /**
     * @throws InvalidGeometryException when the geometry is not valid, with the reason and place
     */
    public static void assertValidGeometry(IGeometry geom)
    {
        TopologyValidationError error = new IsValidOp(jts(geom)).getValidationError();
        if (error != null)
        {
            throw new InvalidGeometryException(error.toString());
        }
    }

    /**
     * The area within the distance of the geometry; resolution is the number of segments per
     * quarter circle.
     */
    public static IFeatureGeometry buffer(IGeometry geom, Offset distance, int resolution)
    {
        LinearUnit unit = getUnit(geom.getCoordSys());
        if (unit == LinearUnit.DEGREE && distance.getUnit() != LinearUnit.DEGREE)
        {
            // buffer in meters around the geometry in a local equidistant projection, then back
            Coordinate center = jts(geom).getCentroid().getCoordinate();
            CoordSys local = localCoordSys("aeqd", center);
            IGeometry buffered = buffer(GeometryUtilities.convertIfNecessary(geom, local),
                    new Offset(distance.getValue() * distance.getUnit().getMeters(), LinearUnit.METER), resolution);
            return (IFeatureGeometry) GeometryUtilities.convertIfNecessary(buffered, geom.getCoordSys());
        }
        double value = distance.getUnit() == unit ? distance.getValue() : distance.getValue() * distance.getUnit().getMeters() / unit.getMeters();
        return result(geom, jts(geom).buffer(value, resolution));
    }

    public static IFeatureGeometry union(List<IGeometry> geoms)
    {
        IGeometry first = geoms.get(0);
        List<Geometry> parts = new ArrayList<Geometry>();
        for (IGeometry geom : geoms)
        {
            parts.add(jts(GeometryUtilities.convertIfNecessary(geom, first.getCoordSys())));
        }
        return result(first, UnaryUnionOp.union(parts));
    }

    public static IFeatureGeometry intersection(IGeometry geom1, IGeometry geom2)
    {
        return result(geom1, jts(geom1).intersection(jts(geom2, geom1)));
    }

    public static IFeatureGeometry symDifference(IGeometry geom1, IGeometry geom2)
    {
        return result(geom1, jts(geom1).symDifference(jts(geom2, geom1)));
    }

    static IFeatureGeometry difference(IGeometry geom1, IGeometry geom2)
    {
        return result(geom1, jts(geom1).difference(jts(geom2, geom1)));
    }

    public static IFeatureGeometry convexHull(IGeometry geom)
    {
        return result(geom, jts(geom).convexHull());
    }

    public static boolean intersects(IGeometry geom1, IGeometry geom2)
    {
        return jts(geom1).intersects(jts(geom2, geom1));
    }

    public static boolean within(IGeometry geom1, IGeometry geom2)
    {
        return jts(geom1).within(jts(geom2, geom1));
    }

    /**
     * The shortest distance between the two geometries (0 when they meet).
     */
    public static Length distance(IGeometry geom1, IGeometry geom2, ComputationType comptype)
    {
        return distance(geom1, jts(geom1), jts(geom2, geom1), comptype);
    }

    /**
     * The shortest distance from the first geometry to the edge (boundary) of the second, so a
     * point inside a polygon gets its distance to the polygon's outline.
     */
    public static Length distanceToEdge(IGeometry geom1, IGeometry geom2, ComputationType comptype)
    {
        Geometry other = jts(geom2, geom1);
        Geometry edge = other.getDimension() > 1 ? other.getBoundary() : other;
        return distance(geom1, jts(geom1), edge, comptype);
    }

    public static Area area(IGeometry geom, ComputationType comptype)
    {
        if (comptype == ComputationType.SPHERICAL)
        {
            // equal-area projection centred on the geometry
            IGeometry longLat = GeometryUtilities.convertIfNecessary(geom, CoordSysConstants.longLatWGS84);
            CoordSys local = localCoordSys("laea", jts(longLat).getCentroid().getCoordinate());
            return new Area(jts(GeometryUtilities.convertIfNecessary(longLat, local)).getArea(), LinearUnit.METER);
        }
        return new Area(jts(geom).getArea(), getUnit(geom.getCoordSys()));
    }

    /**
     * The length of the lines of the geometry (areas count 0).
     */
    public static Length length(IGeometry geom, ComputationType comptype)
    {
        return measureLines(geom, comptype, false);
    }

    /**
     * The length of the outlines of the areas of the geometry (lines count 0).
     */
    public static Length perimeter(IGeometry geom, ComputationType comptype)
    {
        return measureLines(geom, comptype, true);
    }

    private static Length measureLines(IGeometry geom, ComputationType comptype, boolean rings)
    {
        Geometry g = jts(comptype == ComputationType.SPHERICAL ? GeometryUtilities.convertIfNecessary(geom, CoordSysConstants.longLatWGS84) : geom);
        List<LineString> lines = new ArrayList<LineString>();
        for (int i = 0; i < g.getNumGeometries(); i++)
        {
            Geometry part = g.getGeometryN(i);
            if (rings && part instanceof Polygon)
            {
                Polygon polygon = (Polygon) part;
                lines.add(polygon.getExteriorRing());
                for (int r = 0; r < polygon.getNumInteriorRing(); r++)
                {
                    lines.add(polygon.getInteriorRingN(r));
                }
            }
            else if (!rings && part instanceof LineString)
            {
                lines.add((LineString) part);
            }
        }
        double total = 0;
        for (LineString line : lines)
        {
            if (comptype == ComputationType.SPHERICAL)
            {
                Coordinate[] c = line.getCoordinates();
                for (int i = 1; i < c.length; i++)
                {
                    total += greatCircle(c[i - 1], c[i]);
                }
            }
            else
            {
                total += line.getLength();
            }
        }
        return new Length(total, comptype == ComputationType.SPHERICAL ? LinearUnit.METER : getUnit(geom.getCoordSys()));
    }

    private static Length distance(IGeometry geom1, Geometry g1, Geometry g2, ComputationType comptype)
    {
        if (comptype == ComputationType.SPHERICAL)
        {
            Coordinate[] nearest = DistanceOp.nearestPoints(g1, g2);
            IGeometry ends = GeometryUtilities.convertIfNecessary(
                    new FeatureGeometry(geom1.getSpatialInfo(), g1.getFactory().createLineString(nearest)), CoordSysConstants.longLatWGS84);
            Coordinate[] c = jts(ends).getCoordinates();
            return new Length(greatCircle(c[0], c[1]), LinearUnit.METER);
        }
        return new Length(g1.distance(g2), getUnit(geom1.getCoordSys()));
    }

    /**
     * Great-circle distance in meters between two long/lat positions (haversine).
     */
    private static double greatCircle(Coordinate a, Coordinate b)
    {
        double dLat = Math.toRadians(b.y - a.y);
        double dLon = Math.toRadians(b.x - a.x);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.y)) * Math.cos(Math.toRadians(b.y)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * The unit of the coordinates of a coordinate system.
     */
    private static LinearUnit getUnit(CoordSys coordSys)
    {
        if (coordSys.getCRS().isGeographic())
        {
            return LinearUnit.DEGREE;
        }
        double meters = coordSys.getCRS().getProjection().getUnits().value;
        for (LinearUnit unit : LinearUnit.values())
        {
            if (Math.abs(unit.getMeters() - meters) < 1e-9 * meters)
            {
                return unit;
            }
        }
        return LinearUnit.METER;
    }

    /**
     * A projection of the given kind (aeqd, laea) centred on a long/lat position, in meters.
     */
    private static CoordSys localCoordSys(String projection, Coordinate center)
    {
        // an empty geometry has no centroid; its result stays empty wherever the projection is centred
        Coordinate c = center != null ? center : new Coordinate(0, 0);
        String parameters = String.format(Locale.ROOT, "+proj=%s +lat_0=%.9f +lon_0=%.9f +datum=WGS84 +units=m +no_defs", projection, c.y, c.x);
        return new CoordSys(new Code("proj4", parameters), projection, parameters);
    }

    private static Geometry jts(IGeometry geom)
    {
        return GeometryUtilities.toJTS(geom);
    }

    /** The second geometry in the coordinates of the first. */
    private static Geometry jts(IGeometry geom, IGeometry reference)
    {
        return jts(GeometryUtilities.convertIfNecessary(geom, reference.getCoordSys()));
    }

    private static IFeatureGeometry result(IGeometry source, Geometry geometry)
    {
        return new FeatureGeometry(source.getSpatialInfo(), geometry);
    }
}
