package com.zalberio.midev.analyst.resource.print.elements;

/**
 * Element background style.
 */
public enum BackgroundStyleType {

    /**
     * Not a style. Used as a default.
     */
    TRANSPARENT("transparent"),

    /**
     * Solid fill.
     */
    SOLID("solid");

    private final String m_value;

    BackgroundStyleType(String value) {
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
     * @return The background style type.
     */
    public static BackgroundStyleType fromValue(String value) {
        // The match is case-insensitive, so "solid", "Solid" and "SOLID" all give SOLID. Any other
        // string, including null, falls through to the exception.
        for (BackgroundStyleType v : BackgroundStyleType.values()) {
            if (v.m_value.equalsIgnoreCase(value)) {
                return v;
            }
        }
        throw new IllegalArgumentException(value);
    }

}
