/*
 * Map distance units, each paired with the lowercase string that MapView writes as its unit
 * attribute.
 */
package com.zalberio.midev.analyst.resource.project;

public enum UnitType {
    METERS("meters"),
    FEET("feet");

    private final String m_value;

    UnitType(String v) {
        m_value = v;
    }

    public String value() {
        return m_value;
    }

    /**
     * Matching ignores case, so "FEET" gives FEET; unknown text or null throws
     * IllegalArgumentException.
     */
    public static UnitType fromValue(String v) {
        for (UnitType c : UnitType.values()) {
            if (c.m_value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
