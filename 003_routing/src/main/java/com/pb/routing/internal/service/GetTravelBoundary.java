/*
 * Prepares and runs travel boundary requests. createIsoRequest moves the start point into the
 * route coordinate system and turns each cost into an IsoDefinition. getBoundary then hands the
 * resulting IsoRequest to the RJSInstance and returns its IsoResponse.
 */
package com.pb.routing.internal.service;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.zalberio.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.request.IsoDefinition;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.util.Map;

/**
 * Builds travel boundary requests and runs them on an RJSInstance.
 */
public final class GetTravelBoundary {

	private final RJSInstance m_instance;

	public GetTravelBoundary(RJSInstance instance) {
		m_instance = instance;
	}

	public IsoResponse getBoundary(IsoRequest isoRequest) throws RoutingException {
		return m_instance.processIsoRequest(isoRequest);
	}

	/**
	 * A request with the point moved into the route coordinate system and one boundary per cost, in the linear
	 * unit when one is given, else in the time unit.
	 */
	public static IsoRequest createIsoRequest(IPoint point, int[] cost, LinearUnit linearUnit, TimeUnit timeUnit,
			IsoPreferences preferences, Map<RoadType, Double> ambientSpeeds, CoordSys destinationSrs,
			CoordSys routeCoordSys, VelocityUnit ambientSpeedUnit, double defaultAmbientSpeed) throws Exception {
		CoordSys pointCoordSys = point.getCoordSys();
		// The point must carry a coordinate system, or getCoordSys().equivalent throws
		// NullPointerException. When the two systems are equivalent, null is passed instead of a
		// transform, so none is created; the z value is always 0.
		DirectPosition start = RoutingUtils.transformPoint(point.getX(), point.getY(), 0,
				pointCoordSys.equivalent(routeCoordSys) ? null : pointCoordSys.createCoordTransform(routeCoordSys));
		IsoDefinition[] definitions = new IsoDefinition[cost.length];
		for (int i = 0; i < cost.length; i++) {
			// Distance wins over time: when a linear unit is given, the time unit is set to null.
			// Example: costs {10, 20} with no linear unit and minutes give the definitions (10,
			// null, minutes) and (20, null, minutes). An empty cost array gives a request with no
			// definitions.
			definitions[i] = new IsoDefinition(cost[i], linearUnit, linearUnit == null ? timeUnit : null);
		}
		return new IsoRequest(start, routeCoordSys, definitions, preferences, ambientSpeeds, ambientSpeedUnit,
				defaultAmbientSpeed, destinationSrs);
	}
}
