/*
 * Fans every life-cycle call out to several processors: starting, process, stopping and close each
 * loop over the array in constructor order. A processor therefore sees each call before the next
 * one does.
 */
package com.pb.midev.threading.processor;

import com.pb.midev.threading.IResponseProcessor;

/**
 * Passes every call on to each of its processors, in the order given.
 */
public final class ChainingResponseProcessor<V> implements IResponseProcessor<V>
{
    private final IResponseProcessor<V>[] m_processors;

    @SafeVarargs
    public ChainingResponseProcessor(IResponseProcessor<V>... processors)
    {
        // The varargs array is kept by reference, not copied. If one processor throws, the loop
        // stops and later processors miss that call.
        m_processors = processors;
    }

    @Override
    public void starting()
    {
        for (IResponseProcessor<V> processor : m_processors)
            processor.starting();
    }

    @Override
    public void process(V response)
    {
        for (IResponseProcessor<V> processor : m_processors)
            processor.process(response);
    }

    @Override
    public void stopping()
    {
        for (IResponseProcessor<V> processor : m_processors)
            processor.stopping();
    }

    @Override
    public void close()
    {
        for (IResponseProcessor<V> processor : m_processors)
            processor.close();
    }
}
