/*
 * Maps the strings center, left and right to enum constants and back.
 */
package com.zalberio.midev.analyst.resource.print.elements;

public enum TextAlignType {
    CENTER("center"),
    LEFT("left"),
    RIGHT("right");

    private final String m_value;

    TextAlignType(String value) {
        this.m_value = value;
    }

    public String value() {
        return m_value;
    }

    /**
     * Matching ignores case, so "Center" gives CENTER; null or unknown text throws
     * IllegalArgumentException carrying that text.
     */
    public static TextAlignType fromValue(String value) {
        for (TextAlignType type : values()) {
            if (type.m_value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
