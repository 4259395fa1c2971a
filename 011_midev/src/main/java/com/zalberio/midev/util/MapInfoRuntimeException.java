package com.zalberio.midev.util;

/** An instance of this class is typically thrown on formal parameters/arguments violation due to pre-conditions (such as null inputs).

 *
 */
@PublicAPI
public class MapInfoRuntimeException extends AbstractMapInfoRuntimeException
{
    /**
     * This chain is created once, when the class loads, and is shared by all instances. It has no
     * parent. If the factory already holds a chain under this name, that chain is returned,
     * whatever its parent.
     */
    private static final ResourceBundleChain COMMON_RBC = ResourceBundleChainFactory.getResourceBundleChain("com.zalberio.midev.util.Common", null);

    /** Creates an exception with the default locale's language to construct the message string.
     * <p>
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"com.zalberio.midev.util.Common_en.properties:  hitme.message1"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     */
    public MapInfoRuntimeException(String messageKey)
    {
        // The base constructor resolves the message at once, which works because COMMON_RBC is
        // static and already set.
        super(messageKey);
    }
    /** Creates an exception with the default locale's language to construct the message string.
     * <p>
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"com.zalberio.midev.util.Common_en.properties:  hitme.message1"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     *
     * @param cause the exception that caused this exception to be thrown.
     * If <code>null</code>, indicates no initial cause;
     * value can be obtained from {@link #getCause()}.
     */
    public MapInfoRuntimeException(String messageKey, Throwable cause)
    {
        // A Throwable given as the second argument selects this constructor, so it becomes the
        // cause, not a message arg.
        super(messageKey, cause);
    }

    /** Creates an exception with the specified message args (of the default key) using the default locale's language to construct the message string.
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"com.zalberio.midev.util.Common_en.properties:  hitme.message1 = Hit me {1}"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     *
     * @param msgArgs property arguments for the message string.
     */
    public MapInfoRuntimeException(String messageKey, Object ... msgArgs)
    {
        // The args are kept as given and passed to MessageFormat, where {0} takes the first arg.
        super(messageKey, msgArgs);
    }
    /** Creates an exception with the specified message args (of the default key) using the default locale's language to construct the message string.
     *
     * @param messageKey the message key. In the resource bundle for the default locale's language, this key should conform to that bundle's key-value requirements, for example:
     *                           <table summary="">
     *                           <tr><td>Resource bundle:</td><td>"com.zalberio.midev.util.Common_en.properties:  hitme.message1 = Hit me {1}"</td></tr>
     *                           <tr><td>Message key:</td><td>"hitme.message1"</td></tr>
     *                           </table>
     * @param cause the exception that caused this exception to be thrown.
     * If <code>null</code>, indicates no initial cause;
     * value can be obtained from {@link #getCause()}.
     * @param msgArgs property arguments for the message string.
     */
    public MapInfoRuntimeException(String messageKey, Throwable cause, Object ... msgArgs)
    {
        super(messageKey, cause, msgArgs);
    }

    /**
     * The base constructor calls this before subclass instance fields are set. An override must
     * return something that does not depend on them.
     */
    @Override
    protected ResourceBundleChain getResourceBundleChain()
    {
        return COMMON_RBC;
    }

}
