package com.zalberio.midev.util;

import java.util.HashMap;
import java.util.Map;

/**
 *  ResourceBundleChainFactory creates and caches the {@link ResourceBundleChain} of each named resource bundle.
 *
 */
public class ResourceBundleChainFactory
{
    /**
     * The map is keyed by bundle base name, and entries are never removed.
     */
    private static Map<String, ResourceBundleChain> m_map = new HashMap<>();
   
    /**
     * Gets the resource bundle chain for the given bundle name, creating it (and its parent chain) if it does not yet
     * exist. A chain is created once; asking for an existing chain with a different parent throws an
     * {@link IllegalStateException}.
     * 
     * @param child     the base name of the resource bundle
     * @param parent    the base name of the parent resource bundle, or null
     * <p>
     * Usage:
     * 
     * <pre>
     * private static final ResourceBundleChain RBC = ResourceBundleChainFactory.getResourceBundleChain("com.zalberio.midev.util.Common", null);
     * ...
     * String msg = RBC.getResource(messageKey);
     * </pre>
     * 
     * @return the resource bundle chain.
     */
    public static synchronized ResourceBundleChain getResourceBundleChain(String child, String parent)
    {
        ResourceBundleChain chain = m_map.get(child);
        if(chain != null)
        {
            String parentChainName = chain.getParentName();
            // A null parent accepts whatever chain exists. Example: with "A" held under parent
            // "B", asking for ("A","C") throws, while ("A", null) returns it.
            if(parent != null && !parent.equals(parentChainName))
            {
                throw new IllegalStateException("The resource child chain already exists with parent " + parentChainName);
            }
            return chain;
        }

        //resource doesn't exist, create now 
        ResourceBundleChain chainParent = null;
        if(parent != null)
        {
            // A parent not yet held is created with no parent of its own. To include a
            // grandparent, register the parent with it first.
            chainParent = getResourceBundleChain(parent, null);
        }
            
        chain = new ResourceBundleChain(child, chainParent);
        m_map.put(child, chain);
        return chain;    
    }
}
