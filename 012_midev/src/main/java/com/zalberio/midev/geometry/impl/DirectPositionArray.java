package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IDirectPositionIterator;
import com.zalberio.midev.util.PublicAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * A growable sequence of positions; positions are copied in and out.
 */
@PublicAPI
public class DirectPositionArray
{
    private final List<DirectPosition> m_positions;

    public DirectPositionArray(int initialCapacity)
    {
        m_positions = new ArrayList<DirectPosition>(initialCapacity);
    }

    public int size()
    {
        return m_positions.size();
    }

    public void add(DirectPosition dp)
    {
        m_positions.add(new DirectPosition(dp));
    }

    /**
     * Inserts a copy of dp at index (0 to size()).
     */
    public void add(int index, DirectPosition dp)
    {
        m_positions.add(index, new DirectPosition(dp));
    }

    /**
     * Copies the position at index into dp and returns it.
     */
    public DirectPosition getDirectPosition(int index, DirectPosition dp)
    {
        dp.set(m_positions.get(index));
        return dp;
    }

    public IDirectPositionIterator getDirectPositionIterator()
    {
        return new IDirectPositionIterator()
        {
            private int m_next;

            @Override
            public boolean hasNext()
            {
                return m_next < m_positions.size();
            }

            @Override
            public DirectPosition nextDirectPosition(DirectPosition dp)
            {
                return getDirectPosition(m_next++, dp);
            }
        };
    }
}
