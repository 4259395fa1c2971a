/*
 * Gives an RJSInstance access to stored network updates. Each static factory fills the same
 * ten-argument PersistentUpdatesRequest, sets only the parts its kind of request uses, and passes
 * null or 0 for the rest. The write and read methods hand such a request to the instance. Point
 * requests carry a point with the route coordinate system, while segment and road type requests
 * carry one-element arrays.
 */
package com.pb.routing.internal.service;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.PersistentUpdatesRequest;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.engine.PersistentUpdatesResponse;
import com.pb.routing.internal.update.Update;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds requests that write, reset or read the stored network updates and runs them on an RJSInstance.
 */
public final class PersistentUpdates {

	private final RJSInstance m_instance;

	public PersistentUpdates(RJSInstance instance) {
		m_instance = instance;
	}

	public PersistentUpdatesResponse writePersistentUpdates(PersistentUpdatesRequest request) throws Exception {
		return m_instance.writePersistentUpdates(request);
	}

	public ArrayList<Update> readPersistentUpdates(PersistentUpdatesRequest request) throws RoutingException, IOException {
		return m_instance.readPersistentUpdates(request);
	}

	public static PersistentUpdatesRequest createPointUpdateRequest(IPoint point, String exclude, int percentage,
			float velocity, float velocityAdjustment, String velocityUnit, CoordSys routeCoordSys) {
		// Argument slots, by the factories' parameter names: point, route system, segment ids,
		// road types, exclude, percentage, velocity, velocity adjustment, velocity unit, reset
		// type. A write leaves the reset type null.
		return new PersistentUpdatesRequest(point, routeCoordSys, null, null, exclude, percentage, velocity,
				velocityAdjustment, velocityUnit, null);
	}

	public static PersistentUpdatesRequest createSegmentUpdateRequest(String segmentID, String exclude,
			int percentage, float velocity, float velocityAdjustment, String velocityUnit, String roadType) {
		// The road type is optional: a null road type leaves the slot null, rather than putting in
		// a one-element array that holds null.
		return new PersistentUpdatesRequest(null, null, new String[] { segmentID },
				roadType == null ? null : new String[] { roadType }, exclude, percentage, velocity,
				velocityAdjustment, velocityUnit, null);
	}

	public static PersistentUpdatesRequest createRoadTypeUpdateRequest(String roadType, int percentage,
			float velocity, float velocityAdjustment, String velocityUnit) {
		return new PersistentUpdatesRequest(null, null, null, new String[] { roadType }, null, percentage, velocity,
				velocityAdjustment, velocityUnit, null);
	}

	public static PersistentUpdatesRequest createResetPointUpdateRequest(IPoint point, String resetType,
			CoordSys routeCoordSys) {
		// Resets set the percentage and velocities to zero and leave the unit null; they carry
		// only the point, its system and the reset type.
		return new PersistentUpdatesRequest(point, routeCoordSys, null, null, null, 0, 0, 0, null, resetType);
	}

	public static PersistentUpdatesRequest createResetPersistentUpdatesRequest(String segmentID, String resetType) {
		return new PersistentUpdatesRequest(null, null, new String[] { segmentID }, null, null, 0, 0, 0, null,
				resetType);
	}

	public static PersistentUpdatesRequest createResetRoadTypeUpdateRequest(String roadType) {
		// The reset type is fixed to "RoadType" here, while the point and segment resets take it
		// from the caller.
		return new PersistentUpdatesRequest(null, null, null, new String[] { roadType }, null, 0, 0, 0, null,
				"RoadType");
	}

	public static PersistentUpdatesRequest createSegmentPersistentUpdateReadRequest(String[] segments) {
		// The caller's array is stored without wrapping; every other slot is null or 0.
		return new PersistentUpdatesRequest(null, null, segments, null, null, 0, 0, 0, null, null);
	}

	public static PersistentUpdatesRequest createRoadTypePersistentUpdateReadRequest(String[] roadTypes) {
		return new PersistentUpdatesRequest(null, null, null, roadTypes, null, 0, 0, 0, null, null);
	}
}
