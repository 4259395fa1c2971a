/*
 * Declares one method, getCopy, which returns a copy typed as T.
 */
package com.zalberio.midev.util;

@PublicAPI
public interface ICopiable<T> 
{
	public T getCopy();
}
