/*
 * Keeps positions in an ArrayList, storing a new DirectPosition built from each one added. It
 * hands positions out by writing into a caller-supplied object, either by index or through an
 * iterator that walks the list in order.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IDirectPositionIterator;
import com.zalberio.midev.util.PublicAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An ordered list of positions; positions are copied in and out.
 */
@PublicAPI
public class DirectPositionArray
{
    private final List<DirectPosition> m_positions;

    public DirectPositionArray(int capacity)
    {
        m_positions = new ArrayList<DirectPosition>(capacity);
    }

    public void add(DirectPosition position)
    {
        m_positions.add(new DirectPosition(position));
    }

    /**
     * Inserts before index and shifts later positions; ArrayList throws IndexOutOfBoundsException
     * when index is below 0 or above size.
     */
    public void add(int index, DirectPosition position)
    {
        m_positions.add(index, new DirectPosition(position));
    }

    public int size()
    {
        return m_positions.size();
    }

    /**
     * Copies the position at index into destination and returns it.
     */
    public DirectPosition getDirectPosition(int index, DirectPosition destination)
    {
        destination.set(m_positions.get(index));
        return destination;
    }

    public IDirectPositionIterator getDirectPositionIterator()
    {
        return new IDirectPositionIterator()
        {
            // Index of the next position to return, starting at 0. hasNext checks it against the
            // current list size, so positions added during iteration are also visited.
            private int m_next;

            @Override
            public boolean hasNext()
            {
                return m_next < m_positions.size();
            }

            @Override
            public DirectPosition nextDirectPosition(DirectPosition destination)
            {
                if (!hasNext())
                {
                    throw new NoSuchElementException();
                }
                return getDirectPosition(m_next++, destination);
            }
        };
    }
}
