/*
 * Collects distinct non-empty child clauses and joins them with " or " inside parentheses. A
 * single clause is returned bare, and none gives an empty string.
 */
package com.zalberio.midev.nodeproperty;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrExpression implements ISearchExpression {

	private List<String> orList = new ArrayList<String>();

	@Override
	public void add(ISearchExpression expression) {
		// Duplicates are found by comparing rendered text.
		if (expression.size() > 0 && !orList.contains(expression.toString())) {
			orList.add(expression.toString());
		}
	}

	@Override
	public int size() {
		return orList.size(); 
	}

	@Override
	public String toString() {
		if (orList.size() > 1) {
			return String.format("(%s)", StringUtils.join(orList, " or "));
		}
		if (orList.size() == 1) {
			return orList.iterator().next();
		}
		return "";
	}
}
