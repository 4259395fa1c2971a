/*
 * Turns a MatrixRouteResponse from the engine into response data for a route matrix request.
 * formatResponse is the entry point: it converts the start and end points and transforms them when
 * the requested coordinate system differs from the routing one. It then builds either a
 * RouteCostMatrix object (getRouteMatrix) or a list of string maps keyed StartPointRef,
 * EndPointRef, Time and Distance (getRouteCostHierarchy), chosen by the RouteCostMatrixFormat
 * option. Point references are 1-based row and column positions in the engine's cost array.
 * toIntermediateMatrixResponse reads the map form back into one RouteMatrixIntermediateResponse
 * per entry, parsing the formatted numbers. Two static NumberFormat instances are shared across
 * threads and used only under a lock.
 */
package com.pb.routing.internal.service.response;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.transform.CoordTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IDirectPositionIterator;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.impl.DirectPositionArray;
import com.zalberio.midev.unit.LinearUnit;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.RouteCalculationException;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.response.matrix.RouteCost;
import com.pb.routing.internal.service.response.types.RouteCostMatrix;
import com.pb.routing.internal.service.response.types.RouteCostXml;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * This is a response class which will hold processed output data.
 */
public final class RouteMatrixResponse {
    /** Constant. */
    private static final String Y_STRING = "Y"; //$NON-NLS-1$

    /** Constant. */
    private static final String ROUTE_COST_MATRIX_FORMAT = "RouteCostMatrixFormat"; //$NON-NLS-1$

    /** Constant. */
    private static final String UNITS_RETURN = "unit_return"; 

    /** The time format. */
    private static NumberFormat TIME_FORMAT = null;

    /** The distance format. */
    private static NumberFormat DISTANCE_FORMAT = null;

    /** The start points. */
    private DirectPositionArray startPoints;

    /** The end points. */
    private DirectPositionArray endPoints;

    /** The dest cord sys. */
    private CoordSys destCordSys;

    /** The route cost matrix. */
    private RouteCostMatrix routeCostMatrix;

    /** The time units. */
    private String timeUnits;

    /** The distance units. */
    private String distanceUnits;

    /** The route costs. */
    private List<Map<String, Object>> routeCosts;

    /** The warnings. */
    private List<String> warnings;

    static {
        // The English locale fixes '.' as the decimal separator and ',' for grouping, and
        // toIntermediateMatrixResponse relies on this when it parses the strings back. Time keeps
        // at most 2 fraction digits and distance at most 3, so 12.3456 becomes "12.35" and
        // 1234.56789 becomes "1,234.568".
        TIME_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
        TIME_FORMAT.setMaximumFractionDigits(2);
        DISTANCE_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
        DISTANCE_FORMAT.setMaximumFractionDigits(3);
    }

    /**
     * @return the startPoints
     */
    public DirectPositionArray getStartPoints() {
        return startPoints;
    }

    /**
     * @param startPoints
     *            the startPoints to set
     */
    public void setStartPoints(DirectPositionArray startPoints) {
        this.startPoints = startPoints;
    }

    /**
     * @return the endPoints
     */
    public DirectPositionArray getEndPoints() {
        return endPoints;
    }

    /**
     * @param endPoints
     *            the endPoints to set
     */
    public void setEndPoints(DirectPositionArray endPoints) {
        this.endPoints = endPoints;
    }

    /**
     * @return the destCordSys
     */
    public CoordSys getDestCordSys() {
        return destCordSys;
    }

    /**
     * @param destCordSys
     *            the destCordSys to set
     */
    public void setDestCordSys(CoordSys destCordSys) {
        this.destCordSys = destCordSys;
    }

    /**
     * @return the routeCostMatrix
     */
    public RouteCostMatrix getRouteCostMatrix() {
        return routeCostMatrix;
    }

    /**
     * @param routeCostMatrix
     *            the routeCostMatrix to set
     */
    public void setRouteCostMatrix(RouteCostMatrix routeCostMatrix) {
        this.routeCostMatrix = routeCostMatrix;
    }

    /**
     * @return the timeUnits
     */
    public String getTimeUnits() {
        return timeUnits;
    }

    /**
     * @param timeUnits
     *            the timeUnits to set
     */
    public void setTimeUnits(String timeUnits) {
        this.timeUnits = timeUnits;
    }

    /**
     * @return the distanceUnits
     */
    public String getDistanceUnits() {
        return distanceUnits;
    }

    /**
     * @param distanceUnits
     *            the distanceUnits to set
     */
    public void setDistanceUnits(String distanceUnits) {
        this.distanceUnits = distanceUnits;
    }

    /**
     * @return the routeCosts
     */
    public List<Map<String, Object>> getRouteCosts() {
        return routeCosts;
    }

    /**
     * @param routeCosts
     *            the routeCosts to set
     */
    public void setRouteCosts(List<Map<String, Object>> routeCosts) {
        this.routeCosts = routeCosts;
    }

    /**
     * @return the warnings
     */
    public List<String> getWarnings() {
        return warnings;
    }

    /**
     * @param warnings
     *            the warnings to set
     */
    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    /**
     * Format response.
     * 
     * @param matrix
     *            the matrix
     * @param startPtList
     *            the start pt list
     * @param endPtList
     *            the end pt list
     * @param options
     *            the options
     * @param routeCoordSys
     *            the route coord sys
     * @param destCoordSys
     *            the dest coord sys
     * @return the route matrix response
     * @throws RoutingException
     *             the routing exception
     */
    public static RouteMatrixResponse formatResponse(final MatrixRouteResponse matrix,
            final List<IPoint> startPtList, final List<IPoint> endPtList,
            final Map<String, String> options, final CoordSys routeCoordSys, final CoordSys destCoordSys)
            throws RoutingException {
        DirectPositionArray startPoints = RoutingUtils.convertIPointListToRoutePoint(startPtList);
        DirectPositionArray endPoints = RoutingUtils.convertIPointListToRoutePoint(endPtList);

        RouteMatrixResponse matrixResp = new RouteMatrixResponse();

        // Option values are compared case-insensitively, and a missing key yields null and
        // therefore false. The options map itself must not be null.
        boolean closestRoutesOnly = Y_STRING.equalsIgnoreCase(options
                .get("ReturnOptimalRoutesOnly"));

        boolean byTime = "Time".equalsIgnoreCase(
                options.get("OptimizeBy"));

        // With a null matrix, the returned response has every field unset.
        if (matrix != null) {

            // Points are transformed only when the target system differs from the routing one, and
            // destCoordSys must not be null here. Point order is kept, so the 1-based references
            // still index the same points.
            if (!destCoordSys.equivalent(routeCoordSys)) {

                CoordTransform csTransform = routeCoordSys
                        .createCoordTransform(destCoordSys);

                startPoints = transformPoints(csTransform, startPoints);
                endPoints = transformPoints(csTransform, endPoints);
            }

            matrixResp.setStartPoints(startPoints);
            matrixResp.setEndPoints(endPoints);
            matrixResp.setDestCordSys(destCoordSys);
            matrixResp.setWarnings(matrix.getWarnings());

            // Only the value 'Object' selects the RouteCostMatrix form; any other or missing value
            // selects the map hierarchy. routeCosts is filled only by the hierarchy form, and that
            // is the only form toIntermediateMatrixResponse can read back.
            if ("Object".equalsIgnoreCase(
                    options.get(ROUTE_COST_MATRIX_FORMAT))) {

                matrixResp.setRouteCostMatrix(getRouteMatrix(closestRoutesOnly, byTime, options, matrix));

                // In Object form, units are copied onto this response only when unit_return is
                // 'Yes'. The RouteCostMatrix built by getRouteMatrix carries them in every case.
                if ("Yes".equalsIgnoreCase(options.get(UNITS_RETURN))) {
                    matrixResp.setTimeUnits(options.get("TimeUnits"));
                    matrixResp.setDistanceUnits(options.get("DistanceUnits"));
                }
            } else {
                // The hierarchy form sets the units and routeCosts on matrixResp directly, instead
                // of returning a value.
                getRouteCostHierarchy(closestRoutesOnly, byTime, options, matrixResp, matrix);
            }
        }
        return matrixResp;
    }

    /**
     * To intermediate matrix response.
     * 
     * @param routeMatrixResponse
     *            the route matrix response
     * @return the list
     */
    @SuppressWarnings({ "boxing", "unchecked" })
    public static List<RouteMatrixIntermediateResponse> toIntermediateMatrixResponse(
            final RouteMatrixResponse routeMatrixResponse) {
        // create a holder for the NumberFormat object to
        // save recreating one for each point
        NumberFormat numberFormatHolder = NumberFormat.getNumberInstance(Locale.ENGLISH);
        // Stays null, not empty, when there are no route costs. This includes responses built in
        // Object format, where routeCosts is never set.
        List<RouteMatrixIntermediateResponse> result = null;
        List<Map<String, Object>> responses = routeMatrixResponse.getRouteCosts();
        // A null warning list is replaced by an empty one. The same list instance is then given to
        // every entry built below.
        List<String> warnings = routeMatrixResponse.getWarnings() != null
                ? routeMatrixResponse.getWarnings() : new ArrayList<String>();

        if ((responses != null) && (responses.size() > 0)) {
            result = new ArrayList<RouteMatrixIntermediateResponse>();

            RouteMatrixIntermediateResponse intermediateResponse;
            DirectPositionArray startPoints = routeMatrixResponse.getStartPoints();
            DirectPositionArray endPoints = routeMatrixResponse.getEndPoints();

            DirectPosition startDirPos;
            DirectPosition endDirPos;
            IPoint startPoint;
            IPoint endPoint;
            int startIndex;
            int endIndex;

            for (Map<String, Object> element : responses) {
                // References are 1-based, so subtracting 1 gives the array index: StartPointRef
                // "3" reads startPoints index 2. The values must be Strings, as
                // getRouteCostHierarchy stores them.
                startIndex = Integer.parseInt((String) element.get("StartPointRef")) - 1;
                endIndex = Integer.parseInt((String) element.get("EndPointRef")) - 1;
                startDirPos = startPoints.getDirectPosition(startIndex, new DirectPosition());
                endDirPos = endPoints.getDirectPosition(endIndex, new DirectPosition());

                // Points are rebuilt in the destination coordinate system, because formatResponse
                // already transformed the stored positions into it.
                startPoint = RoutingUtils.toIPoint(startDirPos.getX(), startDirPos.getY(),
                        routeMatrixResponse.getDestCordSys());
                endPoint = RoutingUtils.toIPoint(endDirPos.getX(), endDirPos.getY(),
                        routeMatrixResponse.getDestCordSys());

                try {
                    // The strings are parsed with an English format, matching how they were
                    // written, so "1,234.568" parses to 1234.568. The unit strings are turned into
                    // enums by LinearUnit.valueOfIgnoreCase and
                    // RoutingBeanConstants.validateTimeUnit.
                    intermediateResponse = new RouteMatrixIntermediateResponse(
                            startPoint,
                            endPoint,
                            numberFormatHolder.parse((String) element.get("Distance")),
                            LinearUnit.valueOfIgnoreCase(routeMatrixResponse.getDistanceUnits()),
                            numberFormatHolder.parse((String) element.get("Time")),
                            RoutingBeanConstants.validateTimeUnit(routeMatrixResponse.getTimeUnits()),
                            warnings);
                } catch (ParseException pex) {
                    // A parse failure is rethrown unchecked, carrying only its message.
                    throw new RuntimeException(pex.getMessage());
                }

                result.add(intermediateResponse);
            }
        }

        return result;
    }

    /**
     * Transform points.
     * 
     * @param csTransform
     *            the cs transform
     * @param points
     *            the points
     * @return the direct position array
     */
    private static DirectPositionArray transformPoints(final CoordTransform csTransform,
            final DirectPositionArray points) {
        // Sized from the input, with positions appended in iteration order, so each index matches
        // the source array.
        DirectPositionArray transformedPoints = new DirectPositionArray(points.size());

        IDirectPositionIterator pointsIterator = points.getDirectPositionIterator();
        DirectPosition source;
        DirectPosition transformed;
        while (pointsIterator.hasNext()) {
            // Each position is read into a fresh DirectPosition. Only the transformed X and Y are
            // copied back onto it before it is appended.
            source = pointsIterator.nextDirectPosition(new DirectPosition());
            transformed = new DirectPosition();
            transformed = csTransform.transform(source, transformed);
            source.setX(transformed.getX());
            source.setY(transformed.getY());

            transformedPoints.add(source);
        }

        return transformedPoints;
    }

    /**
     * Gets the route matrix.
     * 
     * @param closestRoutesOnly
     *            the closest routes only
     * @param byTime
     *            the by time
     * @param options
     *            the options
     * @param matrix
     *            the matrix
     * @return the route matrix
     * @throws RouteCalculationException
     */
    public static RouteCostMatrix getRouteMatrix(boolean closestRoutesOnly, boolean byTime,
            final Map<String, String> options, final MatrixRouteResponse matrix)
            throws RouteCalculationException {

        // The units come straight from the options on every call.
        RouteCostMatrix m = new RouteCostMatrix();

        m.setDistanceUnits(options.get("DistanceUnits"));
        m.setTimeUnits(options.get("TimeUnits"));

        RouteCostXml best;
        boolean hasValidCost;
        List<RouteCostXml> list = new ArrayList<RouteCostXml>();

        for (int i = 0; i < matrix.getRouteCosts().length; i++) {

            // Each row i is one start point and starts with a sentinel best of Double.MAX_VALUE
            // for both time and distance. Because compare prefers the candidate on ties, the row's
            // first valid route always replaces the sentinel.
            best = new RouteCostXml(Double.MAX_VALUE, Double.MAX_VALUE);
            hasValidCost = false;
            for (int k = 0; k < matrix.getRouteCosts()[i].length; k++) {

                RouteCost cost = matrix.getRouteCosts()[i][k];
                // Invalid costs are skipped here. getRouteCostHierarchy works differently: there,
                // an exception while reading a cost marks it as failed.
                if (cost.isValid()) {

                    hasValidCost = true;
                    RouteCostXml routeCostXml = new RouteCostXml(cost.getTime().getValue(), cost.getDistance()
                            .getValue());
                    // Stored references are 1-based: the cost at [0][2] becomes StartPointRef 1
                    // and EndPointRef 3.
                    routeCostXml.setEndPointRef(k + 1);
                    routeCostXml.setStartPointRef(i + 1);
                    if (closestRoutesOnly) {
                        best = compare(best, routeCostXml, byTime);
                    } else {
                        list.add(routeCostXml);
                    }
                }
            }
            // A row adds its best route only if it had at least one valid cost, so a row without
            // one adds nothing rather than the sentinel.
            if (closestRoutesOnly && hasValidCost) {
                list.add(best);
            }
        }

        // Error 6002 is raised only when no row produced any valid route.
        if (CollectionUtils.isEmpty(list)) {
            throw new RouteCalculationException(6002);
        }
        m.setRouteCostArray(list.toArray(new RouteCostXml[list.size()]));
        return m;
    }

    /**
     * Gets the route cost hierarchy.
     * 
     * @param closestRoutesOnly
     *            the closest routes only
     * @param byTime
     *            the by time
     * @param options
     *            the options
     * @param matrixResp
     *            the matrix resp
     * @param matrix
     *            the matrix
     */
    @SuppressWarnings ({"rawtypes", "unchecked"})
    public static void getRouteCostHierarchy(boolean closestRoutesOnly, boolean byTime,
            final Map<String, String> options, RouteMatrixResponse matrixResp, final MatrixRouteResponse matrix) 
            throws RouteCalculationException{
        
        // Created once per call, not once per row, so a thrown exception's message also joins
        // errors collected in earlier rows.
        List<String> errorList = new ArrayList<>(); 
        
        RouteCostXml best;
        int failedRouteCount;
        matrixResp.setTimeUnits(options.get("TimeUnits"));
        matrixResp.setDistanceUnits(options.get("DistanceUnits"));
        List<Map<String, Object>> list = new ArrayList<>();

        for (int i = 0; i < matrix.getRouteCosts().length; i++) {
            best = new RouteCostXml(Double.MAX_VALUE, Double.MAX_VALUE);
            // Counts failed routes in the current row; reaching the row length means every route
            // of that row failed.
            failedRouteCount = 0;
            for (int k = 0; k < matrix.getRouteCosts()[i].length; k++) {
                try {
                        // Any exception while reading or converting a cost, including a
                        // NullPointerException from a null cost, goes to the catch below.
                        RouteCost cost = matrix.getRouteCosts()[i][k];
                        RouteCostXml routeCostXml = new RouteCostXml(cost.getTime().getValue(), cost.getDistance().getValue());
                        routeCostXml.setEndPointRef(k + 1);
                        routeCostXml.setStartPointRef(i + 1);
                        if (closestRoutesOnly)
                            best = compare(best, routeCostXml, byTime);
                        else {
                            // Without the optimal-only option, each successful route becomes its
                            // own map of String values, with numbers formatted through the shared
                            // formats.
                            Map routeCost = new HashMap();
                            routeCost.put("EndPointRef", String.valueOf(routeCostXml.getEndPointRef()));
                            routeCost.put("StartPointRef", String.valueOf(routeCostXml.getStartPointRef()));
                            routeCost.put("Time", formatNumber(TIME_FORMAT, routeCostXml.getTime()));
                            routeCost.put("Distance", formatNumber(DISTANCE_FORMAT, routeCostXml.getDistance()));
                            list.add(routeCost);
                        }
                }catch(Exception e){
                    // a row fails only when none of its routes could be calculated
                    errorList.add(e.getMessage());
                    failedRouteCount++;
                    if(failedRouteCount == matrix.getRouteCosts()[i].length){
                        StringBuilder builder = new StringBuilder();
                        errorList.forEach(error -> builder.append(error));
                        // For a row of 3 columns, the third failure throws when all 3 fail. When
                        // only 2 of 3 fail, the row continues, and in optimal-only mode its best
                        // is the single successful route.
                        throw new RouteCalculationException(builder.toString(),6002);
                    }
                }
            }
            // In optimal-only mode, one map per row is added after the column loop, holding that
            // row's best route.
            if (closestRoutesOnly) {
                Map routeCost = new HashMap();
                routeCost.put("EndPointRef", String.valueOf(best.getEndPointRef()));
                routeCost.put("StartPointRef", String.valueOf(best.getStartPointRef()));
                routeCost.put("Time", formatNumber(TIME_FORMAT, best.getTime()));
                routeCost.put("Distance", formatNumber(DISTANCE_FORMAT, best.getDistance()));
                list.add(routeCost);
            }
        }
        // The list is set even when empty, replacing any earlier routeCosts.
        matrixResp.setRouteCosts(list);
    }

    /**
     * Formats a value with a shared number format, one thread at a time.
     * 
     * @param format
     *            the shared format
     * @param value
     *            the value
     * @return the formatted string
     */
    private static String formatNumber(final NumberFormat format, final Object value) {
        // NumberFormat is not thread-safe and both formats are static, so each use locks on the
        // format instance itself.
        synchronized (format) {
            return format.format(value);
        }
    }

    /**
     * Compare.
     * 
     * @param best
     *            the best
     * @param candidate
     *            the candidate
     * @param byTime
     *            the by time
     * @return the route cost xml
     */
    private static RouteCostXml compare(RouteCostXml best, final RouteCostXml candidate, boolean byTime) {
        // The >= 0 test gives ties to the candidate: with a best time of 5.0 and a candidate time
        // of 5.0, the candidate is returned, so among equal costs the later column wins. Only the
        // chosen measure is compared; the other is ignored.
        if (byTime) {
            if (Double.compare(best.getTime(), candidate.getTime()) >= 0)
                return candidate;
        } else {
            if (Double.compare(best.getDistance(), candidate.getDistance()) >= 0)
                return candidate;
        }
        return best;
    }

}
