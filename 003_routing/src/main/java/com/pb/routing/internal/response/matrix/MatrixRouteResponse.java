package com.pb.routing.internal.response.matrix;

import java.util.List;

/**
 * The costs of a route cost matrix: one row per start point, one column per end point.
 */
public class MatrixRouteResponse {

	private final RouteCost[][] m_routeCosts;
	private final List<String> m_warnings;

	public MatrixRouteResponse(RouteCost[][] routeCosts, List<String> warnings) {
		m_routeCosts = routeCosts;
		m_warnings = warnings;
	}

	public RouteCost[][] getRouteCosts() {
		return m_routeCosts;
	}

	public List<String> getWarnings() {
		return m_warnings;
	}
}
