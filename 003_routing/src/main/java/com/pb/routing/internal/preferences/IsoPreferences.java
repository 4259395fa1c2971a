package com.pb.routing.internal.preferences;

import com.pb.routing.enums.HistoricSpeedBucket;

/**
 * The preferences of a travel boundary: the roads to use and the historic speeds.
 */
public class IsoPreferences {

	private final boolean m_majorRoadsOnly;
	private final HistoricSpeedBucket m_historicSpeedBucket;

	public IsoPreferences(boolean majorRoadsOnly, HistoricSpeedBucket historicSpeedBucket) {
		m_majorRoadsOnly = majorRoadsOnly;
		m_historicSpeedBucket = historicSpeedBucket;
	}

	public boolean isMajorRoadsOnly() {
		return m_majorRoadsOnly;
	}

	public HistoricSpeedBucket getHistoricSpeedBucket() {
		return m_historicSpeedBucket;
	}
}
