package com.zalberio.midev.util;

import java.util.Locale;

/** This class is typically extended by sub-projects (with new exception types added). As "AbstractMapInfoRuntimeException" is a RuntimeException, and "MapInfoRuntimeException" extends "AbstractMapInfoRuntimeException", the same "getLocalizedMessage()" can be used to display the localised message.
 * <p>
 *
 * @deprecated Have the custom exception extend {@link MapInfoRuntimeException} instead.
 */
@PublicAPI
@Deprecated
public abstract class AbstractMapInfoRuntimeException extends RuntimeException
{
    /** These must be unmodifiable.
     *
     */
    private String m_msgKey;

    /** These must be unmodifiable.
     *
     */
    private Object[] m_msgArgs;
    
    /** This holds a default translated message in the default locale
     *
     */
    private String m_msgInDefaultLocale;

    /** Creates an exception with the default locale's language to construct the message string.
     * <p>
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"hitme.message1"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     */
    public AbstractMapInfoRuntimeException(String messageKey)
    {
        // m_msgArgs stays null here, so the bundle text is not passed through MessageFormat.
        m_msgKey = messageKey;
        // This runs in the constructor, so getResourceBundleChain is called before any subclass
        // instance field is set. If it returns null, the catch falls back to the key alone.
        m_msgInDefaultLocale = getLocalizedMessage(Locale.getDefault());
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
    public AbstractMapInfoRuntimeException(String messageKey, Throwable cause)
    {
        super(cause);
        m_msgKey = messageKey;
        m_msgInDefaultLocale = getLocalizedMessage(Locale.getDefault());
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
    public AbstractMapInfoRuntimeException(String messageKey, Object ... msgArgs)
    {
        m_msgKey = messageKey;
        m_msgArgs = msgArgs;
        m_msgInDefaultLocale = getLocalizedMessage(Locale.getDefault());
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
    public AbstractMapInfoRuntimeException(String messageKey, Throwable cause, Object ... msgArgs)
    {
        super(cause);
        m_msgKey = messageKey;
        m_msgArgs = msgArgs;
        m_msgInDefaultLocale = getLocalizedMessage(Locale.getDefault());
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
    public String getLocalizedMessage(Locale locale)
    {
        // Causes are handled as in AbstractMapInfoException: only the two MapInfo families add
        // text.
        Throwable cause = getCause();
        String causeMessage = "";
        if (cause != null){
            if (cause instanceof AbstractMapInfoException)
            {
                causeMessage = "\n" + ((AbstractMapInfoException)cause).getLocalizedMessage(locale);
            }
            else if (cause instanceof AbstractMapInfoRuntimeException) 
            {
                causeMessage = "\n" + ((AbstractMapInfoRuntimeException)cause).getLocalizedMessage(locale);
            }
        }
        String thisMessage = AbstractMapInfoException.getLocalizedMessage(locale, getResourceBundleChain(), m_msgKey, m_msgArgs);
        
        //avoid repetitive append if same sub-cause is already shown on the thisMessage !!!
        thisMessage = (causeMessage.length() > 0 && thisMessage.contains(causeMessage.substring(1)))?
                thisMessage : thisMessage + causeMessage;
        
        return thisMessage;
    }
    /**
     * @return The message defined in in message bundle, localized to the current default locale
     */
    @Override
    public String getLocalizedMessage()
    {
        // This uses the default locale at the time of the call. getMessage instead uses the one
        // saved at construction.
        return getLocalizedMessage(Locale.getDefault());
    }
    /**
     * @return The message defined in in message bundle, localized to the default locale at construction time.
     */
    @Override
    public String getMessage()
    {
        // This is fixed at construction. Later locale changes are not reflected, and neither is a
        // cause added by initCause.
        return m_msgInDefaultLocale;
    }

    /** This code provides a distinct identifier for the localised message associated with the exception - which can be used via a keyword lookup facility to retrieve further soluction information. There is no requirement that the exception code should have any relationship with the Java class of the exception (indeed, it is quite possible for the same cause to map onto related codes.)
     *
     * @return a key of NLS message string for the given locale.
     */
    public final String getCode()
    {
        return m_msgKey;
    }
    /** Returns the args passed into the exception.
     * 
     * @return the args passed into the exception.
     */
    public Object[] getArgs()
    {
        // This returns the held array itself. It is null when the exception was built without
        // args.
        return m_msgArgs;
    }
}
