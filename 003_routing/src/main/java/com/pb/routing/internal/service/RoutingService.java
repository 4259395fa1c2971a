package com.pb.routing.internal.service;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.zalberio.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.Language;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.PersistentUpdatesRequest;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.engine.PersistentUpdatesResponse;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.preferences.MultiPointPreferences;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.request.MultiPointRequest;
import com.pb.routing.internal.request.RouteRequest;
import com.pb.routing.internal.request.RoutingDataRequest;
import com.pb.routing.internal.response.MultiPointResult;
import com.pb.routing.internal.response.RouteResult;
import com.pb.routing.internal.response.RoutingDataResult;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.service.response.GetTravelBoundaryResponse;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.internal.update.Update;
import com.pb.routing.service.rest.GetRouteMatrixResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A facade over one RJSInstance. Each call makes a new helper object around that instance and
 * keeps no per-call state.
 */
public final class RoutingService {

	private static final Log log = LogFactory.getLog(RoutingService.class);
	/**
	 * Every helper shares this instance, and destroy() tears it down.
	 */
	private final RJSInstance m_instance;
	/**
	 * The output coordinate system for travel boundaries when the request names none.
	 */
	private final CoordSys m_routeCoordSys;

	public RoutingService(RJSInstance rjsInstance, CoordSys routeCoordSys) {
		this.m_instance = rjsInstance;
		this.m_routeCoordSys = routeCoordSys;
	}

	/**
	 * Runs the boundary request, then wraps the result with an output coordinate system and a
	 * cost-unit name.
	 */
	public IsoResponse getIso(IsoRequest isoRequest) throws RoutingException {
		GetTravelBoundary travelBoundary = new GetTravelBoundary(m_instance);
		IsoResponse isoResponse = travelBoundary.getBoundary(isoRequest);
		String costUnit;
		// Only the first iso definition sets the unit, and a linear unit wins over a time unit. An
		// empty definitions array fails here. So does a first definition that has neither unit.
		if (isoRequest.getIsoDefinitions()[0].getLinearUnit() != null)
			costUnit = isoRequest.getIsoDefinitions()[0].getLinearUnit().name();
		else
			costUnit = isoRequest.getIsoDefinitions()[0].getTimeUnit().name();
		// The service's coordinate system is used unless the request gives its own.
		CoordSys destCoordSys = m_routeCoordSys;
		if (isoRequest.getDestinationCoordSys() != null)
			destCoordSys = isoRequest.getDestinationCoordSys();
		return new GetTravelBoundaryResponse(isoResponse, destCoordSys,
				costUnit);
	}

	/**
	 * Creates new {@link com.pb.routing.internal.request.IsoRequest} using the specified arguments.
	 * @param point Point for which the travel boundary should be calculated
	 * Cannot be null.
	 * @param cost Iso intervals.
	 * Cannot be null or empty.
	 * @param linearUnit The distance unit used in Iso Definition
	 * @param timeUnit The time unit used in Iso Definition
	 * @param preferences IsoPreferences
	 * Cannot be null
	 * @param ambientSpeeds map containing mapping from road type to ambient speed for that road type.
	 * @param destinationSrs Output coordinate system. Should not be null.
	 * @param routeCoordSys Input coordinate system. Should not be null.
	 * @param ambientSpeedUnit
	 * @param defaultAmbientSpeed Default ambient speed used when segment is missing. Should not be negative.
	 * @return New {@linkplain com.pb.routing.internal.request.IsoRequest} instance.
	 */
	public IsoRequest createIsoRequest(IPoint point, int[] cost, LinearUnit linearUnit,
			TimeUnit timeUnit, IsoPreferences preferences,
			Map<RoadType, Double> ambientSpeeds, CoordSys destinationSrs,
			CoordSys routeCoordSys, VelocityUnit ambientSpeedUnit, double defaultAmbientSpeed) {
		// Every failure is logged, then rethrown as an unchecked RoutingRuntimeException with code
		// 3000.
		try {
			return GetTravelBoundary.createIsoRequest(point, cost, linearUnit,
					timeUnit, preferences, ambientSpeeds, destinationSrs,
					routeCoordSys, ambientSpeedUnit, defaultAmbientSpeed);
		} catch (Exception e) {
			// Logged here because the checked cause is hidden inside an unchecked exception from
			// here on.
			log.error(e.getMessage(), e);
			throw new RoutingRuntimeException(3000 , e, null);
		}
	}

	/**
	 * Executes the request and returns the corresponding response.
	 * 
	 * @param matrixRequest
	 *            MatrixRouteRequest to be executed.
	 * @return MatrixRouteResponse corresponding to the request.
	 * @throws RoutingException
	 */
	public MatrixRouteResponse getMatrix(MatrixRouteRequest matrixRequest)
			throws RoutingException {
		// A new helper is made for every call, so nothing carries over between matrix requests.
		GetRouteCostMatrix matrix = new GetRouteCostMatrix(m_instance);
		return matrix.getMatrix(matrixRequest);
	}

	/**
	 * Executes the request and returns the corresponding response.
	 * 
	 * @param multiPointReq
	 *            MultiPointRequest to be executed.
	 * @return MultiPointResult corresponding to the request.
	 * @throws RoutingException
	 */
	public MultiPointResult getRoute(MultiPointRequest multiPointReq)
			throws RoutingException {
		// Overloaded with the RouteRequest version below. Which one runs is picked by the
		// argument's static type.
		GetRoute route = new GetRoute(m_instance);
		return route.getRoute(multiPointReq);
	}

	/**
	 * Executes the request and returns the corresponding response.
	 * 
	 * @param routeReq
	 *            RouteRequest to be executed.
	 * @return RouteResult corresponding to the request.
	 * @throws RoutingException
	 */
	public RouteResult getRoute(RouteRequest routeReq) throws RoutingException {
		GetRoute route = new GetRoute(m_instance);
		return route.getRoute(routeReq);
	}

	/**
	 * Creates the {@link MultiPointRequest}.
	 *
	 * @param startPoint
	 *            Start location.
	 * @param endPoint
	 *            Destination end location.
	 * @param intermediatePoints
	 *            Intermediate location points.
	 * @param destinationSrs
	 *            Output coordinate system.
	 * @param routeCoordSys
	 *            Input coordinate system.
	 * @param vehicleAttr
	 *            Vehicle attribute.
	 * @param updateList
	 *            List of transient updates.
	 * @param multiPointPreferences
	 *            multiple destination routing preferences.
	 * @return newly created MultiPoint request.
	 */
	public MultiPointRequest createMultiPointRequest(IPoint startPoint,
			IPoint endPoint, List<IPoint> intermediatePoints,
			CoordSys destinationSrs, CoordSys routeCoordSys,
			VehicleAttributes vehicleAttr, List<Update> updateList,
			MultiPointPreferences multiPointPreferences) {
		return GetRoute.createMultiPointRequest(startPoint, endPoint,
				intermediatePoints, destinationSrs, routeCoordSys, vehicleAttr,
				updateList, multiPointPreferences);
	}

	/**
	 * Creates the RouteRequest.
	 * 
	 * @param startPoint
	 *            Start location.
	 * @param endPoint
	 *            Destination location.
	 * @param destinationSrs
	 *            Output coordinate system.
	 * @param routeCoordSys
	 *            Input coordinate system.
	 * @param vehicleAttr
	 *            Vehicle attribute.
	 * @param updateList
	 *            List of transient updates.
	 * @param routingPreferences
	 *            routing preferences.
	 * @return newly created RouteRequest
	 */
	public RouteRequest createP2PRequest(IPoint startPoint, IPoint endPoint,
			CoordSys destinationSrs, CoordSys routeCoordSys,
			VehicleAttributes vehicleAttr, List<Update> updateList,
			RoutingPreferences routingPreferences) {
		return GetRoute.createP2PRequest(startPoint, endPoint, destinationSrs,
				routeCoordSys, vehicleAttr, updateList, routingPreferences);
	}

	/**
	 * The route coordinate system comes before the destination system here, the reverse of
	 * createP2PRequest. Any updates are added to the matrixPreferences object passed in.
	 */
	public MatrixRouteRequest createMatrixRequest(List<IPoint> startPoints,
			List<IPoint> endPoints, MatrixRoutePreferences matrixPreferences,
			CoordSys routeCoordSys, CoordSys destinationCoordSys,
			VehicleAttributes vehicleAttr, List<Update> updates) {

		return GetRouteCostMatrix.getMatrixRequest(startPoints, endPoints,
				matrixPreferences, routeCoordSys, destinationCoordSys,
				vehicleAttr, updates);
	}

	/**
	 * Writes the persistent updates to the RJS.
	 * @param request Updates request.
	 * @return response of the write operation
	 * @exception Exception
	 */
	public PersistentUpdatesResponse writePersistentUpdates(
			PersistentUpdatesRequest request) throws Exception {
		// Built per call around the shared instance, and nothing is cached in the service.
		PersistentUpdates persistentUpdates = new PersistentUpdates(m_instance);
		return persistentUpdates.writePersistentUpdates(request);
	}

	/**
	 * Creates {@link PersistentUpdatesRequest}
	 * 
	 * @param pointString
	 *            Point location
	 * @param exclude
	 *            road type exclusions
	 * @param percentage
	 *            speed adjustment percentage in positint
	 * @param velocity
	 *            speed adjustment in positint
	 * @param velocityAdjustment
	 *            speed adjustment percentage or speed adjustment value
	 * @param velocityUnit
	 *            speed adjustment unit
	 * @param routeCoordSys
	 *            Point location coordSys
	 * @return newly created PersistentUpdatesRequest
	 */
	public PersistentUpdatesRequest createPointUpdateRequest(String pointString,
			String exclude, int percentage, float velocity,
			float velocityAdjustment, String velocityUnit, CoordSys routeCoordSys) {
		// The point comes from its string form, and its coordinate system is passed separately.
		IPoint point = SpatialUtils.splitPoint(pointString);
		return PersistentUpdates.createPointUpdateRequest(point, exclude,
				percentage, velocity, velocityAdjustment, velocityUnit,
				routeCoordSys);
	}

	/**
	 * 
	 * @param segmentID
	 *            segmentyID
	 * @param exclude
	 *            road type exclusions
	 * @param percentage
	 *            speed adjustment percentage in positint
	 * @param velocity
	 *            speed adjustment in positint
	 * @param velocityAdjustment
	 *            speed adjustment percentage or speed adjustment value
	 * @param velocityUnit
	 *            speed adjustment unit
	 * @param roadType
	 *            list of road type
	 * @return newly created PersistentUpdatesRequest
	 */
	public PersistentUpdatesRequest createSegmentUpdateRequest(String segmentID,
			String exclude, int percentage, float velocity,
			float velocityAdjustment, String velocityUnit, String roadType) {
		return PersistentUpdates.createSegmentUpdateRequest(segmentID, exclude,
				percentage, velocity, velocityAdjustment, velocityUnit, roadType);
	}

	/**
	 * 
	 * @param roadType
	 *            list of road type
	 * @param percentage
	 *            speed adjustment percentage in positint
	 * @param velocity
	 *            speed adjustment in positint
	 * @param velocityAdjustment
	 *            speed adjustment percentage or speed adjustment value
	 * @param velocityUnit
	 *            speed adjustment unit
	 * @return newly created PersistentUpdatesRequest
	 */
	public PersistentUpdatesRequest createRoadTypeUpdateRequest(String roadType,
			int percentage, float velocity, float velocityAdjustment,
			String velocityUnit) {
		return PersistentUpdates.createRoadTypeUpdateRequest(roadType,
				percentage, velocity, velocityAdjustment, velocityUnit);
	}

	/**
	 * 
	 * @param pointString
	 *            Point location
	 * @param resetType
	 *            procedure to be used for restoring updates
	 * @param routeCoordSys
	 *            Point location coordSys
	 * @return newly created PersistentUpdatesRequest
	 */
	public PersistentUpdatesRequest createResetPointUpdateRequest(
			String pointString, String resetType, CoordSys routeCoordSys) {
		// The point is parsed the same way as in createPointUpdateRequest.
		IPoint point = SpatialUtils.splitPoint(pointString);
		return PersistentUpdates.createResetPointUpdateRequest(point, resetType,
				routeCoordSys);
	}

	/**
	 * 
	 * @param segmentID
	 *            segmentID
	 * @param resetType
	 *            procedure to be used for restoring updates
	 * @return newly created PersistentUpdatesRequest
	 */
	public PersistentUpdatesRequest createResetSegmentUpdateRequest(
			String segmentID, String resetType) {
		// A segment reset goes through the general reset factory method, not a segment-specific
		// one.
		return PersistentUpdates.createResetPersistentUpdatesRequest(segmentID,
				resetType);
	}

	/**
	 * 
	 * @param roadType
	 *            list of road type
	 * @return newly created PersistentUpdatesRequest
	 */
	public PersistentUpdatesRequest createResetRoadTypeUpdateRequest(
			String roadType) {
		return PersistentUpdates.createResetRoadTypeUpdateRequest(roadType);
	}

	/**
	 * 
	 * @return newly created PersistentUpdatesRequest
	 */
	public PersistentUpdatesRequest createResetAllRequest() {
		// Reset-all sets only the restore-defaults flag, with no point, segment or road type
		// targets.
		PersistentUpdatesRequest request = new PersistentUpdatesRequest();
		request.setRestoreDefaults(true);
		return request;
	}

	/**
	 * This provides segment information for the route points.
	 * 
	 * @param routingDataRequest
	 *            RoutingDataRequest to be executed.
	 * @return RoutingDataResult corresponding to the Request.
	 */
	public RoutingDataResult getSegmentData(
			RoutingDataRequest routingDataRequest) {

		// A new helper is made per call around the shared instance.
		GetSegmentData getSegmentData = new GetSegmentData(m_instance);
		return getSegmentData.getSegmentData(routingDataRequest);
	}

	/**
	 * 
	 * @param point
	 *            Route point
	 * @param segmentId
	 *            SegmentID
	 * @param routeCoordSys
	 *            Route point coordSys
	 * @param distanceUnit
	 *            distance unit e.g METER
	 * @param timeUnit
	 *            time unit e.g. MINUTE
	 * @param velocityUnit
	 *            speed adjustment unit e.g KM_PER_HOUR
	 * @param angularUnit
	 *            return angle as per example
	 * @param segmentGeometryStyle
	 *            segment geometry style
	 * @return newly created RoutingDataRequest
	 */
	public RoutingDataRequest createRoutingDataRequest(IPoint point, String segmentId,
			CoordSys routeCoordSys, String distanceUnit, String timeUnit,
			String velocityUnit, String angularUnit, String segmentGeometryStyle) {

		// Create a new Routing Data Request and set the parameters
		return GetSegmentData.createRoutingDataRequest(point, segmentId,
				routeCoordSys, distanceUnit, timeUnit, velocityUnit, angularUnit,
				segmentGeometryStyle);
	}

	public ArrayList<Update> readPersistentUpdates(
			PersistentUpdatesRequest persistentUpdatesRequest)
			throws RoutingException, IOException {
		// Built per call, like the other helpers, so reads keep no state between calls.
		PersistentUpdates persistentUpdates = new PersistentUpdates(m_instance);
		return persistentUpdates
				.readPersistentUpdates(persistentUpdatesRequest);
	}

	public PersistentUpdatesRequest createPersistentUpdateReadReq(
			String[] segment) {

		// Asks for the persistent updates recorded for the given segment IDs.
		return PersistentUpdates.createSegmentPersistentUpdateReadRequest(segment);
	}

	public PersistentUpdatesRequest createRoadTypePersistentUpdateReadRequest(
			String[] roadTypes) {

		// Asks for the persistent updates recorded for the given road types.
		return PersistentUpdates.createRoadTypePersistentUpdateReadRequest(roadTypes);
	}

	public RoutingPreferences createRoutingPreferences(
			boolean optimizeIntermediatePoints, OptimizeBy optimizeBy,
			LinearUnit distanceUnit, TimeUnit timeUnit,
			boolean returnDirections, boolean returnGeometryStyle,
			boolean majorRoads, HistoricSpeedBucket historicTrafficTimeBucket,
			Language language,Map<String, String> roadTypePreferences, RoutingPreferences pref,
			boolean avoidTollRoad) {
		// The existing preferences in pref are passed through with the new values. How they are
		// combined is decided by GetRoute.
		return GetRoute.createRoutingPreferences(optimizeIntermediatePoints,
				optimizeBy, distanceUnit, timeUnit, returnDirections,
				returnGeometryStyle, majorRoads, historicTrafficTimeBucket,
				language, roadTypePreferences, pref, avoidTollRoad);
	}
	
	public MatrixRoutePreferences createMatrixPreferences(
			OptimizeBy optimizeBy, LinearUnit distanceUnit, TimeUnit timeUnit, boolean majorRoads,
			HistoricSpeedBucket historicTrafficTimeBucket, Map<String, String> roadTypePreferences, boolean avoidTollRoad) {
		
		// Same argument order as GetRouteCostMatrix.createMatrixPreferences, which converts the
		// typed values to strings.
		return GetRouteCostMatrix.createMatrixPreferences(optimizeBy, distanceUnit, timeUnit, majorRoads, historicTrafficTimeBucket, roadTypePreferences, avoidTollRoad);
	}
	
	public List<GetRouteMatrixResponse> getFormattedMatrix(RouteMatrixResponse results, Map<String, String> options) {
		// The options map is handed on unchanged to the response formatter.
		return GetRouteMatrixResponse.getFormattedMatrix(results,options);
	}
	
	public void destroy() {
		// The instance is final and never recreated, so any later call on this service reaches a
		// destroyed instance.
		m_instance.destroy();
	}

}
