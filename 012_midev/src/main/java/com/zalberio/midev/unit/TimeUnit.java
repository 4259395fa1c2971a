/*
 * Lists four time units from millisecond to hour, each carrying a fixed short display name that
 * getDisplayName returns.
 */
package com.zalberio.midev.unit;

import com.zalberio.midev.util.PublicAPI;

/**
 * Units of time.
 */
@PublicAPI
public enum TimeUnit
{
    MILLISECOND("msec"),
    SECOND("sec"),
    MINUTE("min"),
    HOUR("hr");

    private final String m_displayName;

    TimeUnit(String displayName)
    {
        m_displayName = displayName;
    }

    public String getDisplayName()
    {
        return m_displayName;
    }
}
