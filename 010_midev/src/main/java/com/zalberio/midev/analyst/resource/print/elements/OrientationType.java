/*
 * Maps the lower-case strings landscape and portrait to enum constants and back.
 */
package com.zalberio.midev.analyst.resource.print.elements;

public enum OrientationType {
    LANDSCAPE("landscape"),
    PORTRAIT("portrait");

    private final String m_value;

    OrientationType(String value) {
        this.m_value = value;
    }

    public String value() {
        return m_value;
    }

    /**
     * Matching ignores case, so "Portrait" gives PORTRAIT; null or any other text throws
     * IllegalArgumentException carrying that text.
     */
    public static OrientationType fromValue(String value) {
        for (OrientationType type : values()) {
            if (type.m_value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
