/*
 * Static-only factory that wraps SLF4J's logger for a class in this package's Logger.
 */
package com.zalberio.midev.logging;

public class LoggerFactory
{
    private LoggerFactory()
    {
    }

    public static Logger getLogger(@SuppressWarnings("rawtypes") Class clazz)
    {
        return new Logger(org.slf4j.LoggerFactory.getLogger(clazz));
    }
    
}
