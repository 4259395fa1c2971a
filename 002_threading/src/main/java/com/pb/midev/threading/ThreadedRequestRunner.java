/*
 * Runs requests taken from a provider on a fixed-size, throttled thread pool and hands each result
 * to an optional response processor. A generator thread pulls requests until the provider returns
 * null and submits each through a completion service. A consumer thread drains finished results
 * until its count reaches the total the generator publishes when it ends. The calling thread
 * checks every half second for an error captured from either thread and rethrows it, then
 * interrupts any survivor, shuts down the pool, and closes provider, executor and processor in
 * that order.
 */
package com.pb.midev.threading;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ThreadedRequestRunner
{
    private ThreadedRequestRunner()
    {

    }

    /**
     * The response processor may be null, but provider and executor must not be, because cleanup
     * closes them unconditionally. stopping() is called only when runTest returns normally, while
     * starting() has already run. Cleanup still happens if pool creation fails: threads below one
     * makes the ThreadPoolExecutor constructor throw IllegalArgumentException.
     */
    public static <T, V> void run(IRequestProvider<T> provider,
                                  IRequestExecutor<T, V> executor,
                                  IResponseProcessor<V> responseProcessor,
                                  int threads)
    {
        try
        {
            ExecutorService baseExecutor = createBlockingExecutor(threads);

            try
            {
                ExecutorCompletionService<V> completionService = new ExecutorCompletionService<V>(baseExecutor);

                if (responseProcessor != null)
                    responseProcessor.starting();

                runTest(completionService, provider, executor, responseProcessor);

                if (responseProcessor != null)
                    responseProcessor.stopping();
            }
            finally
            {
                shutdownExecutor(baseExecutor);
            }
        }
        finally
        {
            cleanup(provider, executor, responseProcessor);
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones before the wait of up to ten
     * minutes. If the wait is interrupted, shutdownProperly stays false, so the interrupt flag is
     * restored and the IllegalStateException is still thrown.
     */
    private static void shutdownExecutor(ExecutorService service) throws IllegalStateException
    {
        service.shutdownNow();
        boolean shutdownProperly = false;

        try
        {
            shutdownProperly = service.awaitTermination(10, TimeUnit.MINUTES);
        }
        catch (InterruptedException ignored)
        {
            Thread.currentThread().interrupt();
        }

        if (!shutdownProperly)
            throw new IllegalStateException("Unable to shutdown executor service.");
    }

    /**
     * The suffix is appended to the default name with no separator, giving names like
     * "pool-1-thread-1ThreadedRequestRunner - request executor".
     */
    private static ExecutorService createBlockingExecutor(int numberOfThreads)
    {
        return new BlockingExecutor(numberOfThreads, new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread thread = Executors.defaultThreadFactory().newThread(r);
                thread.setName(thread.getName() + "ThreadedRequestRunner - request executor");
                return thread;
            }
        });

    }

    /**
     * Every close is attempted even when an earlier one throws. Only the first RuntimeException is
     * rethrown and later ones are dropped, while Errors pass straight through.
     */
    private static <T, V> void cleanup(IRequestProvider<T> provider,
                                       IRequestExecutor<T, V> executor,
                                       IResponseProcessor<V> responseProcessor)
    {
        RuntimeException firstException = null;

        try
        {
            provider.close();
        }
        catch (RuntimeException e)
        {
            firstException = e;
        }

        try
        {
            executor.close();
        }
        catch (RuntimeException e)
        {
            if (firstException == null)
                firstException = e;
        }

        try
        {
            if (responseProcessor != null)
                responseProcessor.close();
        }
        catch (RuntimeException e)
        {
            if (firstException == null)
                firstException = e;
        }

        if (firstException != null)
            throw firstException;
    }

    private static <T, V> void runTest(ExecutorCompletionService<V> completionService,
                                       IRequestProvider<T> provider,
                                       IRequestExecutor<T, V> executor,
                                       IResponseProcessor<V> responseProcessor)
    {
        // Long.MAX_VALUE stands for "total not known yet" and keeps the consumer's loop condition
        // true until the generator stores the real count. With 3 requests the value becomes 3 and
        // the consumer stops after its third result; with none it becomes 0 and the consumer stops
        // at once.
        AtomicLong requestGenerationCount = new AtomicLong(Long.MAX_VALUE);
        final AtomicReference<Throwable> requestGeneratorException = new AtomicReference<Throwable>();

        Thread requestGenerationThread = new Thread(new RequestSubmitter<T, V>(completionService, provider,
                                                                               executor, requestGenerationCount));

        requestGenerationThread.setName("ThreadedRequestRunner - request generator");
        // Without this handler the failure would only be printed and the thread would die
        // silently; the captured error is what makes the polling loop below throw.
        requestGenerationThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread t, Throwable e)
            {
                requestGeneratorException.set(e);
            }
        });

        requestGenerationThread.start();

        final AtomicReference<Throwable> responseProcessorException = new AtomicReference<Throwable>();

        Thread responseProcessingThread = new Thread(new ResponseProcessor<V>(completionService, responseProcessor,
                                                                              requestGenerationCount));
        responseProcessingThread.setName("ThreadedRequestRunner - response processor");
        responseProcessingThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread t, Throwable e)
            {
                responseProcessorException.set(e);
            }
        });

        responseProcessingThread.start();

        try
        {
            boolean threadsRunning = true;

            // The loop ends only when both threads have finished and neither recorded an error, so
            // a normal return means every submitted request was executed and processed.
            while (threadsRunning)
            {
                Throwable requestGenerationError = requestGeneratorException.get();

                if (requestGenerationError != null)
                {
                    throw new IllegalStateException("Exception during request generation.",
                                                    requestGenerationError);
                }

                Throwable responseProcessorError = responseProcessorException.get();

                if (responseProcessorError != null)
                    throw new IllegalStateException("Exception during response processing.", responseProcessorError);

                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    // The restored flag also makes the shutdown wait in run fail, which is why
                    // that method throws too.
                    throw new IllegalStateException("Interrupted while waiting for request processing.", e);
                }

                // An error recorded during the sleep keeps the loop going once more, so it is not lost when both threads have ended.
                threadsRunning = requestGenerationThread.isAlive() || responseProcessingThread.isAlive()
                        || requestGeneratorException.get() != null || responseProcessorException.get() != null;
            }
        }
        finally
        {
            // Reached after a normal end or after a rethrown error. A generator blocked on the
            // throttle then fails in execute, and a consumer blocked in poll gets
            // InterruptedException; neither error is read any more.
            if (requestGenerationThread.isAlive())
                requestGenerationThread.interrupt();

            if (responseProcessingThread.isAlive())
                responseProcessingThread.interrupt();
        }
    }

    /**
     * Wraps one request for the pool. Every instance shares the same executor, so its execute
     * method is called from several pool threads at once.
     */
    private static class TaskCallable<T, V> implements Callable<V>
    {
        private final IRequestExecutor<T, V> m_executor;
        private final T m_request;

        TaskCallable(T request, IRequestExecutor<T, V> executor)
        {
            m_request = request;
            m_executor = executor;
        }

        @Override
        public V call() throws Exception
        {
            return m_executor.execute(m_request);
        }
    }

    private static class RequestSubmitter<T, V> implements Runnable
    {
        private final ExecutorCompletionService<V> m_completionService;
        private final IRequestProvider<T> m_provider;
        private final IRequestExecutor<T, V> m_executor;
        private final AtomicLong m_requestGenerationCount;

        private long m_currentCount;

        RequestSubmitter(ExecutorCompletionService<V> completionService,
                         IRequestProvider<T> provider,
                         IRequestExecutor<T, V> executor,
                         AtomicLong requestGenerationCount)
        {
            m_completionService = completionService;
            m_provider = provider;
            m_executor = executor;
            m_requestGenerationCount = requestGenerationCount;
        }


        @Override
        public void run()
        {
            T request;

            // A null request ends generation. submit blocks inside BlockingExecutor once the
            // throttle is exhausted, so the provider is read no faster than the pool drains.
            while ((request = m_provider.next()) != null)
            {
                // Only this thread touches the local count.
                m_currentCount++;

                m_completionService.submit(new TaskCallable<T, V>(request, m_executor));
            }

            // Tells the response processor how many responses to expect in total.
            m_requestGenerationCount.set(m_currentCount);
        }
    }

    private static class ResponseProcessor<V> implements Runnable
    {
        private final ExecutorCompletionService<V> m_completionService;
        private final IResponseProcessor<V> m_responseProcessor;
        private final AtomicLong m_requestGenerationCount;

        private long m_responseCount;

        ResponseProcessor(ExecutorCompletionService<V> completionService,
                          IResponseProcessor<V> responseProcessor,
                          AtomicLong requestGenerationCount)
        {
            m_completionService = completionService;
            m_responseProcessor = responseProcessor;
            m_requestGenerationCount = requestGenerationCount;
        }

        @Override
        public void run()
        {
            // Reads the shared total on each pass, so the loop sees the moment the generator
            // publishes the real count.
            while (m_responseCount < m_requestGenerationCount.get())
            {
                try
                {
                    // Polls, so the total is re-read even when the last result came before it was published.
                    Future<V> future = m_completionService.poll(100, TimeUnit.MILLISECONDS);

                    if (future == null)
                        continue;

                    // Does not block, because the completion service only returns finished
                    // futures. If the request execution threw, the ExecutionException is wrapped,
                    // ends this thread, and through its handler fails the whole run.
                    V result = future.get();

                    // Called only from this single thread, so the processor never sees concurrent
                    // process calls from here.
                    if (m_responseProcessor != null)
                        m_responseProcessor.process(result);

                    m_responseCount++;
                }
                catch (InterruptedException | ExecutionException e)
                {
                    throw new IllegalStateException("Error processing responses", e);
                }
            }
        }
    }

    /**
     * The work queue is unbounded, so the semaphore is what bounds memory. With 4 threads there
     * are 20 permits: at most 4 tasks running and 16 queued, and a further execute waits for a
     * permit.
     */
    private static class BlockingExecutor extends ThreadPoolExecutor
    {
        private static final int THROTTLE_MULTIPLIER = 5;

        private final Semaphore m_throttle;

        BlockingExecutor(int numberOfThreads, ThreadFactory factory)
        {
            super(numberOfThreads, numberOfThreads,
                  0L, TimeUnit.MILLISECONDS,
                  new LinkedBlockingQueue<Runnable>(), factory);
            // Caps the number of submitted but unfinished tasks; execute blocks once the cap is reached.
            int permits = numberOfThreads * THROTTLE_MULTIPLIER;
            m_throttle = new Semaphore(permits);
        }

        @Override
        public void execute(Runnable command)
        {
            try
            {
                m_throttle.acquire();
            }
            catch (InterruptedException e)
            {
                throw new IllegalStateException("Interrupted waiting for submit lock.", e);
            }

            try
            {
                // If the pool rejects the task, for example after shutdown, the permit is returned
                // before rethrowing so it is not lost.
                super.execute(command);
            }
            catch (RuntimeException e)
            {
                m_throttle.release();
                throw e;
            }
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t)
        {
            super.afterExecute(r, t);
            // afterExecute runs on the worker after every task, including failed ones, so each
            // started task returns exactly one permit.
            m_throttle.release();
        }
    }
}
