/*
 * Stores byte arrays as files in one directory, one file per key, with the key URL-encoded into
 * the file name. Each read, write and clear runs synchronized on this instance while holding a
 * lock on the cacheLock file: shared for get, exclusive for put and clearing. The lock file sits
 * in the same directory and is skipped when clearing, and clear reuses the age-based sweep.
 */
package com.zalberio.midev.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.NoSuchFileException;

import org.apache.commons.io.FileUtils;

/**
 * Simple string-keyed byte array cache that stores its data on the file system.
 */
public class LockingFileSystemCache implements CleanableCache<String, byte[]>
{
   private File m_cacheDir;
   private File m_lockFile;

   public LockingFileSystemCache (File cacheDir)
   {
      m_lockFile = new File(cacheDir, "cacheLock");
      m_cacheDir = cacheDir;
   }

   public File getCacheDir ()
   {
      return m_cacheDir;
   }

   @Override
   public synchronized byte[] get (String key)
   {
      File file = new File(m_cacheDir, toFileName(key));
      // Closing the returned file at the end of the try releases the lock.
      try (Closeable lock = lock(true))
      {
         return FileUtils.readFileToByteArray(file);
      }
      catch (FileNotFoundException | NoSuchFileException fnfx)
      {
         // A key never written, or already cleared, reads as a miss rather than an error.
         return null;
      }
      catch (IOException iox)
      {
         throw new CacheAccessException("Failed to read cache key " + key + " - " + iox.getMessage(), iox);
      }
   }

   @Override
   public synchronized void put (String key, byte[] value)
   {
      File file = new File(m_cacheDir, toFileName(key));
      try (Closeable lock = lock(false))
      {
         FileUtils.writeByteArrayToFile(file, value);
      }
      catch (IOException iox)
      {
         throw new CacheAccessException("Failed to write cache key " + key + " - " + iox.getMessage(), iox);
      }
   }

   @Override
   public synchronized void clear ()
   {
      // Long.MAX_VALUE makes every modification time count as older, so all entries except the
      // lock file are deleted.
      clearEntriesOlderThan(Long.MAX_VALUE);
   }

   @Override
   public synchronized void clearEntriesOlderThan (long timeStamp)
   {
      try (Closeable lock = lock(false))
      {
         File[] files = m_cacheDir.listFiles();
         for (File file : files)
         {
            if (file.equals(m_lockFile))
                continue; //don't delete our lock file

            // timeStamp is in epoch milliseconds, matching lastModified; CacheCleaner passes the
            // current time minus its max age.
            if (file.lastModified() < timeStamp)
            {
               FileUtils.forceDelete(file);
            }
         }
      }
      catch (IOException iox)
      {
         throw new CacheAccessException("Failed to clear cache directory - " + iox.getMessage(), iox);
      }
   }

   private Closeable lock (boolean shared)
   {
      try
      {
         RandomAccessFile raf = new RandomAccessFile(m_lockFile, "rw");
         try
         {
            raf.getChannel().lock(0, Long.MAX_VALUE, shared);
         }
         catch (IOException lockx)
         {
            // Closing here keeps the file handle from leaking when the lock cannot be taken; on
            // success the caller owns it.
            raf.close();
            throw lockx;
         }
         return raf;
      }
      catch (IOException iox)
      {
         throw new CacheAccessException("Failed to acquire lock - " + iox.getMessage(), iox);
      }
   }

   private String toFileName (String key)
   {
      try
      {
         // Encoding keeps path separators out of file names, and replacing '+' writes a space as
         // %20, so "a b/c" becomes "a%20b%2Fc".
         return URLEncoder.encode(key, "UTF-8").replace("+", "%20");
      }
      catch (UnsupportedEncodingException uex)
      {
         throw new Error(uex); //UTF-8 guaranteed to be supported
      }
   }
}
