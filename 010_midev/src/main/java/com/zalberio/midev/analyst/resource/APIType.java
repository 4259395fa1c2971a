/*
 * Maps two API kinds to their text names; fromValue finds the constant whose name equals the given
 * string exactly and rejects anything else, including null.
 */
package com.zalberio.midev.analyst.resource;

public enum APIType {

	GEOCODE("GeoCode"),
	GEOSEARCH("GeoSearch");
	
	private final String m_value;
	
	private APIType(String v) {
		m_value = v;
	}

	public static APIType fromValue(String v) {
		for (APIType c : APIType.values()) {
			if (c.m_value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException("invalid value specified for Location Intelligence API " + v);
	}

	public String value() {
		return this.m_value;
	}
}
