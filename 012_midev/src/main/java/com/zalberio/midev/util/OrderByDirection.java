/*
 * Two sort directions whose toString gives ASC or DESC instead of the constant name.
 */
package com.zalberio.midev.util;

@PublicAPI
public enum OrderByDirection 
{
	ASCENDING("ASC"),
	DESCENDING("DESC");
	
	private final String m_direction;
	
	private OrderByDirection(String direction)
	{
		m_direction= direction;
	}
	
	@Override
    public String toString()
    {
    	return m_direction;
    }

}
