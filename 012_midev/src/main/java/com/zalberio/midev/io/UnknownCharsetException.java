/*
 * Unchecked exception thrown when a character set id has no match; it keeps the id text and puts
 * it in the message.
 */
package com.zalberio.midev.io;

public final class UnknownCharsetException
   extends RuntimeException
{
   private final String m_charset;

   public UnknownCharsetException(String charset)
   {
      super("Unknown or unsupported character set identifier (ID=" + charset + ").");
      m_charset = charset;
   }
}
