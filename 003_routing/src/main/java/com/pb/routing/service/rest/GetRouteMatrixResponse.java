/*
 * Turns a route matrix result into a flat list of immutable entries, one per route cost.
 * getFormattedMatrix has RouteMatrixResponse convert the results into intermediate routes. It then
 * copies each route's start and end points, distance and time into a new entry, reducing the unit
 * objects to their display names. Every entry holds the same warnings list taken from the results.
 */
package com.pb.routing.service.rest;

import com.zalberio.midev.geometry.IPoint;
import com.pb.routing.internal.service.response.RouteMatrixIntermediateResponse;
import com.pb.routing.internal.service.response.RouteMatrixResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One route of a route cost matrix as the REST service returns it.
 */
public final class GetRouteMatrixResponse {

	private final IPoint m_startPoint;
	private final IPoint m_endPoint;
	private final Number m_distance;
	private final String m_distanceUnit;
	private final Number m_time;
	private final String m_timeUnit;
	private final List<String> m_warnings;

	public GetRouteMatrixResponse(IPoint startPoint, IPoint endPoint, Number distance, String distanceUnit,
			Number time, String timeUnit, List<String> warnings) {
		m_startPoint = startPoint;
		m_endPoint = endPoint;
		m_distance = distance;
		m_distanceUnit = distanceUnit;
		m_time = time;
		m_timeUnit = timeUnit;
		m_warnings = warnings;
	}

	/**
	 * One entry per route cost of the results (formatted as a cost hierarchy), in their order; the options are
	 * those the results were formatted with.
	 */
	public static List<GetRouteMatrixResponse> getFormattedMatrix(RouteMatrixResponse results, Map<String, String> options) {
		// The list starts empty and is returned even when no routes come back, so callers never
		// get null.
		List<GetRouteMatrixResponse> responses = new ArrayList<GetRouteMatrixResponse>();
		List<RouteMatrixIntermediateResponse> routes = RouteMatrixResponse.toIntermediateMatrixResponse(results);
		// A null list of intermediate routes yields an empty result instead of an exception.
		if (routes != null) {
			for (RouteMatrixIntermediateResponse route : routes) {
				// Every route must carry both a distance unit and a time unit, because their
				// display names are read without a check. The single warnings list of the results
				// is passed to every entry, so a change to it shows in all of them.
				responses.add(new GetRouteMatrixResponse(route.getStartPoint(), route.getEndPoint(), route.getDistance(),
						route.getDistanceUnit().getDisplayName(), route.getTime(), route.getTimeUnit().getDisplayName(),
						results.getWarnings()));
			}
		}
		return responses;
	}

	public IPoint getStartPoint() {
		return m_startPoint;
	}

	public IPoint getEndPoint() {
		return m_endPoint;
	}

	public Number getDistance() {
		return m_distance;
	}

	public String getDistanceUnit() {
		return m_distanceUnit;
	}

	public Number getTime() {
		return m_time;
	}

	public String getTimeUnit() {
		return m_timeUnit;
	}

	public List<String> getWarnings() {
		return m_warnings;
	}
}
