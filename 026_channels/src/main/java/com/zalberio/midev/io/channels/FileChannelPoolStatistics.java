/*
 * Holds an immutable snapshot of twelve pool counters. The constructor copies each argument into a
 * final field, and toString renders all of them as comma-separated name=value pairs, so one
 * snapshot can be logged or compared as a unit.
 */
package com.zalberio.midev.io.channels;

/**
 * A snapshot of the counters of a {@link FileChannelPool}.
 */
public final class FileChannelPoolStatistics {

    private final int m_numActive;
    private final int m_numIdle;
    private final long m_borrowedCount;
    private final long m_returnedCount;
    private final long m_createdCount;
    private final long m_destroyedCount;
    private final long m_destroyedByEvictorCount;
    private final long m_destroyedByBorrowValidationCount;
    /**
     * The four time values are labelled with an Ms suffix in toString, matching the Millis in
     * their field names.
     */
    private final long m_meanActiveTimeMillis;
    private final long m_meanIdleTimeMillis;
    private final long m_meanBorrowWaitTimeMillis;
    private final long m_maxBorrowWaitTimeMillis;

    /**
     * Arguments are taken by position with no checks, and most share type long, so two swapped
     * values still compile and only show up as wrong labels in toString.
     */
    public FileChannelPoolStatistics(int numActive, int numIdle, long borrowedCount, long returnedCount, long createdCount,
            long destroyedCount, long destroyedByEvictorCount, long destroyedByBorrowValidationCount, long meanActiveTimeMillis,
            long meanIdleTimeMillis, long meanBorrowWaitTimeMillis, long maxBorrowWaitTimeMillis) {
        m_numActive = numActive;
        m_numIdle = numIdle;
        m_borrowedCount = borrowedCount;
        m_returnedCount = returnedCount;
        m_createdCount = createdCount;
        m_destroyedCount = destroyedCount;
        m_destroyedByEvictorCount = destroyedByEvictorCount;
        m_destroyedByBorrowValidationCount = destroyedByBorrowValidationCount;
        m_meanActiveTimeMillis = meanActiveTimeMillis;
        m_meanIdleTimeMillis = meanIdleTimeMillis;
        m_meanBorrowWaitTimeMillis = meanBorrowWaitTimeMillis;
        m_maxBorrowWaitTimeMillis = maxBorrowWaitTimeMillis;
    }

    @Override
    public String toString() {
        // With two active, three idle and ten borrowed, the output starts "active=2, idle=3,
        // borrowed=10" and ends with the maxBorrowWaitMs pair; the order follows the constructor
        // arguments.
        return "active=" + m_numActive + ", idle=" + m_numIdle + ", borrowed=" + m_borrowedCount + ", returned=" + m_returnedCount
                + ", created=" + m_createdCount + ", destroyed=" + m_destroyedCount + ", destroyedByEvictor=" + m_destroyedByEvictorCount
                + ", destroyedByBorrowValidation=" + m_destroyedByBorrowValidationCount + ", meanActiveMs=" + m_meanActiveTimeMillis
                + ", meanIdleMs=" + m_meanIdleTimeMillis + ", meanBorrowWaitMs=" + m_meanBorrowWaitTimeMillis
                + ", maxBorrowWaitMs=" + m_maxBorrowWaitTimeMillis;
    }
}
