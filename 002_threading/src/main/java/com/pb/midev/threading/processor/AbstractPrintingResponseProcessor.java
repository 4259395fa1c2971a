package com.pb.midev.threading.processor;

import java.io.PrintStream;

/**
 * Response processor that writes a summary to its output stream when the run stops.
 */
public abstract class AbstractPrintingResponseProcessor<V> extends AbstractResponseProcessor<V>
{
    private final PrintStream m_out;

    protected AbstractPrintingResponseProcessor(PrintStream out)
    {
        m_out = out;
    }

    protected PrintStream getOutputStream()
    {
        return m_out;
    }

    protected abstract void outputSummaryDetails();

    @Override
    public void stopping()
    {
        outputSummaryDetails();
    }

    /**
     * Flushes the stream; it is not closed, since it is usually System.out.
     */
    @Override
    public void close()
    {
        m_out.flush();
    }
}
