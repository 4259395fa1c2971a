/*
 * Holds the settings of one cost matrix calculation.
 * RoutingBeanConstants.setOverrideMatrixRoutingPreferences builds it from request values. The
 * toll-road flag stays mutable so that isAvoidRoads can set it afterwards, and transient updates
 * are added one at a time through addUpdate.
 */
package com.pb.routing.internal.preferences;

import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.internal.update.TransientUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The preferences of a route cost matrix: what to minimize, the units of the costs, the roads to use or avoid and
 * the transient updates.
 */
public class MatrixRoutePreferences {

	private final OptimizeBy m_optimizeBy;
	private final LinearUnit m_distanceUnit;
	private final TimeUnit m_timeUnit;
	private final boolean m_returnActualPreferences;
	/**
	 * Maps each road type to a weight from RoadTypeConstantsMapping, from 0 for Avoid to 3 for
	 * High. The map is stored by reference, not copied, and it is empty when the request gives no
	 * road types.
	 */
	private final Map<RoadType, Integer> m_roadTypePreferences;
	private final boolean m_majorRoadsOnly;
	private final HistoricSpeedBucket m_historicSpeedBucket;
	/**
	 * Not final, because the avoid list is applied after construction; isAvoidRoads only ever sets
	 * it to true.
	 */
	private boolean m_avoidTollRoads;
	/**
	 * Starts empty for every instance and only grows; addUpdate does not check for null or
	 * duplicate updates.
	 */
	private final List<TransientUpdate> m_updates = new ArrayList<TransientUpdate>();

	public MatrixRoutePreferences(OptimizeBy optimizeBy, LinearUnit distanceUnit, TimeUnit timeUnit,
			boolean returnActualPreferences, Map<RoadType, Integer> roadTypePreferences, boolean majorRoadsOnly,
			HistoricSpeedBucket historicSpeedBucket, boolean avoidTollRoads) {
		m_optimizeBy = optimizeBy;
		m_distanceUnit = distanceUnit;
		m_timeUnit = timeUnit;
		m_returnActualPreferences = returnActualPreferences;
		m_roadTypePreferences = roadTypePreferences;
		m_majorRoadsOnly = majorRoadsOnly;
		m_historicSpeedBucket = historicSpeedBucket;
		m_avoidTollRoads = avoidTollRoads;
	}

	public void addUpdate(TransientUpdate update) {
		m_updates.add(update);
	}

	public OptimizeBy getOptimizeBy() {
		return m_optimizeBy;
	}

	public LinearUnit getDistanceUnit() {
		return m_distanceUnit;
	}

	public TimeUnit getTimeUnit() {
		return m_timeUnit;
	}

	public boolean isAvoidTollRoads() {
		return m_avoidTollRoads;
	}

	public void setAvoidTollRoads(boolean avoidTollRoads) {
		// Passing false clears avoidance that the constructor or isAvoidRoads set.
		m_avoidTollRoads = avoidTollRoads;
	}
}
