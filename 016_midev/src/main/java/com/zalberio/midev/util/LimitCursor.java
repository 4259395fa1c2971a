package com.zalberio.midev.util;

import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;

import java.util.NoSuchElementException;

/**
 * A limit cursor is used to enforce a limit on the number of results returned.
 */
public final class LimitCursor implements ICursor {

    private final ICursor m_cursor;
    private final Long m_limit;
    /**
     * Counts features returned by next, minus those stepped back over by previous.
     */
    private int m_currentIndex;
    private final CursorSupport m_cursorSupport;

    /**
     * Constructor.
     *
     * @param cursor the backing cursor which contains all the results.
     * @param limit  the limit to use, this will truncate the given cursor to the number
     *               of results specified in the limit.
     * @throws NullPointerException          if limit was null.
     * @throws ArgumentOutOfRangeException if less than 0 limit was specified.
     */
    public LimitCursor(ICursor cursor, final Long limit) {
        // Unboxing throws NullPointerException for a null limit before any field is set. A limit
        // of 0 is accepted and gives a cursor with no results.
        ArgumentValidator.assertNotOutOfRangeMinimum("limit", limit.longValue(), 0.0);
        m_cursor = cursor;
        m_limit = limit;
        m_cursorSupport = new CursorSupport(this);
    }

    @Override
    public AttributeDefinitionCollection getAttributeDefinitions() {
        return m_cursor.getAttributeDefinitions();
    }

    @Override
    public boolean isScrollable() {
        m_cursorSupport.assertNotDisposed();
        return m_cursor.isScrollable();
    }

    @Override
    public boolean hasPrevious() {
        m_cursorSupport.assertNotDisposed();
        return m_cursor.hasPrevious();
    }

    @Override
    public IFeature previous() {
        m_cursorSupport.assertNotDisposed();

        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Stepping back frees one place under the limit, so next can return that feature again.
        m_currentIndex--;
        return m_cursor.previous();
    }

    @Override
    public boolean isRewindable() {
        m_cursorSupport.assertNotDisposed();
        return m_cursor.isRewindable();
    }

    @Override
    public void rewind() {
        m_cursorSupport.assertRewindable();
        m_cursor.rewind();
        // The count restarts along with the backing cursor, so the full limit can be read again.
        m_currentIndex = 0;
    }

    @Override
    public IFeature next() {
        m_cursorSupport.assertNotDisposed();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        m_currentIndex++;
        return m_cursor.next();
    }

    @Override
    public void dispose() {
        m_cursor.dispose();
        m_cursorSupport.setDisposed(true);
    }

    @Override
    public boolean isTransient() {
        m_cursorSupport.assertNotDisposed();
        return m_cursor.isTransient();
    }

    @Override
    public boolean hasNext() {
        m_cursorSupport.assertNotDisposed();
        // The limit is tested first, so the backing cursor is not consulted once it is reached.
        // For a limit of 3 over 10 results, this is false after three next calls.
        return m_currentIndex < m_limit && m_cursor.hasNext();
    }

    @Override
    public boolean isDisposed() {
        return m_cursorSupport.isDisposed();
    }
}
