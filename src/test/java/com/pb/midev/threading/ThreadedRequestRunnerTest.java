/*
 * Drives ThreadedRequestRunner.run with a provider of the numbers 1..n, an executor that squares
 * them and a processor that collects the results. The first test checks that a run ends, delivers
 * every response and closes the provider, executor and processor. The second test makes each of
 * the three stages fail in turn and checks the exception that run throws for it.
 */
package com.pb.midev.threading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.midev.threading.processor.AbstractResponseProcessor;
import com.pb.midev.threading.processor.ChainingResponseProcessor;
import com.pb.midev.threading.processor.ThroughputProcessor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ThreadedRequestRunnerTest
{
    /** Hands out 1..count; the call after the last request sleeps, so the total is published late. */
    private static class CountingProvider implements IRequestProvider<Integer>
    {
        private final int m_count;
        private final RuntimeException m_failure;
        private int m_next = 1;
        final AtomicBoolean closed = new AtomicBoolean();

        CountingProvider(int count, RuntimeException failure)
        {
            m_count = count;
            m_failure = failure;
        }

        @Override
        public Integer next()
        {
            // Once past the last request, the provider either throws the configured failure or
            // sleeps 300 ms and returns null, so the end of input arrives well after the last
            // request was handed out.
            if (m_next > m_count)
            {
                if (m_failure != null)
                    throw m_failure;
                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException ignored) { }
                return null;
            }
            return m_next++;
        }

        @Override
        public void close()
        {
            closed.set(true);
        }
    }

    private static final class SquareExecutor implements IRequestExecutor<Integer, Integer>
    {
        final AtomicBoolean closed = new AtomicBoolean();

        @Override
        public Integer execute(Integer request)
        {
            if (request < 0)
                throw new IllegalArgumentException("negative request");
            return request * request;
        }

        @Override
        public void close()
        {
            closed.set(true);
        }
    }

    private static final class CollectingProcessor extends AbstractResponseProcessor<Integer>
    {
        /**
         * A synchronized list, so adds from whichever thread calls process are kept.
         */
        final List<Integer> responses = Collections.synchronizedList(new ArrayList<>());
        final AtomicBoolean closed = new AtomicBoolean();

        @Override
        public void process(Integer response)
        {
            // 49 is 7 squared, so with 9 requests the seventh response makes the processor fail.
            if (response == 49)
                throw new IllegalStateException("bad response");
            responses.add(response);
        }

        @Override
        public void close()
        {
            closed.set(true);
        }
    }

    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void runEndsWhenTheTotalIsPublishedAfterTheLastResponse()
    {
        CountingProvider provider = new CountingProvider(5, null);
        SquareExecutor executor = new SquareExecutor();
        CollectingProcessor collector = new CollectingProcessor();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Three threads run the five requests; the chaining processor hands each response to the
        // collector and to the throughput processor, whose summary is printed to out.
        ThreadedRequestRunner.run(provider, executor,
                new ChainingResponseProcessor<>(collector, new ThroughputProcessor<Integer>(new PrintStream(out, true))), 3);

        // Responses may arrive in any order, so a sorted copy is compared with the squares of
        // 1..5.
        List<Integer> sorted = new ArrayList<>(collector.responses);
        Collections.sort(sorted);
        assertEquals(List.of(1, 4, 9, 16, 25), sorted);
        assertTrue(new String(out.toByteArray(), StandardCharsets.UTF_8).contains("Total requests: 5"));
        assertTrue(provider.closed.get() && executor.closed.get() && collector.closed.get());
    }

    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void failuresEndTheRunAndStillCloseEverything()
    {
        // a failing request
        CountingProvider provider = new CountingProvider(3, null)
        {
            @Override
            public Integer next()
            {
                Integer next = super.next();
                // next is boxed and is null at the end of input, so the null check must come
                // before == 2 unboxes it; request 2 becomes -2, which the executor rejects.
                return next != null && next == 2 ? Integer.valueOf(-2) : next;
            }
        };
        SquareExecutor executor = new SquareExecutor();
        CollectingProcessor collector = new CollectingProcessor();
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> ThreadedRequestRunner.run(provider, executor, collector, 2));
        // The executor's failure surfaces with the response-processing message, and all three
        // parts are still closed.
        assertEquals("Exception during response processing.", error.getMessage());
        assertTrue(provider.closed.get() && executor.closed.get() && collector.closed.get());

        // a failing processor
        error = assertThrows(IllegalStateException.class,
                () -> ThreadedRequestRunner.run(new CountingProvider(9, null), new SquareExecutor(), new CollectingProcessor(), 2));
        // Here the processor's own exception is the cause of the exception that run throws.
        assertEquals("bad response", error.getCause().getMessage());

        // a failing provider
        CountingProvider failing = new CountingProvider(2, new IllegalStateException("no more input"));
        error = assertThrows(IllegalStateException.class,
                () -> ThreadedRequestRunner.run(failing, new SquareExecutor(), new CollectingProcessor(), 2));
        // After two requests the provider throws; run reports this with the request-generation
        // message and still closes the provider.
        assertEquals("Exception during request generation.", error.getMessage());
        assertTrue(failing.closed.get());
    }
}
