/*
 * Lists the range value types RangeTheme writes as its type attribute, each with its text form.
 */
package com.zalberio.midev.analyst.resource.project.theme;

public enum RangeValueType {
    EQUAL_RANGE("equalRange"),
    EQUAL_COUNT("equalCount"),
    STANDARD_DEVIATION("standardDeviation");
    private final String m_value;
    RangeValueType(String v) {
        m_value = v;
    }
    public String value() {
        return m_value;
    }
    public static RangeValueType fromValue(String v) {
        // Matching ignores case, so "EqualRange" gives EQUAL_RANGE; unknown text or null throws
        // IllegalArgumentException.
        for (RangeValueType c: RangeValueType.values()) {
            if (c.m_value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
