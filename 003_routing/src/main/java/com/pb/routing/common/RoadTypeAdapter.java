package com.pb.routing.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps the road type names of requests to the road type codes of the network.
 */
public final class RoadTypeAdapter {

	private RoadTypeAdapter() {
	}

	/**
	 * Road type name to road type code, for the road types that take an ambient speed.
	 */
	public static Map<String, Byte> getAmbientSpeedTypeMap() {
		Map<String, Byte> map = new LinkedHashMap<String, Byte>();
		for (RoadType roadType : RoadType.values()) {
			map.put(roadType.getName(), (byte) roadType.ordinal());
		}
		return map;
	}
}
