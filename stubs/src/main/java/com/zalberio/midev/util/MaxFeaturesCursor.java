// Stand-in for the data-access engine's cursor helpers (not part of this code).
package com.zalberio.midev.util;

import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;

import java.util.NoSuchElementException;

/** Passes on at most the given number of features of another cursor. */
public final class MaxFeaturesCursor implements ICursor
{
    private final ICursor m_cursor;
    private final long m_maxFeatures;
    private long m_count;

    public MaxFeaturesCursor(ICursor cursor, long maxFeatures)
    {
        m_cursor = cursor;
        m_maxFeatures = maxFeatures;
    }

    @Override
    public boolean hasNext()
    {
        return (m_maxFeatures < 0 || m_count < m_maxFeatures) && m_cursor.hasNext();
    }

    @Override
    public IFeature next()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }
        m_count++;
        return m_cursor.next();
    }

    @Override
    public void dispose()
    {
        m_cursor.dispose();
    }

    @Override
    public AttributeDefinitionCollection getAttributeDefinitions()
    {
        return m_cursor.getAttributeDefinitions();
    }

    @Override
    public boolean isDisposed()
    {
        return m_cursor.isDisposed();
    }
}
