/*
 * Tests the GeometryService static facade on points made by the point helper in named coordinate
 * systems. Buffered circles serve as shapes whose area, perimeter and edge distance are known in
 * advance. The tests cover transforms between long/lat and web mercator and the listing and lookup
 * of coordinate systems. Set operations are checked against each other through area identities
 * rather than against fixed shapes.
 */
package com.zalberio.midev.geometry.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.InvalidCoordSysTypeException;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.FeatureGeometry;
import com.zalberio.midev.geometry.impl.Point;
import com.zalberio.midev.unit.ComputationType;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.Offset;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.io.WKTReader;

/**
 * The GeometryService facade over JTS and proj4j.
 */
class GeometryServiceTest
{
    /**
     * Resolves the system through the default CoordSysFactory on each call and places one position
     * in it. Tests pass both upper and lower case codes here.
     */
    private static IPoint point(String srsName, double x, double y)
    {
        return new Point(SpatialInfo.create(CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsName)), new DirectPosition(x, y));
    }

    @Test
    void buffersInTheUnitsOfTheCoordSysAndInMetersAroundLongLat()
    {
        // A 100 m buffer in metric epsg:3857 should have an area near π·100² ≈ 31416. The 0.5%
        // tolerance allows for the polygon that stands in for the circle.
        IGeometry mercatorCircle = GeometryService.buffer(point("epsg:3857", 1000, 2000), new Offset(100, LinearUnit.METER), 32);
        assertEquals(Math.PI * 100 * 100, GeometryService.area(mercatorCircle, ComputationType.CARTESIAN).getValue(), 0.005 * Math.PI * 100 * 100);
        // The area is expected to be reported in METER, the linear unit, not a squared unit.
        assertEquals(LinearUnit.METER, GeometryService.area(mercatorCircle, ComputationType.CARTESIAN).getUnit());

        // Around a long/lat point the 1 km offset is still applied on the ground. The result stays
        // in epsg:4326 (see the next assertion), yet its spherical area is near π·10⁶ m² ≈ 3.14
        // km².
        IGeometry circle = GeometryService.buffer(point("epsg:4326", 10, 50), new Offset(1, LinearUnit.KILOMETER), 32);
        assertEquals("epsg:4326", circle.getCoordSys().getCodes().getFirstCode("epsg").toString());
        assertEquals(Math.PI * 1e6, GeometryService.area(circle, ComputationType.SPHERICAL).getValue(), 0.01 * Math.PI * 1e6);
        // The spherical perimeter should be near 2π·1000 ≈ 6283 m, within 1%.
        assertEquals(2 * Math.PI * 1000, GeometryService.perimeter(circle, ComputationType.SPHERICAL).getValue(), 0.01 * 2 * Math.PI * 1000);
    }

    @Test
    void transformsBetweenLongLatAndWebMercator()
    {
        // Web mercator x is R·λ: 6378137 · (10·π/180) ≈ 1113194.908. y comes from the latitude 50
        // through the mercator formula.
        IPoint mercator = (IPoint) GeometryService.coordsysTranform(point("EPSG:4326", 10, 50), "epsg:3857");
        assertEquals(1113194.908, mercator.getX(), 0.01);
        assertEquals(6446275.841, mercator.getY(), 0.01);

        // The round trip must come back to (10, 50) within 1e-9 degrees.
        IPoint back = (IPoint) GeometryService.coordsysTranform(mercator, "epsg:4326");
        assertEquals(10, back.getX(), 1e-9);
        assertEquals(50, back.getY(), 1e-9);

        // a second geometry in another system is compared in the system of the first
        assertEquals(0, GeometryService.distance(mercator, point("epsg:4326", 10, 50), ComputationType.CARTESIAN).getValue(), 0.01);
        // One degree of longitude on the equator, measured spherically, is about 111195 m (mean
        // earth radius · π/180).
        assertEquals(111195, GeometryService.distance(point("epsg:4326", 0, 0), point("epsg:4326", 1, 0), ComputationType.SPHERICAL).getValue(), 1);
    }

    @Test
    void listsCodeSpacesCoordSysAndEquivalentNames()
    {
        // epsg is expected to be the only code space, spelled in lower case. Upper case input is
        // answered with the lower case name, and an unknown space gives null rather than an
        // exception.
        assertEquals(Collections.singletonList("epsg"), GeometryService.listCodeSpaces());
        assertTrue(GeometryService.isSupportedCoordSys("EPSG:4326"));
        assertEquals("epsg:3857", GeometryService.equivalentSrsName("EPSG:3857", "EPSG"));
        assertEquals(null, GeometryService.equivalentSrsName("epsg:3857", "nosuchspace"));

        // More than 5000 entries are expected, and the list must include the factory's own
        // epsg:4326.
        Set<CoordSys> all = GeometryService.listCoordSysByCodeSpace("epsg");
        assertTrue(all.size() > 5000);
        assertTrue(all.contains(CoordSysFactory.getDefaultCoordSysFactory().getCoordSys("epsg:4326")));
        // The empty start is below any non-empty key. The strict comparison means the set is
        // expected to iterate by display name plus epsg code with no two entries sharing that key.
        String previous = "";
        for (CoordSys coordSys : all)
        {
            String key = coordSys.getDisplayName(null) + coordSys.getCodes().getFirstCode("epsg");
            assertTrue(previous.compareTo(key) < 0, key);
            previous = key;
        }
    }

    @Test
    void rejectsUnknownCoordSysAndCodeSpace()
    {
        // isSupportedCoordSys answers false for an unknown code, for a malformed name and for
        // null. The operations below throw instead.
        assertFalse(GeometryService.isSupportedCoordSys("epsg:999999"));
        assertFalse(GeometryService.isSupportedCoordSys("nonsense"));
        assertFalse(GeometryService.isSupportedCoordSys(null));
        assertThrows(IllegalArgumentException.class, () -> GeometryService.coordsysTranform(point("epsg:4326", 1, 2), "epsg:999999"));
        assertThrows(InvalidCoordSysTypeException.class, () -> GeometryService.listCoordSysByCodeSpace("nosuchspace"));
    }

    @Test
    void setOperationsAndPredicates()
    {
        // Two 10 m circles whose centres are 10 m apart overlap in a lens. Each is buffered with 8
        // as the segment argument.
        IGeometry a = GeometryService.buffer(point("epsg:3857", 0, 0), new Offset(10, LinearUnit.METER), 8);
        IGeometry b = GeometryService.buffer(point("epsg:3857", 10, 0), new Offset(10, LinearUnit.METER), 8);
        IPoint inside = point("epsg:3857", 1, 1);
        double area = GeometryService.area(a, ComputationType.CARTESIAN).getValue();

        // contains is not symmetric: the circle contains the point, but not the other way round.
        assertTrue(GeometryService.contains(a, inside));
        assertFalse(GeometryService.contains(inside, a));
        assertTrue(GeometryService.within(inside, a));
        assertTrue(GeometryService.intersects(a, b));
        assertFalse(GeometryService.intersects(a, point("epsg:3857", 100, 100)));
        assertTrue(GeometryService.envelopesIntersect(a, b));

        double union = GeometryService.area(GeometryService.union(Arrays.asList(a, b)), ComputationType.CARTESIAN).getValue();
        double intersection = GeometryService.area(GeometryService.intersection(a, b), ComputationType.CARTESIAN).getValue();
        double difference = GeometryService.area(GeometryService.difference(a, b), ComputationType.CARTESIAN).getValue();
        double symDifference = GeometryService.area(GeometryService.symDifference(a, b), ComputationType.CARTESIAN).getValue();
        // The circles have equal area, so union = 2·area − intersection, difference = area −
        // intersection, and symmetric difference = union − intersection.
        assertEquals(2 * area - intersection, union, 1e-6);
        assertEquals(area - intersection, difference, 1e-6);
        assertEquals(union - intersection, symDifference, 1e-6);
        // The hull fills the notches where the two circles meet, so its area must exceed the
        // union.
        assertTrue(GeometryService.area(GeometryService.convexHull(GeometryService.union(Arrays.asList(a, b))), ComputationType.CARTESIAN).getValue() > union);

        // (1,1) is √2 ≈ 1.41 from the centre, so the true circle's edge is about 8.6 away. The 0.7
        // tolerance around 9 covers that value and the polygon approximation.
        assertEquals(9, GeometryService.distanceToEdge(inside, a, ComputationType.CARTESIAN).getValue(), 0.7);
        // Unlike distanceToEdge, distance to a polygon that contains the point is 0.
        assertEquals(0, GeometryService.distance(inside, a, ComputationType.CARTESIAN).getValue(), 0);
        // Both circles span y from −10 to 10, so the envelope of their union is 20 high.
        assertEquals(20, GeometryService.envelope(GeometryService.union(Arrays.asList(a, b))).getEnvelope().getExtentY(), 1e-6);

        // the empty result of a disjoint intersection measures 0 and meets nothing
        IGeometry none = GeometryService.intersection(a, point("epsg:3857", 100, 100));
        // The intersection is taken with a point that lies outside circle a.
        assertEquals(0, GeometryService.area(none, ComputationType.SPHERICAL).getValue(), 0);
        assertFalse(GeometryService.envelopesIntersect(none, a));
    }

    @Test
    void distanceToTheEdgeOfALineIsToItsNearestSegment() throws Exception
    {
        // Wraps a JTS line read from WKT, reusing the epsg:3857 spatial info of a point.
        IGeometry line = new FeatureGeometry(point("epsg:3857", 0, 0).getSpatialInfo(), new WKTReader().read("LINESTRING (0 0, 10 0)"));
        // The point (5,3) lies above the middle of the segment, so its edge distance is the
        // perpendicular 3.
        assertEquals(3, GeometryService.distanceToEdge(point("epsg:3857", 5, 3), line, ComputationType.CARTESIAN).getValue(), 1e-9);
    }
}
