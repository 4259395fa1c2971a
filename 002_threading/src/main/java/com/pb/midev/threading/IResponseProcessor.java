package com.pb.midev.threading;

/**
 * Receives every response of a run, one at a time, from a single thread.
 *
 * @param <V> the response type
 */
public interface IResponseProcessor<V>
{
    void starting();

    void process(V response);

    void stopping();

    void close();
}
