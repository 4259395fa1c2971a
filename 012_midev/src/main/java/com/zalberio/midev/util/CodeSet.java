package com.zalberio.midev.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The codes under which one object (for example a coordinate system) is known, in their order.
 */
@PublicAPI
public final class CodeSet implements Iterable<Code>, Serializable
{
    private final List<Code> m_codes = new ArrayList<Code>();

    public CodeSet(Code... codes)
    {
        for (Code code : codes)
        {
            m_codes.add(code);
        }
    }

    /**
     * Returns the first code in the given code space (compared ignoring case), or null.
     */
    public Code getFirstCode(String codeSpace)
    {
        for (Code code : m_codes)
        {
            if (code.getCodeSpace().equalsIgnoreCase(codeSpace))
            {
                return code;
            }
        }
        return null;
    }

    @Override
    public Iterator<Code> iterator()
    {
        return m_codes.iterator();
    }
}
