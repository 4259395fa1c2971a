package com.zalberio.midev.language.filter;

import com.zalberio.midev.language.ISearch;
import com.zalberio.midev.util.PublicAPI;

/**
 * A search for all rows of a table, giving the named columns in the given order.
 */
@PublicAPI
public class FilterSearch implements ISearch
{
    private final String[] m_columns;

    public FilterSearch(String[] columns)
    {
        m_columns = columns.clone();
    }

    public String[] getColumns()
    {
        return m_columns.clone();
    }
}
