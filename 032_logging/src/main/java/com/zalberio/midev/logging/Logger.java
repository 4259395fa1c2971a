package com.zalberio.midev.logging;

import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/** Log a message.
 * This code implements a log4j style interface as a facade to the slf4j interface.
 */
public class Logger {
    /** Create a fatal marker. */
    private static final Marker FATAL = MarkerFactory.getMarker("FATAL");

    /** The log instance to use. */
    private final org.slf4j.Logger m_log;

    /**
     * The logger is not checked, so a null here only fails at the first logging call.
     */
    public Logger(org.slf4j.Logger log) {
        m_log = log;
    }

    /** Get the logger for this class.
     * @param clazz  The class to fetch the logger for.
     * @return The request logger.
     */
    public static Logger getInstance(Class clazz) {
        // Each call makes a new wrapper around the slf4j logger named after the class.
        return new Logger(LoggerFactory.getLogger(clazz));
    }

    /** Get the baseline logging class.
     * @return The base logging class.
     */
    public org.slf4j.Logger getBaseLogger() {
        // This gives callers slf4j features the facade does not wrap, such as other marker calls.
        return m_log;
    }

    /** Log a message object with DEBUG Level.
     * @param message  the message object to log.
     */
    public void debug(Object message) {
        // Passing the object as an argument to "{}" defers its toString until DEBUG is enabled,
        // and braces inside its text are printed literally rather than read as placeholders. A
        // null message is printed as "null".
        m_log.debug("{}", message);
    }

    /** Log a message object with DEBUG Level.
     * @param message  the message object to log.
     */
    public void debug(String message) {
        m_log.debug(message);
    }

    /** Log an exception with DEBUG Level.
     * @param t  the exception to log.
     */
    public void debug(Throwable t) {
        // A null throwable throws NullPointerException here. A throwable without a message is
        // still logged with its stack trace, under a null message.
        m_log.debug(t.getMessage(), t);
    }

    /** Log a message object with the DEBUG Level.
     * @param message  the message object to log.
     * @param t  the exception to log, including its stack trace.
     */
    public void debug(String message, Throwable t) {
        // The Throwable overload wins over the (String, Object) one when the argument's static
        // type is Throwable, so the stack trace is printed.
        m_log.debug(message, t);
    }

    /** Log a message at debug level according to the specified format and argument
     * @param format  the format string
     * @param arg     the argument
     */
    public void debug(String format, Object arg) {
        m_log.debug(format, arg);
    }

    /** Log a message at debug level according to the specified format and arguments
     * @param format  the format string
     * @param args    the arguments
     */
    public void debug(String format, Object... args) {
        // As with slf4j varargs, a Throwable as the last argument that has no matching "{}" is
        // logged as the exception with its stack trace.
        m_log.debug(format, args);
    }

    /** Log a message object with ERROR Level.
     * @param message  the message object to log.
     */
    public void error(Object message) {
        m_log.error("{}", message);
    }

    /** Log a message object with ERROR Level.
     * @param message  the message object to log.
     */
    public void error(String message) {
        m_log.error(message);
    }

    /** Log an exception with ERROR Level.
     * @param t  the exception to log.
     */
    public void error(Throwable t) {
        m_log.error(t.getMessage(), t);
    }

    /** Log a message object with the ERROR Level.
     * @param message  the message object to log.
     * @param t  the exception to log, including its stack trace.
     */
    public void error(String message, Throwable t) {
        m_log.error(message, t);
    }

    /** Log a message at error level according to the specified format and argument
     * @param format  the format string
     * @param arg     the argument
     */
    public void error(String format, Object arg) {
        m_log.error(format, arg);
    }

    /** Log a message object with FATAL Level.
     * @param message  the message object to log.
     */
    public void fatal(Object message) {
        // slf4j has no FATAL level, so fatal entries are ERROR entries told apart only by the
        // FATAL marker. Backend filters that look only at the level treat them as errors.
        m_log.error(FATAL, "{}", message);
    }

    /** Log a message object with FATAL Level.
     * @param message  the message object to log.
     */
    public void fatal(String message) {
        m_log.error(FATAL, message);
    }

    /** Log an exception with FATAL Level.
     * @param t  the exception to log.
     */
    public void fatal(Throwable t) {
        // As in debug(Throwable), a null throwable throws NullPointerException, and a missing
        // throwable message is logged as null.
        m_log.error(FATAL, t.getMessage(), t);
    }

    /** Log a message object with the FATAL Level.
     * @param message  the message object to log.
     * @param t  the exception to log, including its stack trace.
     */
    public void fatal(String message, Throwable t) {
        m_log.error(FATAL, message, t);
    }

    /** Log a message at FATAL level according to the specified format and argument
     * @param format  the format string
     * @param arg     the argument
     */
    public void fatal(String format, Object arg) {
        m_log.error(FATAL, format, arg);
    }

    /** Log a message at error level according to the specified format and arguments
     * @param format  the format string
     * @param args    the arguments
     */
    public void error(String format, Object... args) {
        // The varargs rules follow slf4j, so a trailing Throwable is logged with its stack trace.
        // No fatal overload takes varargs, so formatted fatal messages allow only one argument.
        m_log.error(format, args);
    }

    /** Log a message object with INFO Level.
     * @param message  the message object to log.
     */
    public void info(Object message) {
        // The "{}" wrapper defers toString and keeps braces in the message literal, as in
        // debug(Object).
        m_log.info("{}", message);
    }

    /** Log a message object with INFO Level.
     * @param message  the message object to log.
     */
    public void info(String message) {
        m_log.info(message);
    }

    /** Log an exception with INFO Level.
     * @param t  the exception to log.
     */
    public void info(Throwable t) {
        m_log.info(t.getMessage(), t);
    }

    /** Log a message object with the INFO Level.
     * @param message  the message object to log.
     * @param t  the exception to log, including its stack trace.
     */
    public void info(String message, Throwable t) {
        m_log.info(message, t);
    }

    /** Log a message at INFO level according to the specified format and argument
     * @param format  the format string
     * @param arg     the argument
     */
    public void info(String format, Object arg) {
        m_log.info(format, arg);
    }

    /** Log a message at INFO level according to the specified format and arguments
     * @param format  the format string
     * @param args    the arguments
     */
    public void info(String format, Object... args) {
        m_log.info(format, args);
    }

    /** Log a message object with TRACE Level.
     * @param message  the message object to log.
     */
    public void trace(Object message) {
        m_log.trace("{}", message);
    }

    /** Log a message object with TRACE Level.
     * @param message  the message object to log.
     */
    public void trace(String message) {
        m_log.trace(message);
    }

    /** Log an exception with TRACE Level.
     * @param t  the exception to log.
     */
    public void trace(Throwable t) {
        m_log.trace(t.getMessage(), t);
    }

    /** Log a message object with the TRACE Level.
     * @param message  the message object to log.
     * @param t  the exception to log, including its stack trace.
     */
    public void trace(String message, Throwable t) {
        m_log.trace(message, t);
    }

    /** Log a message at TRACE level according to the specified format and argument
     * @param format  the format string
     * @param arg     the argument
     */
    public void trace(String format, Object arg) {
        m_log.trace(format, arg);
    }

    /** Log a message at TRACE level according to the specified format and arguments
     * @param format  the format string
     * @param args    the arguments
     */
    public void trace(String format, Object... args) {
        m_log.trace(format, args);
    }

    /** Log a message object with WARN Level.
     * @param message  the message object to log.
     */
    public void warn(Object message) {
        m_log.warn("{}", message);
    }

    /** Log a message object with WARN Level.
     * @param message  the message object to log.
     */
    public void warn(String message) {
        m_log.warn(message);
    }

    /** Log an exception with WARN Level.
     * @param t  the exception to log.
     */
    public void warn(Throwable t) {
        m_log.warn(t.getMessage(), t);
    }

    /** Log a message object with the WARN Level.
     * @param message  the message object to log.
     * @param t  the exception to log, including its stack trace.
     */
    public void warn(String message, Throwable t) {
        m_log.warn(message, t);
    }

    /** Log a message at WARN level according to the specified format and argument
     * @param format  the format string
     * @param arg     the argument
     */
    public void warn(String format, Object arg) {
        m_log.warn(format, arg);
    }

    /** Log a message at WARN level according to the specified format and arguments
     * @param format  the format string
     * @param args    the arguments
     */
    public void warn(String format, Object... args) {
        m_log.warn(format, args);
    }

    /** Check on debug level enabled.
    * @return True if debug level enabled.
    */
    public boolean isDebugEnabled() {
        return m_log.isDebugEnabled();
    }

    /** Check on error level enabled.
    * @return True if error level enabled.
     * Note: The FATAL level is always included in the error level.
     */
    public boolean isErrorEnabled() {
        return m_log.isErrorEnabled();
    }

    /** Check on info level enabled.
    * @return True if info level enabled.
    */
    public boolean isInfoEnabled() {
        return m_log.isInfoEnabled();
    }

    /** Check on trace level enabled.
    * @return True if trace level enabled.
    */
    public boolean isTraceEnabled() {
        return m_log.isTraceEnabled();
    }

    /** Check on warn level enabled.
    * @return True if warn level enabled.
    */
    public boolean isWarnEnabled() {
        return m_log.isWarnEnabled();
    }
}
