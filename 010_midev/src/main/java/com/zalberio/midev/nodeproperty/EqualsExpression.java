/*
 * Renders one case-insensitive equality test on a property under jcr:content. The value is escaped
 * for XPath search and its single quotes are doubled, so it stays inside the quoted literal.
 */
package com.zalberio.midev.nodeproperty;

import org.apache.jackrabbit.util.Text;

public class EqualsExpression implements ISearchExpression {

	private String m_key;
	private String m_value;
	
	public EqualsExpression(String key, String value) {
		m_key = key;
		m_value = value;
	}

	@Override
	public String toString() {
		String SEARCH_EXPRESSION =  "(jcr:content/fn:lower-case(%s) = '%s')";
		return String.format(SEARCH_EXPRESSION,
				             m_key, Text.escapeIllegalXpathSearchChars(m_value).replaceAll("'", "''").toLowerCase());
	}

	@Override
	public void add(ISearchExpression expression) {
		// Do nothing
	}

	@Override
	public int size() {
		// Always counts as one clause, so an enclosing And or Or expression keeps it.
		return 1;
	}
}
