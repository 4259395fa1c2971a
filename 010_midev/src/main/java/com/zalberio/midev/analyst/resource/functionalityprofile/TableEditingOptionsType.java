/*
 * Pairs each table-editing mode with its lowercase text form and turns that text back into a
 * constant.
 */
package com.zalberio.midev.analyst.resource.functionalityprofile;

/**
 * Type for table editing options.
 */
public enum TableEditingOptionsType {

    DISABLE("disable"),
    ATTRIBUTE_ONLY("attribute_only"),
    ENABLE("enable");

    private final String m_value;

    TableEditingOptionsType(String value) {
        m_value = value;
    }

    public String value() {
        return m_value;
    }

    /**
     * Compares ignoring case, e.g. "ATTRIBUTE_ONLY" yields ATTRIBUTE_ONLY; null or unmatched text
     * throws IllegalArgumentException carrying the value.
     */
    public static TableEditingOptionsType fromValue(String value) {
        for (TableEditingOptionsType type : values()) {
            if (type.m_value.equalsIgnoreCase(value)) {
                return type;
            }
        }

        throw new IllegalArgumentException(value);
    }
}
