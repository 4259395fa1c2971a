/*
 * Counts processed responses and, on one scheduled thread, prints the rate for each interval, then
 * resets the count and the interval start. A lock guards the count and start time, which the
 * processing thread and the poller share. starting() schedules the poller and sets the first start
 * time; close cancels it and shuts the poller thread down.
 */
package com.pb.midev.threading.processor;

import java.io.PrintStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class IntervalThroughputProcessor<V> extends AbstractPrintingResponseProcessor<V>
{
    private final ReentrantLock m_lock = new ReentrantLock();
    private final long m_pollingInterval;
    private final ScheduledExecutorService m_pollingExecutor;

    private int m_currentCount;
    private long m_currentStartTime;
    private ScheduledFuture<?> m_pollingFuture;

    public IntervalThroughputProcessor(long pollingInterval)
    {
        this(pollingInterval, System.out);
    }

    /**
     * The interval is used in milliseconds and must be positive, since scheduleAtFixedRate rejects
     * a zero or negative period.
     */
    public IntervalThroughputProcessor(long pollingInterval, PrintStream out)
    {
        super(out);

        m_pollingInterval = pollingInterval;

        m_pollingExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread thread = Executors.defaultThreadFactory().newThread(r);
                thread.setName(thread.getName() + "PerformanceRunner - Throughput Poller");
                return thread;
            }
        });
    }

    @Override
    public void process(V response)
    {
        m_lock.lock();
        try
        {
            m_currentCount++;
        }
        finally
        {
            m_lock.unlock();
        }
    }

    @Override
    public void starting()
    {
        // The first report comes one full interval after starting, then once per interval.
        m_pollingFuture = m_pollingExecutor.scheduleAtFixedRate(new Runnable()
        {
            @Override
            public void run()
            {
                double rps;

                m_lock.lock();
                try
                {
                    double totalTimeS = (System.currentTimeMillis() - m_currentStartTime) / 1000.0;
                    rps = (double)m_currentCount / totalTimeS;
                    // Truncates to two decimals rather than rounding: 7 responses over 3.0 s gives
                    // 2.333…, then 233 / 100.0 = 2.33.
                    rps = (int) (rps * 100.0) / 100.0;
                    // The reset makes each printed rate cover only the interval just ended, not
                    // the whole run.
                    m_currentCount = 0;
                    m_currentStartTime = System.currentTimeMillis();
                }
                finally
                {
                    m_lock.unlock();
                }

                // Printing happens outside the lock so slow output does not hold up process().
                getOutputStream().println("Throughput was " + rps + " requests per second.");
            }
        }, m_pollingInterval, m_pollingInterval, TimeUnit.MILLISECONDS);

        m_lock.lock();
        try
        {
            m_currentStartTime = System.currentTimeMillis();
        }
        finally
        {
            m_lock.unlock();
        }
    }

    @Override
    protected void outputSummaryDetails() {}

    @Override
    public void close()
    {
        super.close();

        // cancel(false) lets a report already being printed finish; the wait after shutdown gives
        // up after 500 ms without throwing.
        if (m_pollingFuture != null)
            m_pollingFuture.cancel(false);

        m_pollingExecutor.shutdown();

        try
        {
            m_pollingExecutor.awaitTermination(500, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException ignored)
        {
            Thread.currentThread().interrupt();
        }
    }
}
