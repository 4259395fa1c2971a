package com.zalberio.midev.analyst.resource.print.elements;

/**
 * Print font family.
 */
public enum FontFamilyType {

    /** The Arial family. */
    ARIAL("arial"),

    /** The Times New Roman family. */
    TIMES_NEW_ROMAN("times_new_roman"),

    /** The Courier family. */
    COURIER("courier"),

    /** The MS Gothic family. */
    MS_GOTHIC("ms_gothic");

    private final String m_value;

    FontFamilyType(String value) {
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
     * @return The font family.
     */
    public static FontFamilyType fromValue(String value) {
        // The match is case-insensitive against underscored values. "times_new_roman" and
        // "TIMES_NEW_ROMAN" give TIMES_NEW_ROMAN, but "Times New Roman" throws
        // IllegalArgumentException, as does null.
        for (FontFamilyType v : FontFamilyType.values()) {
            if (v.m_value.equalsIgnoreCase(value)) {
                return v;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
