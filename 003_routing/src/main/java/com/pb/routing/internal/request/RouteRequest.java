/*
 * Holds the inputs of a route between a start point and an end point: both points, the destination
 * and route coordinate systems, vehicle attributes, network updates and routing preferences. The
 * fields are final, but the update list is the caller's own object, not a copy.
 */
package com.pb.routing.internal.request;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.update.Update;

import java.util.List;

/**
 * A point-to-point route request.
 */
public class RouteRequest {

	private final IPoint m_startPoint;
	private final IPoint m_endPoint;
	private final CoordSys m_destinationCoordSys;
	private final CoordSys m_routeCoordSys;
	private final VehicleAttributes m_vehicleAttributes;
	private final List<Update> m_updates;
	private final RoutingPreferences m_preferences;

	/**
	 * No argument is checked or copied.
	 */
	public RouteRequest(IPoint startPoint, IPoint endPoint, CoordSys destinationCoordSys, CoordSys routeCoordSys,
			VehicleAttributes vehicleAttributes, List<Update> updates, RoutingPreferences preferences) {
		m_startPoint = startPoint;
		m_endPoint = endPoint;
		m_destinationCoordSys = destinationCoordSys;
		m_routeCoordSys = routeCoordSys;
		m_vehicleAttributes = vehicleAttributes;
		m_updates = updates;
		m_preferences = preferences;
	}
}
