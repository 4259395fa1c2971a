package com.zalberio.midev;

/**
 * Class containing constant values for use at the interface level.
 */
public final class Constants
{
   /**
    * Use in cases where a method takes or returns a feature ID and you want to select all features.
    */
   public static final Long ALL_FEATURES = Long.MAX_VALUE;
}
