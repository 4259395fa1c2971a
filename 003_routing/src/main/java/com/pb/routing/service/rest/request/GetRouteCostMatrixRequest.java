/*
 * Carries the preferences of a REST route cost matrix request as immutable values that the
 * constructor stores as given. Wrapper and reference types let each preference be null when the
 * request leaves it out.
 */
package com.pb.routing.service.rest.request;

import java.util.Map;

/**
 * The preferences of a REST route cost matrix request.
 */
public final class GetRouteCostMatrixRequest {

	private final String m_optimizeBy;
	private final String m_distanceUnit;
	private final String m_timeUnit;
	private final Boolean m_majorRoads;
	private final Map<String, String> m_roadType;
	private final String m_historicTrafficTimeBucket;
	private final String m_avoid;

	/**
	 * No unit names, bucket names or road types are checked here, and the road type map is kept by
	 * reference rather than copied.
	 */
	public GetRouteCostMatrixRequest(String optimizeBy, String distanceUnit, String timeUnit, Boolean majorRoads,
			Map<String, String> roadType, String historicTrafficTimeBucket, String avoid) {
		m_optimizeBy = optimizeBy;
		m_distanceUnit = distanceUnit;
		m_timeUnit = timeUnit;
		m_majorRoads = majorRoads;
		m_roadType = roadType;
		m_historicTrafficTimeBucket = historicTrafficTimeBucket;
		m_avoid = avoid;
	}

	public String getOptimizeBy() {
		return m_optimizeBy;
	}

	public String getDistanceUnit() {
		return m_distanceUnit;
	}

	public String getTimeUnit() {
		return m_timeUnit;
	}

	public Boolean getMajorRoads() {
		return m_majorRoads;
	}

	/** Road type name to preference name. */
	public Map<String, String> getRoadType() {
		return m_roadType;
	}

	public String getHistoricTrafficTimeBucket() {
		return m_historicTrafficTimeBucket;
	}

	public String getAvoid() {
		return m_avoid;
	}
}
