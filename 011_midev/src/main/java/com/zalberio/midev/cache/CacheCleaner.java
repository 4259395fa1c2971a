package com.zalberio.midev.cache;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.util.ArgumentValidator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Class used to periodically remove entries from a {@link CleanableCache}.
 */
public class CacheCleaner
{
   private static final Logger LOG = LoggerFactory.getLogger(CacheCleaner.class);

   public static final long MILLI_SECONDS = 1000;
   public static final long DEFAULT_MAX_AGE = 20 * MILLI_SECONDS;
   public static final long DEFAULT_CLEANUP_INTERVAL = 20 * MILLI_SECONDS;

   private long m_maxAge;
   private long m_cleanupInterval;
   private CleanableCache<?, ?> m_cache;
   private Timer m_timer;

   /**
    * Constructor
    *
    * @param cache the cache to clean
    */
   public CacheCleaner (CleanableCache<?, ?> cache)
   {
      this(cache, DEFAULT_MAX_AGE / MILLI_SECONDS, DEFAULT_CLEANUP_INTERVAL / MILLI_SECONDS);
   }

   /**
    * Constructor
    *
    * @param cache           the cache to clean
    * @param maxAge          the maximum number of seconds that an entry can live in the cache
    * @param cleanupInterval the number of seconds between cache cleans
    */
   public CacheCleaner (CleanableCache<?, ?> cache, long maxAge, long cleanupInterval)
   {
      ArgumentValidator.assertNotOutOfRangeStrictMinimum("maxAge", maxAge, 0);
      ArgumentValidator.assertNotOutOfRangeStrictMinimum("cleanUpInterval", cleanupInterval, 0);
      ArgumentValidator.assertNotNullReference("cache", cache);

      // Arguments are seconds but are stored as milliseconds, e.g. maxAge 20 becomes 20000; the
      // getters divide back to seconds.
      m_maxAge = maxAge * MILLI_SECONDS;
      m_cleanupInterval = cleanupInterval * MILLI_SECONDS;
      m_cache = cache;
   }

   /**
    * Gets the maximum number of seconds that an entry can live in the cache
    */
   public long getMaxAge ()
   {
      return m_maxAge / MILLI_SECONDS;
   }

   /**
    * Gets the number of seconds between cache cleans
    */
   public long getCleanupInterval ()
   {
      return m_cleanupInterval / MILLI_SECONDS;
   }

   /**
    * Starts the cache cleaner
    */
   public void start ()
   {
      TimerTask task = new TimerTask()
      {
         @Override
         public void run ()
         {
            // Cutoff time: with now at 100000 ms and m_maxAge 20000, entries last changed before
            // 80000 are removed.
            long timeStamp = System.currentTimeMillis() - m_maxAge;
            // Failures are only logged, since an exception escaping a TimerTask ends the Timer
            // thread and stops all later cleans.
            try
            {
               m_cache.clearEntriesOlderThan(timeStamp);
            }
            catch (Exception ex)
            {
               LOG.debug(ex.getMessage(), ex);
            }
         }
      };

      // Daemon thread, so a running cleaner does not keep the JVM alive.
      m_timer = new Timer("CacheCleaner", true);
      // The first clean runs 5 seconds after start, then every m_cleanupInterval milliseconds.
      m_timer.schedule(task, 5 * MILLI_SECONDS, m_cleanupInterval);
      LOG.debug("Started CacheCleaner for cache entries older than " + m_maxAge + "ms. Cleanup interval is " + m_cleanupInterval + "ms");
   }

   /**
    * Stops the cache cleaner
    */
   public void stop ()
   {
      // m_timer is set only by start(), so stop() must follow start().
      m_timer.cancel();
      LOG.debug("Stopped CacheCleaner");
   }
}
