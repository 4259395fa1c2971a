/*
 * A search clause that can nest others; parents skip any clause whose size is zero.
 */
package com.zalberio.midev.nodeproperty;

public interface ISearchExpression {
	
	public void add(ISearchExpression expression);
	public int size();
}
