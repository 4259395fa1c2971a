package com.zalberio.midev.analyst.resource.print.elements;

/**
 * Print font style.
 */
public enum FontStyleType {
    /** The font w/o special decorations. */
    NORMAL("normal"),

    /** The bold font. */
    BOLD("bold"),

    /** The italic font. */
    ITALIC("italic"),

    /** The bold-italic font. */
    BOLD_ITALIC("bold_italic");

    private final String m_value;

    FontStyleType(String value) {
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
     * @return The font style.
     */
    public static FontStyleType fromValue(String value) {
        // The match is case-insensitive against underscored values. "bold_italic" and
        // "Bold_Italic" give BOLD_ITALIC, but "bold italic" throws IllegalArgumentException, as
        // does null.
        for (FontStyleType v : FontStyleType.values()) {
            if (v.m_value.equalsIgnoreCase(value)) {
                return v;
            }
        }
        throw new IllegalArgumentException(value);
    }

}
