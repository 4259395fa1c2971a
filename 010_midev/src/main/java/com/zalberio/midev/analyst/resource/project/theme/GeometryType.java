/*
 * Lists the geometry kinds a theme may target, each with its lowercase text form.
 */
package com.zalberio.midev.analyst.resource.project.theme;

import org.apache.commons.lang3.StringUtils;

public enum GeometryType {
    POINT("point"),
    LINE("line"),
    POLYGON("polygon");
    private final String m_value;

    GeometryType(String v) {
        m_value = v;
    }

    public String value() {
        return m_value;
    }

    public static GeometryType fromValue(String v) {
        // Null or empty input returns null instead of throwing. Other text is matched ignoring
        // case, so "Polygon" gives POLYGON and "circle" throws IllegalArgumentException.
        if (StringUtils.isEmpty(v))
            return null;

        for (GeometryType c: GeometryType.values()) {
            if (c.m_value.equalsIgnoreCase(v)) {
                return c;
            }
        }

        throw new IllegalArgumentException(v);
    }
}
