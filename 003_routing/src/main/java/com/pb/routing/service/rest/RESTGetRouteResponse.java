/*
 * Holds one computed route for the REST response as a set of immutable references. These are the
 * time and distance with their unit names, the warnings, language, route geometry, directions
 * style, intermediate points and instructions. The getters return the stored objects unchanged, so
 * lists and geometries stay shared with whoever built the response.
 */
package com.pb.routing.service.rest;

import com.zalberio.midev.geometry.IGeometry;

import java.util.List;

/**
 * A route as the REST service returns it; all but time and distance may be null.
 */
public final class RESTGetRouteResponse {

	private final Number m_time;
	private final String m_timeUnit;
	private final Number m_distance;
	private final String m_distanceUnit;
	private final List<String> m_warnings;
	private final String m_language;
	private final IGeometry m_geometry;
	private final String m_directionsStyle;
	private final IGeometry m_intermediatePoints;
	private final List<RouteInstruction> m_routeDirections;

	/**
	 * Time and its unit come before distance here, the reverse of the route matrix entry, so
	 * arguments must be passed in this order.
	 */
	public RESTGetRouteResponse(Number time, String timeUnit, Number distance, String distanceUnit,
			List<String> warnings, String language, IGeometry geometry, String directionsStyle,
			IGeometry intermediatePoints, List<RouteInstruction> routeDirections) {
		m_time = time;
		m_timeUnit = timeUnit;
		m_distance = distance;
		m_distanceUnit = distanceUnit;
		m_warnings = warnings;
		m_language = language;
		m_geometry = geometry;
		m_directionsStyle = directionsStyle;
		m_intermediatePoints = intermediatePoints;
		m_routeDirections = routeDirections;
	}

	public Number getTime() {
		return m_time;
	}

	public String getTimeUnit() {
		return m_timeUnit;
	}

	public Number getDistance() {
		return m_distance;
	}

	public String getDistanceUnit() {
		return m_distanceUnit;
	}

	public List<String> getWarnings() {
		return m_warnings;
	}

	public String getLanguage() {
		return m_language;
	}

	public IGeometry getGeometry() {
		return m_geometry;
	}

	public String getDirectionsStyle() {
		return m_directionsStyle;
	}

	public IGeometry getIntermediatePoints() {
		return m_intermediatePoints;
	}

	public List<RouteInstruction> getRouteDirections() {
		return m_routeDirections;
	}
}
