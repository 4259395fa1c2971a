package com.zalberio.midev.analyst.resource.print.elements;

/**
 * Element border style.
 */
public enum BorderStyleType {

    /**
     * Not a style. Used as a default.
     */
    NONE("none"),

    /**
     * Solid line.
     */
    SOLID("solid");

    private final String m_value;

    BorderStyleType(String value) {
        m_value = value;
    }

    /**
     * Returns the corresponding string value.
     *
     * @return The value.
     */
    public String value() {
        return m_value;
    }

    /**
     * Returns the corresponding enum if it exists.
     *
     * @param value The value to try.
     * @return The border style type.
     */
    public static BorderStyleType fromValue(String value) {
        // The match is case-insensitive, so "none" and "NONE" both give NONE. Any other string,
        // including null, falls through to the exception.
        for (BorderStyleType v : BorderStyleType.values()) {
            if (v.m_value.equalsIgnoreCase(value)) {
                return v;
            }
        }
        throw new IllegalArgumentException(value);
    }

}
