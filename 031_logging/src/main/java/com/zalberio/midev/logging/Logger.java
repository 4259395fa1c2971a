/*
 * Thin wrapper that forwards each call to one SLF4J logger given at construction, mapping trace,
 * debug, info, warn and error one to one. SLF4J has no fatal level, so fatal calls are logged at
 * error with a shared FATAL marker. Overloads that take a bare Object pass it as a "{}" argument,
 * and those that take only a Throwable use its message as the text.
 */
package com.zalberio.midev.logging;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public class Logger
{
    /**
     * Target of every call; set once in the constructor and never replaced.
     */
    private final org.slf4j.Logger m_log;

    public Logger(org.slf4j.Logger log)
    {
        m_log = log;
    }
    
    /**
     * Gives callers the wrapped SLF4J logger for calls this class does not forward, such as
     * markers at other levels.
     */
    public org.slf4j.Logger getBaseLogger()
    {
        return m_log;
    }
    
    
    /**
     * Passing obj as a "{}" argument means its toString runs only once SLF4J finds debug enabled,
     * and braces in its text are not read as placeholders.
     */
    public void debug(Object obj)
    {
        m_log.debug("{}", obj);
    }

    public void debug(String msg)
    {
        m_log.debug(msg);
    }

    /**
     * The Throwable's message becomes the log text and may be null; a null t throws
     * NullPointerException here before anything is logged.
     */
    public void debug(Throwable t)
    {
        m_log.debug(t.getMessage(), t);
    }

    public void debug(String msg, Throwable t)
    {
        m_log.debug(msg, t);
    }

    public void debug(String format, Object arg)
    {
        m_log.debug(format, arg);
    }

    public void debug(String format, Object... args)
    {
        m_log.debug(format, args);
    }

    public void error(Object obj)
    {
        m_log.error("{}", obj);
    }

    public void error(String msg)
    {
        m_log.error(msg);
    }

    public void error(Throwable t)
    {
        m_log.error(t.getMessage(), t);
    }

    public void error(String msg, Throwable t)
    {
        m_log.error(msg, t);
    }

    public void error(String format, Object arg)
    {
        m_log.error(format, arg);
    }


    
    /**
     * Fatal calls log at error with this marker, so backends can filter or route them apart from
     * plain errors.
     */
    private static final Marker FATAL = MarkerFactory.getMarker("FATAL");

    public void fatal(Object obj)
    {
        m_log.error(FATAL, "{}", obj);
    }

    public void fatal(String msg)
    {
        m_log.error(FATAL, msg);
    }

    public void fatal(Throwable t)
    {
        m_log.error(FATAL, t.getMessage(), t);
    }

    public void fatal(String msg, Throwable t)
    {
        m_log.error(FATAL, msg, t);
    }

    public void fatal(String format, Object arg)
    {
        m_log.error(FATAL, format, arg);
    }

    /**
     * Varargs error overload; a call with a single argument binds to error(String, Object)
     * instead.
     */
    public void error(String format, Object... args)
    {
        m_log.error(format, args);
    }

    public void info(Object obj)
    {
        m_log.info("{}", obj);
    }

    public void info(String msg)
    {
        m_log.info(msg);
    }

    public void info(Throwable t)
    {
        m_log.info(t.getMessage(), t);
    }

    public void info(String msg, Throwable t)
    {
        m_log.info(msg, t);
    }

    public void info(String format, Object arg)
    {
        m_log.info(format, arg);
    }

    public void info(String format, Object... args)
    {
        m_log.info(format, args);
    }

    public void trace(Object obj)
    {
        m_log.trace("{}", obj);
    }

    public void trace(String msg)
    {
        m_log.trace(msg);
    }

    public void trace(Throwable t)
    {
        m_log.trace(t.getMessage(), t);
    }

    public void trace(String msg, Throwable t)
    {
        m_log.trace(msg, t);
    }

    public void trace(String format, Object arg)
    {
        m_log.trace(format, arg);
    }

    public void trace(String format, Object... args)
    {
        m_log.trace(format, args);
    }

    public void warn(Object obj)
    {
        m_log.warn("{}", obj);
    }

    public void warn(String msg)
    {
        m_log.warn(msg);
    }

    public void warn(Throwable t)
    {
        m_log.warn(t.getMessage(), t);
    }

    public void warn(String msg, Throwable t)
    {
        m_log.warn(msg, t);
    }

    public void warn(String format, Object arg)
    {
        m_log.warn(format, arg);
    }

    public void warn(String format, Object... args)
    {
        m_log.warn(format, args);
    }

    /**
     * Lets callers skip building costly messages when the wrapped logger would drop them.
     */
    public boolean isDebugEnabled()
    {
        return m_log.isDebugEnabled();
    }

    public boolean isErrorEnabled()
    {
        return m_log.isErrorEnabled();
    }

    public boolean isInfoEnabled()
    {
        return m_log.isInfoEnabled();
    }

    public boolean isTraceEnabled()
    {
        return m_log.isTraceEnabled();
    }

    public boolean isWarnEnabled()
    {
        return m_log.isWarnEnabled();
    }
}
