/*
 * Carries the settings of one point-to-point route: whether to optimize intermediate points, what
 * to minimize, the distance and time units, which parts of the result to return, the major-road
 * and historic-speed choices, the direction language, the road type preferences and toll
 * avoidance. Every value is set once in the constructor, and the class has no getters.
 */
package com.pb.routing.internal.preferences;

import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.Language;
import com.pb.routing.enums.OptimizeBy;

import java.util.Map;

/**
 * The preferences of a point-to-point route.
 */
public class RoutingPreferences {

	private final boolean m_optimizeIntermediatePoints;
	private final OptimizeBy m_optimizeBy;
	private final LinearUnit m_distanceUnit;
	private final TimeUnit m_timeUnit;
	private final boolean m_returnDirections;
	private final boolean m_returnGeometryStyle;
	private final boolean m_majorRoads;
	private final HistoricSpeedBucket m_historicSpeedBucket;
	private final Language m_language;
	/**
	 * Keys and values are plain strings, unlike the RoadType-keyed weights of
	 * MatrixRoutePreferences, so no name is checked here. The map is kept by reference, not
	 * copied.
	 */
	private final Map<String, String> m_roadTypePreferences;
	private final boolean m_avoidTollRoad;

	public RoutingPreferences(boolean optimizeIntermediatePoints, OptimizeBy optimizeBy, LinearUnit distanceUnit,
			TimeUnit timeUnit, boolean returnDirections, boolean returnGeometryStyle, boolean majorRoads,
			HistoricSpeedBucket historicSpeedBucket, Language language, Map<String, String> roadTypePreferences,
			boolean avoidTollRoad) {
		m_optimizeIntermediatePoints = optimizeIntermediatePoints;
		m_optimizeBy = optimizeBy;
		m_distanceUnit = distanceUnit;
		m_timeUnit = timeUnit;
		m_returnDirections = returnDirections;
		m_returnGeometryStyle = returnGeometryStyle;
		m_majorRoads = majorRoads;
		m_historicSpeedBucket = historicSpeedBucket;
		m_language = language;
		m_roadTypePreferences = roadTypePreferences;
		m_avoidTollRoad = avoidTollRoad;
	}
}
