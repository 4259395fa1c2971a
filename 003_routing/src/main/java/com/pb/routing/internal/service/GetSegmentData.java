/*
 * Wraps an RJSInstance for road segment data. A static factory bundles the point or segment id,
 * the route coordinate system and the unit and style strings into a RoutingDataRequest, and
 * getSegmentData passes that request to the instance unchanged.
 */
package com.pb.routing.internal.service;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.request.RoutingDataRequest;
import com.pb.routing.internal.response.RoutingDataResult;

/**
 * Builds road segment data requests and runs them on an RJSInstance.
 */
public final class GetSegmentData {

	private final RJSInstance m_instance;

	public GetSegmentData(RJSInstance instance) {
		m_instance = instance;
	}

	/**
	 * Declares no checked exception, unlike the route and travel boundary calls.
	 */
	public RoutingDataResult getSegmentData(RoutingDataRequest request) {
		return m_instance.processRoutingDataRequest(request);
	}

	public static RoutingDataRequest createRoutingDataRequest(IPoint point, String segmentId, CoordSys routeCoordSys,
			String distanceUnit, String timeUnit, String velocityUnit, String angularUnit,
			String segmentGeometryStyle) {
		return new RoutingDataRequest(point, segmentId, routeCoordSys, distanceUnit, timeUnit, velocityUnit,
				angularUnit, segmentGeometryStyle);
	}
}
