package com.pb.midev.threading;

/**
 * Hands out the requests of a run, one per call, from a single thread.
 *
 * @param <T> the request type
 */
public interface IRequestProvider<T>
{
    /**
     * @return the next request, or null when there are no more
     */
    T next();

    void close();
}
