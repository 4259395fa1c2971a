package com.pb.midev.threading;

/**
 * Executes one request and returns its response; called from several threads at once.
 *
 * @param <T> the request type
 * @param <V> the response type
 */
public interface IRequestExecutor<T, V> extends AutoCloseable
{
    V execute(T request);

    @Override
    void close();
}
