package com.zalberio.midev.util;

import com.zalberio.midev.logging.Logger;

/**
 * Aspect to log Exceptions.
 */
public class ExceptionLoggingAspect {

    /**
     * The Logger.
     */
    private static final Logger LOG = Logger.getInstance(ExceptionLoggingAspect.class);
    
    /**
     * Log an Exception.
     * @param x the Exception
     */
    public void logException(Exception x) {
        // toString() keeps the class name, so the text stays non-empty when getMessage() is null.
        LOG.error(x.toString(), x);
    }
}
