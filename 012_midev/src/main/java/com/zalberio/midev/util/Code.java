package com.zalberio.midev.util;

import java.io.Serializable;
import java.util.Locale;

/**
 * A code in a code space, for example the code "4326" in the code space "epsg". Its text form is
 * <i>codespace:code</i>.
 */
@PublicAPI
public final class Code implements Serializable
{
    private final String m_codeSpace;
    private final String m_value;

    public Code(String codeSpace, String value)
    {
        m_codeSpace = codeSpace;
        m_value = value;
    }

    public String getCodeSpace()
    {
        return m_codeSpace;
    }

    public String getValue()
    {
        return m_value;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Code))
        {
            return false;
        }
        Code other = (Code) obj;
        return toString().equalsIgnoreCase(other.toString());
    }

    @Override
    public int hashCode()
    {
        return toString().toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString()
    {
        return m_codeSpace + ":" + m_value;
    }
}
