/*
 * Carries the inputs of a road segment data query: a point or a segment id, the route coordinate
 * system, and the unit names and geometry style as plain strings. Nothing in this class parses or
 * checks those strings; they are stored exactly as passed in.
 */
package com.pb.routing.internal.request;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;

/**
 * A request for the data of the road segments at a point or of one segment.
 */
public class RoutingDataRequest {

	private final IPoint m_point;
	private final String m_segmentId;
	private final CoordSys m_routeCoordSys;
	private final String m_distanceUnit;
	private final String m_timeUnit;
	private final String m_velocityUnit;
	private final String m_angularUnit;
	private final String m_segmentGeometryStyle;

	public RoutingDataRequest(IPoint point, String segmentId, CoordSys routeCoordSys, String distanceUnit,
			String timeUnit, String velocityUnit, String angularUnit, String segmentGeometryStyle) {
		m_point = point;
		m_segmentId = segmentId;
		m_routeCoordSys = routeCoordSys;
		m_distanceUnit = distanceUnit;
		m_timeUnit = timeUnit;
		m_velocityUnit = velocityUnit;
		m_angularUnit = angularUnit;
		m_segmentGeometryStyle = segmentGeometryStyle;
	}
}
