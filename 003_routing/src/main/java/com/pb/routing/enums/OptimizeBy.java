package com.pb.routing.enums;

/**
 * What a route minimizes.
 */
public enum OptimizeBy {
	TIME("Time"), DISTANCE("Distance");

	private final String m_value;

	OptimizeBy(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	/**
	 * The value of the given name (any case).
	 *
	 * @throws IllegalArgumentException for an unknown name
	 */
	public static OptimizeBy toOptimizeBy(String value) {
		for (OptimizeBy optimizeBy : values()) {
			if (optimizeBy.m_value.equalsIgnoreCase(value)) {
				return optimizeBy;
			}
		}
		throw new IllegalArgumentException("Unknown optimizeBy: " + value);
	}
}
