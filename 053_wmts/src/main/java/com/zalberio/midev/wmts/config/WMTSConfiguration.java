/*
 * Adapts Properties to IWMTSConfiguration. Values are trimmed, blank values become null, and list
 * values are split on commas.
 */
package com.zalberio.midev.wmts.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/** A WMTS configuration read from properties. */
public final class WMTSConfiguration implements IWMTSConfiguration
{
    private final Properties m_properties;

    public WMTSConfiguration(Properties properties)
    {
        m_properties = properties;
    }

    @Override
    public String getValue(String key)
    {
        return StringUtils.trimToNull(m_properties.getProperty(key));
    }

    @Override
    public List<String> getValues(String key)
    {
        List<String> values = new ArrayList<String>();
        // A missing key becomes an empty string, which yields no parts. split also drops empty
        // pieces, so " a ,,b" yields [a, b].
        for (String value : StringUtils.split(StringUtils.defaultString(getValue(key)), ','))
        {
            values.add(value.trim());
        }
        return values;
    }

    @Override
    public boolean equals(Object other)
    {
        // Equality rests on the properties, so two instances built from identical entries are
        // equal.
        return other instanceof WMTSConfiguration && m_properties.equals(((WMTSConfiguration)other).m_properties);
    }

    @Override
    public int hashCode()
    {
        return m_properties.hashCode();
    }
}
