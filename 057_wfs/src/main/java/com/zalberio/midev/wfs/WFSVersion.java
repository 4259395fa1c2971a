package com.zalberio.midev.wfs;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The versions of the WFS protocol.
 */
public enum WFSVersion {
    VERSION_1_0_0("1.0.0"),
    VERSION_1_1_0("1.1.0"),
    VERSION_2_0_0("2.0.0"),
    VERSION_2_0_2("2.0.2");

    /** The versions this service has processors for. */
    public static final Set<WFSVersion> SUPPORTED_VERSIONS = Collections.unmodifiableSet(EnumSet.of(VERSION_1_1_0));

    private final String m_value;

    WFSVersion(String value) {
        m_value = value;
    }

    public String getValue() {
        return m_value;
    }

    public int getMajorVersion() {
        return Integer.parseInt(m_value.substring(0, m_value.indexOf('.')));
    }

    /**
     * The version written as given, e.g. "1.1.0", or null when it names no known version.
     */
    public static WFSVersion fromValue(String value) {
        for (WFSVersion version : values()) {
            if (version.m_value.equals(value)) {
                return version;
            }
        }
        return null;
    }
}
