/*
 * Counts the responses seen between starting and stopping and prints the count, the elapsed
 * seconds and the requests per second through the inherited summary hook. stopping records the end
 * time before super.stopping prints, so that order matters.
 */
package com.pb.midev.threading.processor;

import java.io.PrintStream;

/**
 * Counts the responses of a run and prints the total, the elapsed time and the requests per second.
 */
public final class ThroughputProcessor<V> extends AbstractPrintingResponseProcessor<V>
{
    private long m_count;
    private long m_startTime;
    private long m_endTime;

    public ThroughputProcessor()
    {
        this(System.out);
    }

    public ThroughputProcessor(PrintStream out)
    {
        super(out);
    }

    @Override
    public void starting()
    {
        m_startTime = System.currentTimeMillis();
    }

    @Override
    public void process(V response)
    {
        // Never reset by starting, so a processor used for a second run adds to the earlier count.
        m_count++;
    }

    @Override
    public void stopping()
    {
        m_endTime = System.currentTimeMillis();
        super.stopping();
    }

    @Override
    protected void outputSummaryDetails()
    {
        // Clamped to at least 1 ms so the rate never divides by zero; equal start and end times
        // give 0.001 s.
        double totalTimeS = Math.max(m_endTime - m_startTime, 1) / 1000.0;
        // Truncates the rate to two decimals: 1000 responses in 3 s give 333.333…, times 100 is
        // 33333.3, cast to 33333, divided by 100 is 333.33.
        double rps = (int) (m_count / totalTimeS * 100.0) / 100.0;

        getOutputStream().println("Total requests: " + m_count);
        getOutputStream().println("Total time: " + totalTimeS + " seconds.");
        getOutputStream().println("Throughput was " + rps + " requests per second.");
    }
}
