package com.zalberio.midev.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A named resource bundle that falls back to its parent chain for missing keys.
 *
 */
public class ResourceBundleChain
{
    private ResourceBundleChain m_chainParent;
    private String m_name;   
    
    /**
     * Constructor
     * 
     * @param child     the base name of this resource bundle
     * @param parent    the parent chain consulted for keys missing here, or null
     */
    protected ResourceBundleChain(String child, ResourceBundleChain parent)
    {
        m_name = child;
        m_chainParent = parent;
    }
    
    public ResourceBundleChain getParent()
    {
        return m_chainParent;
    }
    
    public String getParentName()
    {
        String name = null;
        if(m_chainParent != null)
        {
            name = m_chainParent.getName();
        }
        return name;
    }
    
    public String getName()
    {
        return m_name;
    }
    
    /**
     * Get the value of the entry for the given key using the default locale
     * @return String value else return null if not found
     */
    public String getResource(String key)
    {
        return getResource(key, Locale.getDefault());
    }

    /**
     * Get the value of the entry for the given key and locale
     * @return String value else return null if not found
     */
    public String getResource(String key, Locale locale)
    {
        // Bundles are found through the thread's context class loader. If the bundle is missing,
        // getBundle throws MissingResourceException before any parent is tried.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        ResourceBundle bundle = ResourceBundle.getBundle(m_name, locale, cl);
        String value = null;
        // A null key returns null without consulting the parent.
        if (key != null)
        {
            try
            {
                // getString throws for a missing key. Catching that makes the value null, which
                // sends the lookup to the parent.
                value = bundle.getString(key);
            }
            catch (Exception ignore)
            {
            }
            // The parent is used only when this bundle lacks the key; values found here take
            // precedence.
            if (value == null && m_chainParent != null)
            {
                return m_chainParent.getResource(key, locale);
            }
        }

        return value;
    }
}
