/*
 * Lists the graduation methods GraduatedTheme writes as its graduationMethod attribute, each with
 * its text form.
 */
package com.zalberio.midev.analyst.resource.project.theme;

public enum GraduationMethodType {
    CONSTANT("constant"),
    LOGARITHM("logarithm"),
    SQUARE_ROOT("squareRoot");
    private final String m_value;

    GraduationMethodType(final String v) {
        m_value = v;
    }

    public String value() {
        return m_value;
    }

    public static GraduationMethodType fromValue(final String v) {
        // Matching ignores case, so "SQUAREROOT" gives SQUARE_ROOT; null matches no constant and
        // throws IllegalArgumentException.
        for (final GraduationMethodType c : values()) {
            if (c.m_value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
