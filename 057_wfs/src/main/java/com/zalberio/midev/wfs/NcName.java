package com.zalberio.midev.wfs;

/**
 * Turns any string into an XML NCName and back (for gml:id values): a character an NCName does not
 * allow at its place, and an underscore that starts an escape, is written as "_xHHHH_" (its UTF-16
 * code in hex).
 */
public final class NcName {

    private NcName() {
    }

    public static String encode(String value) {
        StringBuilder result = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            boolean escapeStart = c == '_' && value.startsWith("_x", i);
            if (escapeStart || !(i == 0 ? isNameStart(c) : isNameStart(c) || isNamePart(c))) {
                result.append(String.format("_x%04X_", (int) c));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * @throws IllegalArgumentException when an escape is not of the form "_xHHHH_"
     */
    public static String decode(String value) {
        StringBuilder result = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length()) {
            if (value.startsWith("_x", i)) {
                if (i + 7 > value.length() || value.charAt(i + 6) != '_') {
                    throw new IllegalArgumentException("Invalid escape in " + value);
                }
                result.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
                i += 7;
            } else {
                result.append(value.charAt(i++));
            }
        }
        return result.toString();
    }

    private static boolean isNameStart(char c) {
        return c == '_' || Character.isLetter(c);
    }

    private static boolean isNamePart(char c) {
        return c == '-' || c == '.' || Character.isDigit(c);
    }
}
