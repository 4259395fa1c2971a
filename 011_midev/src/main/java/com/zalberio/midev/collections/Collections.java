package com.zalberio.midev.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for collections.
 */
public final class Collections
{
   private Collections ()
   {
      //private constructor - please don't try instantiating me!
   }

   /**
    * @param inputList a {@link List}
    * @return a Serializable copy of the given list if it is not Serializable, or the given list otherwise
    */
   public static <T> List<T> makeSerializableIfNecessary (List<T> inputList)
   {
      // Null is returned as is. The copy is an ArrayList, which is Serializable, though its
      // elements are not checked.
      if ( inputList != null && !(inputList instanceof Serializable) )
      {
         return new ArrayList<T>(inputList);
      }

      return inputList;
   }

   /**
    * @param inputList a {@link List}
    * @return the given inputList if it is already an {@link ArrayList}, a copy of the given inputList
    *         otherwise
    */
   public static <T> ArrayList<T> asArrayList (List<T> inputList)
   {
      // Subclasses of ArrayList are returned uncopied; null is returned as is.
      if ( inputList != null && !(inputList instanceof ArrayList) )
      {
         return new ArrayList<T>(inputList);
      }

      return (ArrayList<T>) inputList;
   }
}
