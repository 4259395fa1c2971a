package com.zalberio.geometry.util;

import com.zalberio.geometry.jaxb.AdapterUtilities;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.service.geometries.v1.Envelope;
import com.zalberio.midev.service.geometries.v1.Point;
import com.zalberio.midev.service.geometries.v1.Pos;
import com.zalberio.midev.service.units.v1.Distance;
import com.zalberio.midev.service.units.v1.DistanceUnit;
import com.zalberio.midev.util.ArgumentValidator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Class to provide utility methods for converting strings to geometry and distance objects.
 */
public final class Marshallers {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Marshallers() {
    }

    /**
     * Keys are lowercase; lookups trim and lowercase the input first, so " MI " matches. The map
     * is filled once in the static block.
     */
    private static final Map<String, DistanceUnit> UNITS = new HashMap<>();

    static {
        UNITS.put("ft", DistanceUnit.FOOT);
        UNITS.put("km", DistanceUnit.KILOMETER);
        UNITS.put("m", DistanceUnit.METER);
        UNITS.put("mi", DistanceUnit.MILE);
        UNITS.put("nm", DistanceUnit.NAUTICAL_MILE);
    }

    /**
     * Convert a string of coordinates to an Envelope object.
     * @param strEnvelope string of coordinates
     * @return Envelope
     */
    public static Envelope toEnvelope(String strEnvelope) {
        // Needs at least four values, the first corner then the second; String.split drops
        // trailing empty strings, so shorter input fails with an index exception.
        String[] split = strEnvelope.split(",");

        final Envelope envelope = new Envelope();
        envelope.getPos().add(toPos(split[0] + ',' + split[1]));
        envelope.getPos().add(toPos(split[2] + ',' + split[3]));
        // Everything after the fourth value forms the SRS name.
        envelope.setSrsName(getSrs(split, 4).trim());

        return envelope;
    }

    /**
     * Convert a string of x,y coordinates to a Pos object.
     * @param strPos string of coordinates
     * @return Pos
     */
    public static Pos toPos(String strPos) {
        // Values past the second are ignored.
        String[] split = strPos.split(",");

        final Pos pos = new Pos();
        pos.setX(Double.parseDouble(split[0]));
        pos.setY(Double.parseDouble(split[1]));

        return pos;
    }

    /**
     * Convert a string of a value and a unit, such as "10 mi", to a Distance object.
     * @param strDistance value and unit separated by a space
     * @return Distance
     * @throws IllegalArgumentException if the string has no space or the unit is not supported
     */
    public static Distance toDistance(String strDistance) {
        // Only the first space separates value from unit, so "10 mi" gives 10.0 MILE. A leading
        // space leaves an empty value, which fails to parse.
        int p = strDistance.indexOf(' ');
        if (p < 0) {
            throw new IllegalArgumentException("Illegal value specified: " + strDistance + ". Supported UOM are: ft, km, m, mi, nm. Tolerance format " + "10 mi.");
        }

        Distance distance = new Distance();
        distance.setValue(Double.parseDouble(strDistance.substring(0, p)));
        distance.setUom(toDistanceUnit(strDistance.substring(p + 1)));

        return distance;
    }

    /**
     * Get the distance unit for a unit which is a string.
     * @param strDistanceUnit  distance units
     * @return DistanceUnit
     * @throws IllegalArgumentException if the unit is not supported
     */
    public static DistanceUnit toDistanceUnit(String strDistanceUnit) {
        ArgumentValidator.assertNotNullReference("strDistanceUnit", strDistanceUnit);
        strDistanceUnit = strDistanceUnit.trim().toLowerCase();
        if (UNITS.containsKey(strDistanceUnit)) {
            return UNITS.get(strDistanceUnit);
        }
        throw new IllegalArgumentException("Illegal value specified: " + strDistanceUnit + ". Supported UOM are: ft, km, m, mi, nm. Tolerance format " + "10 mi.");
    }

    /**
     * Convert a string of coordinates to a Point object.
     * @param strPoint point coordinates for midev geometries
     * @return Point
     */
    public static Point toPoint(String strPoint) {
        validatePointString(strPoint);

        String[] split = strPoint.split(",");

        final Point point = new Point();
        final Pos pos = new Pos();

        pos.setX(Double.parseDouble(split[0]));
        pos.setY(Double.parseDouble(split[1]));
        point.setPos((pos));
        // The SRS is every value from the third on; "1,2,EPSG:4326" gives "EPSG:4326".
        point.setSrsName(getSrs(split, 2).trim());
        return point;
    }

    /**
     * Convert a string of coordinates to a midev Point geometry.
     * @param strPoint point coordinates for midev geometries
     * @return Point
     */
    public static com.zalberio.midev.geometry.impl.Point toPointGeometry(String strPoint) {

        validatePointString(strPoint);

        final String[] split = StringUtils.split(strPoint, ",");
        final String srsName = getSrs(split, 2).trim();
        final double xCoord = Double.parseDouble(split[0]);
        final double yCoord = Double.parseDouble(split[1]);

        return new com.zalberio.midev.geometry.impl.Point(new SpatialInfo(AdapterUtilities.getCoordSys(srsName)), new DirectPosition(xCoord, yCoord));
    }

    /**
     * Rejects input with no comma or with a non-numeric x or y before any parsing, and checks the
     * SRS name by resolving it. Values are trimmed first, so "1, 2" passes.
     */
    private static void validatePointString(String strPoint) {
        ArgumentValidator.assertNotEmptyString("point", strPoint);
        final int p = strPoint.indexOf(',');
        if (p < 0) {
            throw new IllegalArgumentException("Illegal value specified: " + strPoint + ".");
        }
        final String[] rawCoords = StringUtils.split(strPoint, ",");
        final String[] coords = Arrays.stream(rawCoords)
            .map(String::trim)
            .toArray(String[]::new);
        if (!NumberUtils.isCreatable(coords[0])) {
            throw new IllegalArgumentException("Illegal x coordinate specified: " + coords[0] + ".");
        }
        final String yCoord = coords.length > 1 ? coords[1] : "";
        if (!NumberUtils.isCreatable(yCoord)) {
            throw new IllegalArgumentException("Illegal y coordinate specified: " + yCoord + ".");
        }

        final String srsName = getSrs(coords, 2).trim();

        // Looked up only to check the SRS name; the result is not used
        AdapterUtilities.getCoordSys(srsName);
    }

    /**
     * Joins every element from startIndex to the end with commas, so an SRS name that itself
     * contains commas survives the split; e.g. {"1","2","a","b"} from index 2 gives "a,b". With
     * nothing past startIndex the result is an empty string.
     */
    private static String getSrs(String[] str, int startIndex) {
        return StringUtils.join(str, ",", startIndex, str.length);
    }

}
