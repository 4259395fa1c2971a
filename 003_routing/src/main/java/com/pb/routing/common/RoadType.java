package com.pb.routing.common;

/**
 * The road types of a routing network.
 */
public enum RoadType {
	MOTORWAY("Motorway"), TRUNK("Trunk"), PRIMARY("Primary"), SECONDARY("Secondary"), LOCAL("Local"), RAMP("Ramp"), FERRY("Ferry");

	private final String m_name;

	RoadType(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * The road type of the given name (any case).
	 *
	 * @throws IllegalArgumentException for an unknown name
	 */
	public static RoadType getRoadType(String name) {
		for (RoadType roadType : values()) {
			if (roadType.m_name.equalsIgnoreCase(name)) {
				return roadType;
			}
		}
		throw new IllegalArgumentException("Unknown road type: " + name);
	}
}
