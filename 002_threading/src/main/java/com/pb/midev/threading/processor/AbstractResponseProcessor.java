package com.pb.midev.threading.processor;

import com.pb.midev.threading.IResponseProcessor;

/**
 * Response processor whose life-cycle calls do nothing; subclasses implement process.
 */
public abstract class AbstractResponseProcessor<V> implements IResponseProcessor<V>
{
    @Override
    public void starting() { }

    @Override
    public void stopping() { }

    @Override
    public void close() { }
}
