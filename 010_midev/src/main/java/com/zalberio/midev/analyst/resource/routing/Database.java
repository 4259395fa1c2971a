package com.zalberio.midev.analyst.resource.routing;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * A functional alias for a data source. A Database resource has a name and applies to a data source in the connector manager.
 */
public final class Database implements Serializable
{
	/**
	 * Set once and never empty.
	 */
	private final String m_name;
	/**
	 * Starts false. The reader changes it only when an enable attribute is present, and the writer
	 * emits that attribute only when it is true.
	 */
	private boolean m_enable;	

	/**
     * Construct a Database resource
     *
     * @param name of database
     * 
     */	
	public Database(String name) 
	{
        // Rejects null as well as "".
        if(StringUtils.isEmpty(name)) throw new IllegalArgumentException("database name");
        m_name = name;        		
	}
	
	/**
     * Get database name
     *
     * @return database name
     * 
     */		
	public String getName() 
	{
		return m_name;
	}
	
	/**
     * Enable or disable the database
     *
     * @param enable true or false
     * 
     */		
	public void setEnabled(boolean enable) 
	{
		m_enable = enable;
	}
	
	/**
     * Check database enable
     *
     * @return true or false
     * 
     */		
	public boolean isEnabled() 
	{
		return m_enable;
	}
}
