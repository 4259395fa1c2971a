package com.zalberio.midev.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks classes whose methods' exceptions are to be logged.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LogExceptions
{

}
