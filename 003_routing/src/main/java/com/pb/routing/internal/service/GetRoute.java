/*
 * Thin facade over an RJSInstance for routing. Static factories turn loose arguments into
 * RouteRequest, MultiPointRequest or RoutingPreferences objects, and the two instance methods hand
 * a finished request to the instance and return its result. The factories keep no state and need
 * no instance, so a request can be built before any GetRoute exists. No argument is checked in
 * this class.
 */
package com.pb.routing.internal.service;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.Language;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.preferences.MultiPointPreferences;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.request.MultiPointRequest;
import com.pb.routing.internal.request.RouteRequest;
import com.pb.routing.internal.response.MultiPointResult;
import com.pb.routing.internal.response.RouteResult;
import com.pb.routing.internal.update.Update;

import java.util.List;
import java.util.Map;

/**
 * Builds route requests and runs them on an RJSInstance.
 */
public final class GetRoute {

	/**
	 * Every request from this object goes to this one instance; it is set once and never replaced.
	 */
	private final RJSInstance m_instance;

	public GetRoute(RJSInstance instance) {
		m_instance = instance;
	}

	/**
	 * Which overload runs depends on the static type of the argument: a RouteRequest goes to
	 * processRouteRequest, a MultiPointRequest to processMultiPointRequest. A RoutingException
	 * from the instance passes through unchanged.
	 */
	public RouteResult getRoute(RouteRequest request) throws RoutingException {
		return m_instance.processRouteRequest(request);
	}

	public MultiPointResult getRoute(MultiPointRequest request) throws RoutingException {
		return m_instance.processMultiPointRequest(request);
	}

	public static RouteRequest createP2PRequest(IPoint startPoint, IPoint endPoint, CoordSys destinationSrs,
			CoordSys routeCoordSys, VehicleAttributes vehicleAttr, List<Update> updateList,
			RoutingPreferences routingPreferences) {
		// The destination system comes before the route system, in the same order as the
		// RouteRequest constructor.
		return new RouteRequest(startPoint, endPoint, destinationSrs, routeCoordSys, vehicleAttr, updateList,
				routingPreferences);
	}

	public static MultiPointRequest createMultiPointRequest(IPoint startPoint, IPoint endPoint,
			List<IPoint> intermediatePoints, CoordSys destinationSrs, CoordSys routeCoordSys,
			VehicleAttributes vehicleAttr, List<Update> updateList, MultiPointPreferences multiPointPreferences) {
		return new MultiPointRequest(startPoint, endPoint, intermediatePoints, destinationSrs, routeCoordSys,
				vehicleAttr, updateList, multiPointPreferences);
	}

	/**
	 * New preferences of the given values; they replace the given preferences.
	 */
	public static RoutingPreferences createRoutingPreferences(boolean optimizeIntermediatePoints,
			OptimizeBy optimizeBy, LinearUnit distanceUnit, TimeUnit timeUnit, boolean returnDirections,
			boolean returnGeometryStyle, boolean majorRoads, HistoricSpeedBucket historicTrafficTimeBucket,
			Language language, Map<String, String> roadTypePreferences, RoutingPreferences pref,
			boolean avoidTollRoad) {
		// Passes the values in the order given, except that avoidTollRoad, the last parameter,
		// follows roadTypePreferences directly; pref sits between them in the signature and is not
		// passed on.
		return new RoutingPreferences(optimizeIntermediatePoints, optimizeBy, distanceUnit, timeUnit,
				returnDirections, returnGeometryStyle, majorRoads, historicTrafficTimeBucket, language,
				roadTypePreferences, avoidTollRoad);
	}
}
