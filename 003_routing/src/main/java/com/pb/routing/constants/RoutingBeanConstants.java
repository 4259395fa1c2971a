package com.pb.routing.constants;

import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.zalberio.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The message bundle of the routing service and the rules that turn request values into preferences.
 */
public final class RoutingBeanConstants {

	private static final String BUNDLE = "com.pb.routing.constants.RoutingMessages";

	private RoutingBeanConstants() {
	}

	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE);
	}

	/**
	 * Builds matrix preferences from request values: flags are "Y"/"N" (null is "N"), units are names or display
	 * names, the road type map is road type name to preference name, a null bucket is "None".
	 *
	 * @throws RoutingRuntimeException with the code of the first bad value
	 */
	public static MatrixRoutePreferences setOverrideMatrixRoutingPreferences(String optimizeBy, String distUnit,
			String timeUnit, String returnActualPrefs, Map<String, String> roadTypes, String majorRoads,
			String histBucket, boolean avoidToll) {
		OptimizeBy optimize;
		try {
			optimize = OptimizeBy.toOptimizeBy(optimizeBy);
		} catch (IllegalArgumentException e) {
			throw new RoutingRuntimeException(3030, e, new Object[] { optimizeBy });
		}
		LinearUnit distanceUnit;
		try {
			distanceUnit = LinearUnit.valueOfIgnoreCase(distUnit);
		} catch (IllegalArgumentException e) {
			throw new RoutingRuntimeException(3027, e, new Object[] { distUnit });
		}
		Map<RoadType, Integer> roadTypePreferences = new LinkedHashMap<RoadType, Integer>();
		if (roadTypes != null) {
			for (Map.Entry<String, String> entry : roadTypes.entrySet()) {
				RoadType roadType = RoadTypeConstantsMapping.roadTypeMap.get(entry.getKey());
				Integer preference = RoadTypeConstantsMapping.roadTypePrefMap.get(entry.getValue());
				if (roadType == null) {
					throw new RoutingRuntimeException(4116, null, new Object[] { entry.getKey() });
				}
				if (preference == null) {
					throw new RoutingRuntimeException(4117, null, new Object[] { entry.getValue() });
				}
				roadTypePreferences.put(roadType, preference);
			}
		}
		HistoricSpeedBucket bucket = HistoricSpeedBucket.NONE;
		if (histBucket != null) {
			try {
				bucket = HistoricSpeedBucket.toHistoricTrafficTimeBucket(histBucket);
			} catch (IllegalArgumentException e) {
				throw new RoutingRuntimeException(4122, e, new Object[] { histBucket });
			}
		}
		return new MatrixRoutePreferences(optimize, distanceUnit, validateTimeUnit(timeUnit), "Y".equalsIgnoreCase(returnActualPrefs),
				roadTypePreferences, "Y".equalsIgnoreCase(majorRoads), bucket, avoidToll);
	}

	/**
	 * Sets the preferences to avoid toll roads when the comma separated avoid list names "TollRoad".
	 *
	 * @return whether toll roads are avoided
	 */
	public static boolean isAvoidRoads(String avoid, MatrixRoutePreferences preferences) {
		if (avoid != null) {
			for (String road : avoid.split(",")) {
				if ("TollRoad".equalsIgnoreCase(road.trim())) {
					preferences.setAvoidTollRoads(true);
				}
			}
		}
		return preferences.isAvoidTollRoads();
	}

	/**
	 * The time unit of the given name or display name (any case).
	 *
	 * @throws RoutingRuntimeException 3028 for an unknown unit
	 */
	public static TimeUnit validateTimeUnit(String timeUnit) {
		for (TimeUnit unit : TimeUnit.values()) {
			if (unit.name().equalsIgnoreCase(timeUnit) || unit.getDisplayName().equalsIgnoreCase(timeUnit)) {
				return unit;
			}
		}
		throw new RoutingRuntimeException(3028, null, new Object[] { timeUnit });
	}

	/**
	 * The velocity unit of the given name or display name (any case).
	 *
	 * @throws RoutingRuntimeException 3029 for an unknown unit
	 */
	public static VelocityUnit validateVelocityUnit(String velocityUnit) {
		for (VelocityUnit unit : VelocityUnit.values()) {
			if (unit.name().equalsIgnoreCase(velocityUnit) || unit.getDisplayName().equalsIgnoreCase(velocityUnit)) {
				return unit;
			}
		}
		throw new RoutingRuntimeException(3029, null, new Object[] { velocityUnit });
	}
}
