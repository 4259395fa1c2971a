/*
 * Runtime exception raised when the cache's backing storage cannot be read, written, cleared or
 * locked.
 */
package com.zalberio.midev.cache;

import com.zalberio.midev.util.MapInfoRuntimeException;

public class CacheAccessException extends MapInfoRuntimeException
{
   public CacheAccessException (String messageKey)
   {
      super(messageKey);
   }

   public CacheAccessException (String messageKey, Throwable cause)
   {
      super(messageKey, cause);
   }
}
