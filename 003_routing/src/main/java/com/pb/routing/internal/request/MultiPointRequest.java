/*
 * Holds every input of a route that runs from a start point through intermediate points to an end
 * point: the points, two coordinate systems, the vehicle attributes, the network updates and the
 * multi-point preferences. Only the fields are final; the caller's lists are kept as they are, so
 * later changes to them show through.
 */
package com.pb.routing.internal.request;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.internal.preferences.MultiPointPreferences;
import com.pb.routing.internal.update.Update;

import java.util.List;

/**
 * A route request through intermediate points.
 */
public class MultiPointRequest {

	private final IPoint m_startPoint;
	private final IPoint m_endPoint;
	private final List<IPoint> m_intermediatePoints;
	private final CoordSys m_destinationCoordSys;
	private final CoordSys m_routeCoordSys;
	private final VehicleAttributes m_vehicleAttributes;
	private final List<Update> m_updates;
	private final MultiPointPreferences m_preferences;

	/**
	 * Performs no checks; nulls and empty lists are stored as given.
	 */
	public MultiPointRequest(IPoint startPoint, IPoint endPoint, List<IPoint> intermediatePoints,
			CoordSys destinationCoordSys, CoordSys routeCoordSys, VehicleAttributes vehicleAttributes,
			List<Update> updates, MultiPointPreferences preferences) {
		m_startPoint = startPoint;
		m_endPoint = endPoint;
		m_intermediatePoints = intermediatePoints;
		m_destinationCoordSys = destinationCoordSys;
		m_routeCoordSys = routeCoordSys;
		m_vehicleAttributes = vehicleAttributes;
		m_updates = updates;
		m_preferences = preferences;
	}
}
