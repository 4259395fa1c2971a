package com.zalberio.midev.util;

/** Generator of auto incrementing IDs. <p>.

 *
 */
public final class IDGenerator 
{
    private final String m_prefix;
    /**
     * The first ID ends in 1: the prefix "L" gives "L1", then "L2". A null prefix gives "1".
     */
    private int m_counter = 1;
    

    /**
     * @param prefix a prefix that will be prepended to all generated IDs. If null, an empty string is used.
     */
    public IDGenerator(String prefix) 
    {
        m_prefix = (prefix == null? "" : prefix);
    }



    /**
     * A new ID for each calls to this method.
     * @return the ID.
     */
    public String nextID() 
    {
        return m_prefix + m_counter++;
    }

}
