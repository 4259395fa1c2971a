/*
 * Supplies T values one at a time through next, with reset and copying.
 */
package com.zalberio.midev.util;

public interface IProvider<T> 
{	
	public T next();

	public void reset();
	
	public IProvider<T> getCopy();
}
