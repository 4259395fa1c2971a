package com.pb.routing.internal.preferences;

import com.pb.routing.enums.HistoricSpeedBucket;

/**
 * The preferences of a travel boundary: the roads to use and the historic speeds (no engine here reads them).
 */
public class IsoPreferences {

	public IsoPreferences(boolean majorRoadsOnly, HistoricSpeedBucket historicSpeedBucket) {
	}
}
