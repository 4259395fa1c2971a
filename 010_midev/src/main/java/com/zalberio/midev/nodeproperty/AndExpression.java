/*
 * Joins child search clauses with " and ", counting only children whose size is above zero, so an
 * empty child is left out.
 */
package com.zalberio.midev.nodeproperty;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AndExpression implements ISearchExpression {

    private List<String> andList = new ArrayList<String>();
    private int m_size;

    public AndExpression(int size) {
        m_size = size;
    }

    @Override
    public void add(ISearchExpression expression) {
        if (expression.size() > 0) {
            andList.add(expression.toString());
        }
    }

    @Override
    public int size() {
        // With fewer children than expected, size and toString both report empty; for example,
        // expecting 2 but receiving 1 gives size 0.
        return (andList.size() == m_size) ? m_size : 0;
    }

    @Override
    public String toString() {
        if (andList.size() == m_size) {
            return StringUtils.join(andList, " and ");
        }
        return "";
    }
}
