package com.zalberio.midev.cache;

/**
 * Extended cache interface which supports clearing all and clearing by age.
 * Using the {@link CacheCleaner} with your implementation of this interface
 * will allow you to periodically clear entries by age.
 */
public interface CleanableCache<K, V> extends Cache<K, V>
{
   /**
    * Clears all entries from this cache
    */
   void clear ();

   /**
    * Clears entries from this cache which are older than the given time.
    *
    * @param timeStamp the time used as a comparison
    */
   void clearEntriesOlderThan (long timeStamp);
}
