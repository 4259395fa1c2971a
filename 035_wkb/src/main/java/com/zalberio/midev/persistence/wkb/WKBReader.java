/*
 * Decodes WKB bytes into the geometry model by recursive descent over one ByteBuffer whose
 * position and byte order are shared by every reader. Each geometry header is an order byte and
 * then a type word: the byte-array entry point reads the first order byte, and the multi and
 * collection readers read the order byte of each member before handing the buffer on. Each type
 * reader checks its own type word. It then reads a count checked by readCount and then
 * coordinates, leaving the buffer just past what it consumed. Single line strings and polygons
 * come back wrapped in their multi types.
 */
package com.zalberio.midev.persistence.wkb;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IDirectPositionList;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.Curve;
import com.zalberio.midev.geometry.impl.DirectPositionArray;
import com.zalberio.midev.geometry.impl.FeatureGeometry;
import com.zalberio.midev.geometry.impl.LineString;
import com.zalberio.midev.geometry.impl.MultiCurve;
import com.zalberio.midev.geometry.impl.MultiFeatureGeometry;
import com.zalberio.midev.geometry.impl.MultiPoint;
import com.zalberio.midev.geometry.impl.MultiPolygon;
import com.zalberio.midev.geometry.impl.Point;
import com.zalberio.midev.geometry.impl.Polygon;
import com.zalberio.midev.geometry.impl.Ring;
import com.zalberio.midev.geometry.impl.XYDirectPositionArray;
import com.zalberio.midev.util.ArgumentValidator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reader class for reading a <code>byte[]</code> containing a WKB geometry into an
 * <code>IFeatureGeometry</code> instance
 */
final class WKBReader {

    /**
     * Marked private - instances not allowed
     */
    private WKBReader() {}

    /**
     * ByteBuffer.wrap shares the array rather than copying it. Reading the leading order byte here
     * leaves the buffer at the type word, which is what the ByteBuffer overload expects.
     */
    public static IFeatureGeometry read(SpatialInfo spatialInfo, final byte[] geometry) {
        ArgumentValidator.assertNotNullReference("geometry", geometry);
        ByteBuffer buf = ByteBuffer.wrap(geometry);
        updateByteOrder(buf);
        return read(spatialInfo, buf);
    }

    /**
     * The caller must already have consumed the order byte and set the buffer's order. On return
     * the buffer sits just past this geometry, so a collection reader can read its next member.
     */
    public static IFeatureGeometry read(SpatialInfo spatialInfo, final ByteBuffer geometry) {
        ArgumentValidator.assertNotNullReference("geometry", geometry);
        // The type is only peeked here: it is read and then rewound so that the chosen reader
        // checks it as part of its own header.
        int geomType = geometry.getInt();
        // Step back so the type-specific reader can read the type again
        geometry.position(geometry.position() - Integer.SIZE / Byte.SIZE);

        return switch (WKBGeometryType.fromValue(geomType)) {
            case POINT -> readPoint(spatialInfo, geometry);
            case LINE_STRING -> new MultiCurve(spatialInfo, new Curve(spatialInfo, readLineString(spatialInfo, geometry)));
            case POLYGON -> {
                Polygon polygon = readPolygon(spatialInfo, geometry);
                // A polygon with zero rings gives an empty MultiPolygon, so this path never
                // returns null.
                yield polygon == null ? new MultiPolygon(spatialInfo, new ArrayList<Polygon>()) : new MultiPolygon(spatialInfo, polygon);
            }
            case MULTI_POINT -> readMultiPoint(spatialInfo, geometry);
            case MULTI_LINE_STRING -> readMultiLineString(spatialInfo, geometry);
            case MULTI_POLYGON -> readMultiPolygon(spatialInfo, geometry);
            case GEOMETRY_COLLECTION -> readGeometryCollection(spatialInfo, geometry);
            default -> throw new IllegalArgumentException("Unsupported geometry type: " + geomType);
        };
    }

    private static Point readPoint(SpatialInfo spatialInfo, ByteBuffer wkb) {
        int geomType = wkb.getInt();
        // Each reader compares the type word with the ordinal of its WKBGeometryType constant.
        // Valid input passes only if the enum's declaration order matches the numeric codes.
        if (geomType != WKBGeometryType.POINT.ordinal()) { throw new IllegalArgumentException(
                "Invalid geometry type: " + geomType); }

        // Java evaluates arguments left to right, so the first double in the stream becomes the
        // first constructor argument.
        DirectPosition dp = new DirectPosition(wkb.getDouble(), wkb.getDouble());
        return new Point(spatialInfo, dp);
    }

    private static LineString readLineString(SpatialInfo spatialInfo, ByteBuffer wkb) {
        int geomType = wkb.getInt();
        if (geomType != WKBGeometryType.LINE_STRING.ordinal()) { throw new IllegalArgumentException(
                "Invalid geometry type: " + geomType); }

        IDirectPositionList dpl = readCoords(wkb);
        return new LineString(spatialInfo, dpl);
    }

    private static Polygon readPolygon(SpatialInfo spatialInfo, ByteBuffer wkb) {
        int geomType = wkb.getInt();
        if (geomType != WKBGeometryType.POLYGON.ordinal()) { throw new IllegalArgumentException(
                "Invalid geometry type: " + geomType); }

        // Each ring needs at least its own 4-byte point count. With 10 bytes remaining, any count
        // above 2 is rejected.
        int numRings = readCount(wkb, Integer.SIZE / Byte.SIZE);
        Polygon result;

        // The first ring is the outer ring and any further rings are holes. An empty polygon has
        // no rings and is returned as null; the callers leave it out.
        if (numRings == 0) {
            result = null;
        } else if (numRings == 1) {
            // A lone ring is only the outer ring, so the constructor without holes is used.
            result = new Polygon(spatialInfo, readLinearRing(spatialInfo, wkb));
        } else {
            Ring outerRing = readLinearRing(spatialInfo, wkb);
            List<Ring> innerRings = new ArrayList<Ring>(numRings - 1);

            for (int n = 1; n < numRings; n++) {
                innerRings.add(readLinearRing(spatialInfo, wkb));
            }

            result = new Polygon(spatialInfo, outerRing, innerRings);
        }

        return result;
    }

    private static MultiPoint readMultiPoint(SpatialInfo spatialInfo, ByteBuffer wkb) {
        int geomType = wkb.getInt();
        if (geomType != WKBGeometryType.MULTI_POINT.ordinal()) { throw new IllegalArgumentException(
                "Invalid geometry type: " + geomType); }

        // Each member is a complete WKB point of 21 bytes: the order byte, the 4-byte type and two
        // 8-byte doubles. With 50 bytes left, a count of 3 fails because 50 / 21 = 2.
        int numPts = readCount(wkb, 1 + Integer.SIZE / Byte.SIZE + 2 * (Double.SIZE / Byte.SIZE));
        DirectPositionArray array = new DirectPositionArray(numPts);

        for (int n = 0; n < numPts; n++) {
            // Each member has its own order marker. The order it sets stays in effect for all
            // later reads until the next marker.
            updateByteOrder(wkb);
            // Only the position of the member point is kept, and the Point object is discarded.
            array.add(readPoint(spatialInfo, wkb).getDirectPosition());
        }

        return new MultiPoint(spatialInfo, array);
    }

    private static MultiCurve readMultiLineString(SpatialInfo spatialInfo, ByteBuffer wkb) {
        int geomType = wkb.getInt();
        if (geomType != WKBGeometryType.MULTI_LINE_STRING.ordinal()) { throw new IllegalArgumentException(
                "Invalid geometry type: " + geomType); }

        // 9 bytes is the smallest member line string: the order byte, the type and a zero point
        // count.
        int numLineStrings = readCount(wkb, 1 + 2 * (Integer.SIZE / Byte.SIZE));
        List<Curve> lineStrings = new ArrayList<Curve>(numLineStrings);

        for (int n = 0; n < numLineStrings; n++) {
            updateByteOrder(wkb);
            lineStrings.add(new Curve(spatialInfo, readLineString(spatialInfo, wkb)));
        }

        return new MultiCurve(spatialInfo, lineStrings);
    }

    private static MultiPolygon readMultiPolygon(SpatialInfo spatialInfo, ByteBuffer wkb) {
        int geomType = wkb.getInt();
        if (geomType != WKBGeometryType.MULTI_POLYGON.ordinal()) { throw new IllegalArgumentException(
                "Invalid geometry type: " + geomType); }

        // Each member polygon needs at least the order byte, the type and a ring count.
        int numPolygons = readCount(wkb, 1 + 2 * (Integer.SIZE / Byte.SIZE));
        List<Polygon> polygonList = new ArrayList<Polygon>(numPolygons);

        for (int n = 0; n < numPolygons; n++) {
            updateByteOrder(wkb);
            Polygon polygon = readPolygon(spatialInfo, wkb);
            // Empty member polygons are skipped, so the result can hold fewer polygons than the
            // count read.
            if (polygon != null) {
                polygonList.add(polygon);
            }
        }

        return new MultiPolygon(spatialInfo, polygonList);
    }

    private static MultiFeatureGeometry readGeometryCollection(SpatialInfo spatialInfo, ByteBuffer wkb) {
        int geomType = wkb.getInt();
        if (geomType != WKBGeometryType.GEOMETRY_COLLECTION.ordinal()) { throw new IllegalArgumentException(
                "Invalid geometry type: " + geomType); }

        // 5 bytes, the order byte and the type word, is the smallest header any member can have.
        int numGeom = readCount(wkb, 1 + Integer.SIZE / Byte.SIZE);
        List<FeatureGeometry> geomList = new ArrayList<FeatureGeometry>(numGeom);

        for (int n = 0; n < numGeom; n++) {
            updateByteOrder(wkb);
            // This recurses through the public overload, so nested collections and every other
            // type use the same dispatch as the top level.
            FeatureGeometry geometry = (FeatureGeometry) read(spatialInfo, wkb);

            // Add the members of multi-geometries in place of the multi-geometry itself
            if (geometry instanceof MultiFeatureGeometry) {
                MultiFeatureGeometry mfg = (MultiFeatureGeometry) geometry;
                for (IFeatureGeometry ifg : mfg) {
                    geomList.add((FeatureGeometry) ifg);
                }
            } else {
                geomList.add(geometry);
            }
        }

        return new MultiFeatureGeometry(spatialInfo, geomList);
    }

    /**
     * Reads the WKB byte order marker and sets the buffer's byte order accordingly.
     */
    private static void updateByteOrder(ByteBuffer wkb) {
        // The marker is one byte, so it can be read before any order is known.
        byte wkbOrder = wkb.get();

        if (wkbOrder == WKBByteOrder.BIG_ENDIAN.ordinal()) {
            wkb.order(ByteOrder.BIG_ENDIAN);
        } else if (wkbOrder == WKBByteOrder.LITTLE_ENDIAN.ordinal()) {
            wkb.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            // Any byte value other than the two WKBByteOrder ordinals is rejected.
            throw new IllegalArgumentException("Unable to parse WKB.");
        }
    }

    private static Ring readLinearRing(SpatialInfo spatialInfo, ByteBuffer wkb) {
        IDirectPositionList dpl = readCoords(wkb);

        DirectPosition first = dpl.getDirectPosition(0, new DirectPosition());
        DirectPosition last = dpl.getDirectPosition(dpl.size() - 1, new DirectPosition());

        // Close the ring if needed
        if (!first.equals(last)) {
            // A ring read as A,B,C becomes A,B,C,A. A ring that already ends at A is left as it
            // is.
            dpl.add(first);
        }

        return new Ring(spatialInfo, new LineString(spatialInfo, dpl));
    }

    private static IDirectPositionList readCoords(ByteBuffer wkb) {
        // Each point is two 8-byte doubles. With 40 bytes left, at most 2 points can pass the
        // check.
        int numPts = readCount(wkb, 2 * (Double.SIZE / Byte.SIZE));
        return readCoords(wkb, numPts);
    }

    /**
     * Reads an element count and checks that the remaining bytes can hold that many elements.
     */
    private static int readCount(ByteBuffer wkb, int minBytesPerElement) {
        int count = wkb.getInt();
        // Dividing the remaining byte count, rather than multiplying the count, cannot overflow an
        // int. The check only sets a lower bound on the bytes needed: input that passes it but
        // ends early still fails later with BufferUnderflowException from ByteBuffer.
        if (count < 0 || count > wkb.remaining() / minBytesPerElement) {
            throw new IllegalArgumentException("Invalid element count: " + count);
        }
        return count;
    }

    private static IDirectPositionList readCoords(ByteBuffer wkb, int numPts) {
        // numPts has already been bounded by readCount, so this capacity cannot exceed what the
        // remaining bytes could hold.
        XYDirectPositionArray array = new XYDirectPositionArray(numPts);

        for (int n = 0; n < numPts; n++) {
            // Left-to-right evaluation keeps the stream order: the first double read is passed
            // first, and the second is passed second.
            array.add(wkb.getDouble(), wkb.getDouble());
        }

        return array;
    }

}
