/*
 * Tracks the disposed flag of one cursor. Its assert methods throw IllegalStateException once the
 * flag is set, and assertRewindable also throws UnsupportedOperationException when the wrapped
 * cursor cannot rewind.
 */
package com.zalberio.midev.util;

import com.zalberio.midev.data.ICursor;

/**
 * Keeps the disposed state of a cursor and checks it before the cursor is used.
 */
public final class CursorSupport {

    private final ICursor m_cursor;
    private boolean m_disposed;

    public CursorSupport(ICursor cursor) {
        m_cursor = cursor;
    }

    public void assertNotDisposed() {
        if (m_disposed) {
            throw new IllegalStateException("The cursor is disposed");
        }
    }

    /**
     * Disposal is checked first, so a disposed cursor reports IllegalStateException rather than
     * the rewind error.
     */
    public void assertRewindable() {
        assertNotDisposed();
        if (!m_cursor.isRewindable()) {
            throw new UnsupportedOperationException("The cursor cannot be rewound");
        }
    }

    public boolean isDisposed() {
        return m_disposed;
    }

    public void setDisposed(boolean disposed) {
        m_disposed = disposed;
    }
}
