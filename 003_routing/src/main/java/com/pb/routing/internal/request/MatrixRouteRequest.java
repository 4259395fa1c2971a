/*
 * Describes one cost matrix request. The start and end positions are fixed at construction, while
 * the destination coordinate system, vehicle attributes and preferences are set afterwards through
 * setters. getPreferences returns null until setPreferences has been called.
 */
package com.pb.routing.internal.request;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.impl.DirectPositionArray;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;

/**
 * A route cost matrix request: every start point to every end point, both in the route coordinate system.
 */
public class MatrixRouteRequest {

	private final DirectPositionArray m_startPoints;
	private final DirectPositionArray m_endPoints;
	/**
	 * Null until set; this class has no getter that reads it back.
	 */
	private CoordSys m_destinationCoordSys;
	private VehicleAttributes m_vehicleAttributes;
	/**
	 * Holds a reference, so later changes to the same preferences object, such as isAvoidRoads
	 * setting toll avoidance, show through this request.
	 */
	private MatrixRoutePreferences m_preferences;

	public MatrixRouteRequest(DirectPositionArray startPoints, DirectPositionArray endPoints) {
		m_startPoints = startPoints;
		m_endPoints = endPoints;
	}

	public DirectPositionArray getStartPoints() {
		return m_startPoints;
	}

	public DirectPositionArray getEndPoints() {
		return m_endPoints;
	}

	public void setDestinationCoordSys(CoordSys destinationCoordSys) {
		m_destinationCoordSys = destinationCoordSys;
	}

	public void setVehicleAttributes(VehicleAttributes vehicleAttributes) {
		m_vehicleAttributes = vehicleAttributes;
	}

	public MatrixRoutePreferences getPreferences() {
		return m_preferences;
	}

	public void setPreferences(MatrixRoutePreferences preferences) {
		m_preferences = preferences;
	}
}
