/*
 * Lists the allowed print-control modes, each paired with the lowercase text used for it in XML.
 */
package com.zalberio.midev.analyst.resource.functionalityprofile;

public enum PrintControlOptionsType {
    DISABLE("disable"),
    ENABLE_PRINT_SCALING("enable_print_scaling"),
    ENABLE("enable");

    private final String m_value;

    PrintControlOptionsType(String value) {
        this.m_value = value;
    }

    public String value() {
        return m_value;
    }

    /**
     * Matches case-insensitively, so "Enable" gives ENABLE; a null or unknown value throws
     * IllegalArgumentException.
     */
    public static PrintControlOptionsType fromValue(String value) {
        for (PrintControlOptionsType type : values()) {
            if (type.m_value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
