package com.pb.routing.constants;

import com.pb.routing.common.RoadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The road type names and road type preferences that requests may give.
 */
public final class RoadTypeConstantsMapping {

	/** Road type name to road type. */
	public static final Map<String, RoadType> roadTypeMap;

	/** Preference name to its weight: the higher, the more the road type is preferred. */
	public static final Map<String, Integer> roadTypePrefMap;

	static {
		Map<String, RoadType> roadTypes = new LinkedHashMap<String, RoadType>();
		for (RoadType roadType : RoadType.values()) {
			roadTypes.put(roadType.getName(), roadType);
		}
		roadTypeMap = Collections.unmodifiableMap(roadTypes);
		Map<String, Integer> prefs = new LinkedHashMap<String, Integer>();
		prefs.put("Avoid", 0);
		prefs.put("Low", 1);
		prefs.put("Medium", 2);
		prefs.put("High", 3);
		roadTypePrefMap = Collections.unmodifiableMap(prefs);
	}

	private RoadTypeConstantsMapping() {
	}
}
