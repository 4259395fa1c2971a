package com.zalberio.midev.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type or member as internal, not part of the public API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface PrivateAPI
{
}
