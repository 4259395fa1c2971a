package com.zalberio.midev.io;

import java.io.File;

/**
 * Unchecked; thrown when a file cannot be opened.
 */
public class FileNotFoundRuntimeException
   extends RuntimeException
{
   private final File m_file;

   public FileNotFoundRuntimeException(File file, Throwable cause)
   {
      super("File not found or cannot be opened: " + file, cause);
      m_file = file;
   }

   public File getFile()
   {
      return m_file;
   }
}
