/*
 * Adapts a SOAP route cost matrix request for the matrix engine and wraps the engine's answer. The
 * constructor turns the start and end points into IPoints and validates the request at once, so a
 * built object always holds checked points. The other methods derive the preferences and the
 * options map from the same defaulted optimization and unit values, so both agree. Every
 * validation error leaves through GetTravelBoundary.fail as a RoutingRuntimeException.
 */
package com.pb.routing.internal.service.soap;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.service.geometries.v1.Point;
import com.zalberio.routing.service.v1.RouteCostMatrixRequest;
import com.zalberio.routing.service.v1.RouteCostMatrixResponse;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.internal.service.util.CommonValidationUtil;
import com.pb.routing.internal.service.util.MapUnitsUtil;
import com.pb.routing.internal.service.util.RoutingUtils;
import com.pb.routing.internal.update.Update;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads a SOAP route cost matrix request and writes its response. Units default to meters and minutes, the
 * optimization to time.
 */
final class RouteCostMatrix {

	private final RouteCostMatrixRequest m_request;
	private final List<IPoint> m_startPoints;
	private final List<IPoint> m_endPoints;

	/**
	 * Checks the points, the avoid list, the time bucket and the destination system.
	 *
	 * @throws RoutingRuntimeException with the code of the first problem
	 */
	RouteCostMatrix(RouteCostMatrixRequest request) {
		m_request = request;
		// Checks run in this order: start points, end points, avoid list, time bucket, destination
		// system. The first problem found is the one thrown.
		m_startPoints = toPoints(request.getStartPoint());
		m_endPoints = toPoints(request.getEndPoint());
		GetTravelBoundary.fail(CommonValidationUtil.validateAvoidRoads(request.getAvoid()));
		GetTravelBoundary.fail(CommonValidationUtil.validateHistoricTrafficTimeBucket(request.getHistoricTrafficTimeBucket()));
		GetTravelBoundary.fail(CommonValidationUtil.validateDestinationCoordSys(request.getDestinationSrs()));
	}

	List<IPoint> getStartPointList() {
		return m_startPoints;
	}

	List<IPoint> getEndPointList() {
		return m_endPoints;
	}

	MatrixRoutePreferences populateMatrixPrefrences() {
		// Both nulls and the final false are fixed values. majorRoads goes through
		// parseBooleanValue, and the time bucket stays a raw string. The avoid list is then
		// handed, with these preferences, to isAvoidRoads before the preferences are returned.
		MatrixRoutePreferences preferences = RoutingBeanConstants.setOverrideMatrixRoutingPreferences(
				getOptimizeBy(), getDistanceUnits(), getTimeUnits(), null, null,
				RoutingUtils.parseBooleanValue(m_request.getMajorRoads()), m_request.getHistoricTrafficTimeBucket(),
				false);
		RoutingBeanConstants.isAvoidRoads(m_request.getAvoid(), preferences);
		return preferences;
	}

	/** The request carries no transient updates. */
	List<Update> getTransientUpdates(CoordSys routeCoordSys) {
		// The coordinate system argument does not change the result. The list is the shared
		// immutable empty list, so callers must not add to it.
		return Collections.emptyList();
	}

	/** The options of the response: the route costs as objects, with their units. */
	Map<String, String> getOptionsMap() {
		Map<String, String> options = new HashMap<String, String>();
		// Boolean.TRUE.equals makes a missing flag count as false.
		options.put("ReturnOptimalRoutesOnly", RoutingUtils.parseBooleanValue(Boolean.TRUE.equals(m_request.getReturnOptimalRoutesOnly())));
		options.put("OptimizeBy", getOptimizeBy());
		options.put("RouteCostMatrixFormat", "Object");
		options.put("unit_return", "Yes");
		options.put("TimeUnits", getTimeUnits());
		options.put("DistanceUnits", getDistanceUnits());
		return options;
	}

	RouteCostMatrixResponse buildMatrixResponse(RouteMatrixResponse routeMatrixResponse) {
		RouteCostMatrixResponse response = new RouteCostMatrixResponse();
		// The response shares the engine response's matrix object; nothing is copied.
		response.setRouteCostMatrix(routeMatrixResponse.getRouteCostMatrix());
		return response;
	}

	private String getOptimizeBy() {
		return StringUtils.defaultIfBlank(m_request.getOptimizeBy(), "Time");
	}

	private String getDistanceUnits() {
		// A blank or missing unit becomes "m" before the code lookup, so the preferences and the
		// options always get a converted value.
		return RoutingUtils.getLinearUnitFromCode(StringUtils.defaultIfBlank(m_request.getDistanceUnits(), "m"));
	}

	private String getTimeUnits() {
		return MapUnitsUtil.getTimeUnitValue(StringUtils.defaultIfBlank(m_request.getTimeUnits(), "min"));
	}

	/**
	 * The points in their coordinate systems; each must lie on the earth.
	 */
	private static List<IPoint> toPoints(List<Point> points) {
		// A null list throws NullPointerException here; an empty one fails with code 4179.
		if (points.isEmpty()) {
			GetTravelBoundary.fail(CommonValidationUtil.createErrorInfo(4179, new Object[] { "point", "no points" }));
		}
		List<IPoint> result = new ArrayList<IPoint>();
		for (Point point : points) {
			if (point.getPos() == null) {
				GetTravelBoundary.fail(CommonValidationUtil.createErrorInfo(4179, new Object[] { "point", "no position" }));
			}
			CoordSys coordSys;
			try {
				// When the factory rejects the srs name with IllegalArgumentException, the error
				// is reported as code 4110.
				coordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(point.getSrsName());
			} catch (IllegalArgumentException e) {
				throw new RoutingRuntimeException(4110, e, null);
			}
			IPoint iPoint = RoutingUtils.toIPoint(point.getPos().getX(), point.getPos().getY(), coordSys);
			// Each point is checked against the WGS84 longitude and latitude range, and one bad
			// point fails the whole request.
			GetTravelBoundary.fail(CommonValidationUtil.checkPointRange(iPoint, CoordSysConstants.longLatWGS84));
			result.add(iPoint);
		}
		return result;
	}
}
