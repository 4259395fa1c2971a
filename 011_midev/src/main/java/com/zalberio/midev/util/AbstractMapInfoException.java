package com.zalberio.midev.util;

import java.text.MessageFormat;
import java.util.Locale;

/** This class is typically extended by sub-projects (with new exceptions added). As "AbstractMapInfoException" is not a RuntimeException, and "MapInfoException" extends "AbstractMapInfoException", the same "getLocalizedMessage()" can be used.
 * <p>
 *
 * @deprecated Have the custom exception extend {@link MapInfoException} instead.
 */
@PublicAPI
@Deprecated
public abstract class AbstractMapInfoException extends Exception
{
    /** These must be unmodifiable.
     *
     */
    private final String m_msgKey;

    /** These must be unmodifiable.
     *
     */
    private final Object[] m_msgArgs;


    /** Creates an exception with the default locale's language to construct the message string.
     * <p>
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"hitme.message1"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     */
    public AbstractMapInfoException(String messageKey)
    {
        // With no args, MessageFormat is skipped, so braces and quotes in the bundle text appear
        // as written.
        m_msgKey = messageKey;
        m_msgArgs = null;
    }
    /** Creates an exception with the default locale's language to construct the message string.
     * <p>
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"hitme.message1"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     *
     * @param cause the exception that caused this exception to be thrown.
     * If <code>null</code>, indicates no initial cause;
     * value can be obtained from {@link #getCause()}.
     */
    public AbstractMapInfoException(String messageKey, Throwable cause)
    {
        super(cause);
        m_msgKey = messageKey;
        m_msgArgs = null;
    }

    /** Creates an exception with the specified message args (of the default key) using the default locale's language to construct the message string.
     * <p>
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"hitme.message1 = Hit me {1}"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     *
     * @param msgArgs property arguments for the message string.
     */
    public AbstractMapInfoException(String messageKey, Object ... msgArgs)
    {
        // The varargs array is kept as given. A call with only a Throwable after the key picks the
        // cause constructor, not this one.
        m_msgKey = messageKey;
        m_msgArgs = msgArgs;
    }
    /** Creates an exception with the specified message args (of the default key) using the default locale's language to construct the message string.
     * <p>
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"hitme.message1 = Hit me {1}"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     *
     * @param cause the exception that caused this exception to be thrown.
     * If <code>null</code>, indicates no initial cause;
     * value can be obtained from {@link #getCause()}.
     *
     * @param msgArgs property arguments for the message string.
     */
    public AbstractMapInfoException(String messageKey, Throwable cause, Object ... msgArgs)
    {
        super(cause);
        m_msgKey = messageKey;
        m_msgArgs = msgArgs;
    }

    
    
    //supplied by each concrete exception type
    protected abstract ResourceBundleChain getResourceBundleChain();
    
    /**  if this is wrapping another MappInfo/MapInfoRuntime exceptions, this method will return the combined messages from all exceptions in the chain. 
     * The format of the combined message from a chain is: <p>
     * <p>
     *  msTopException (top) <p>
     *  newline <p>
     *  msg (cause) ...  <p>
     *
     * @param locale the preferred locale to use for the language of the message string. If the bundle for that locale is not available, the message will be of the default locale's language.
     * @return the localized representation of the exception instance. If a message key does not exist in the resource bundle for the preferred locale, or the locale's resource bundle cannot be found, then the default locale's language message string will be used.
     */
    public final String getLocalizedMessage(Locale locale)
    {
        // Only causes from the two MapInfo exception families add text. Any other cause is left
        // out of the message. Nested causes are added by recursion, one per line.
        Throwable cause = getCause();
        String causeMessage = "";
        if (cause != null)
        {
            if (cause instanceof AbstractMapInfoException)
            {
                causeMessage = "\n" + ((AbstractMapInfoException)cause).getLocalizedMessage(locale);
            }
            else if (cause instanceof AbstractMapInfoRuntimeException) 
            {
                causeMessage = "\n" + ((AbstractMapInfoRuntimeException)cause).getLocalizedMessage(locale);
            }
        }
        // The bundle is looked up on every call. The own message comes first and each cause
        // follows after a newline.
        String thisMessage = getLocalizedMessage(locale, getResourceBundleChain(), m_msgKey, m_msgArgs);
        return thisMessage + causeMessage;
    }

    /**
     * Example: the bundle has "hitme.message1 = Hit me {0}" and the args are {"now"}; the result
     * is "hitme.message1: Hit me now". A missing key gives "hitme.message1" alone. Any failure
     * gives the key alone, for example a missing bundle, a null chain or a bad pattern. A null key
     * returns null.
     */
    static String getLocalizedMessage(Locale locale, ResourceBundleChain rbc, String msgKey, Object[] msgArgs)
    {
        String s;
        try
        {
            //recall ResourceBundle.getBundle() falls back to the default language/locale
            s = rbc.getResource(msgKey, locale);
            if (s != null)
            {
                if (msgArgs != null)
                {
                    s = MessageFormat.format(s, msgArgs);
                }
                // The key is kept as a prefix so the message still shows its code after
                // translation.
                s = msgKey + ": " + s;
            }
            else
            {
                s = msgKey;
            }

        }
        catch (Throwable t)
        {
            //This means the resource is missing and an exception was thrown
            //default to returning the key
            s = msgKey;
        }
        return s;
    }
    /** if this is wrapping another MappInfo/MapInfoRuntime exceptions, this method will return the combined messages from all exceptions in the chain. 
     * The format of the combined message from a chain is: <p>
     * <p>
     *  msTopException (top) <p>
     *  newline <p>
     *  msg (cause) ...  <p>
     *
     * @return the localized representation of the exception instance. If a message key does not exist in the resource bundle for the default locale's language, or the resource bundle for the default locale is not available, then the message key itself is returned.
     */
    @Override
    public final String getLocalizedMessage()
    {
        // Both this and getMessage are final and rebuilt on each call, so a change of default
        // locale changes their result.
        return getLocalizedMessage(Locale.getDefault());
    }

    /** Recall the return value has the form "key: message-string".
     * <p>
     *
     * @return the default message in the default locale's language.
     * 
     */
    @Override
    public final String getMessage()
    {
        return getLocalizedMessage(Locale.getDefault());
    }

    /** This code provides a distinct identifier for the localised message associated with the exception - which can be used via a keyword lookup facility to retrieve further soluction information. There is no requirement that the exception code should have any relationship with the Java class of the exception (indeed, it is quite possible for the same cause to map onto related codes.)
     *
     * @return a key of NLS message string for the given locale.
     */
    public final String getCode()
    {
        // This is the raw key, with no bundle lookup.
        return m_msgKey;
    }
}
