package com.zalberio.midev.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

/**
 * File helpers of the raster handlers.
 */
public final class FileUtilities
{
   private FileUtilities()
   {
   }

   /**
    * @return the file a symbolic link points to, or the file itself when it is no link.
    */
   public static File getActualFile(File file) throws IOException
   {
      return Files.isSymbolicLink(file.toPath()) ? file.toPath().toRealPath().toFile() : file;
   }

   /**
    * @return true on a Unix-like system (any but Windows) whose processor architecture is not amd64.
    */
   public static boolean isNonAMD64AndUnixServer()
   {
      return !System.getProperty("os.name").toLowerCase(Locale.ROOT).startsWith("windows")
            && !"amd64".equals(System.getProperty("os.arch"));
   }
}
