package com.zalberio.midev.cache;

/**
 * Basic cache interface.  Provides support for storing and retrieving of keyed values.
 * @param <K> the key type
 * @param <V> the value type
 */
public interface Cache<K, V>
{
   /**
    * Gets the value stored under the given key
    *
    * @param key the cache key
    * @return the value to retrieve, or null if nothing was cached under the given key.
    */
   V get (K key);

   /**
    * Puts the given value in the cache under the given key
    *
    * @param key   the cache key
    * @param value the value to cache
    */
   void put (K key, V value);
}
