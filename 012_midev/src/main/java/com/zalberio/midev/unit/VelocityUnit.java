/*
 * Lists four speed units, each carrying a fixed short display name that getDisplayName returns;
 * the names hold no conversion factors.
 */
package com.zalberio.midev.unit;

import com.zalberio.midev.util.PublicAPI;

/**
 * Units of speed.
 */
@PublicAPI
public enum VelocityUnit
{
    MPH("mph"),
    KPH("kph"),
    MTPS("mtps"),
    MTPM("mtpm");

    private final String m_displayName;

    VelocityUnit(String displayName)
    {
        m_displayName = displayName;
    }

    public String getDisplayName()
    {
        return m_displayName;
    }
}
