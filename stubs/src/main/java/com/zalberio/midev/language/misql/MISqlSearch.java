// Stand-in for the MI SQL language engine (not part of this code): expressions are plain trees of names and
// values that a search carries to the table; nothing here evaluates them.
package com.zalberio.midev.language.misql;

import com.zalberio.midev.language.ISearch;

import java.util.List;

/** A select statement handed to a table: columns, where clause, order, grouping and paging. */
public final class MISqlSearch implements ISearch
{
    private final List<ColumnSpecification> m_select;
    private final IExpression m_where;
    private final List<OrderBySpecification> m_orderBy;
    private final Integer m_maxFeatures;
    private final Integer m_startIndex;

    private MISqlSearch(List<ColumnSpecification> select, IExpression where, List<OrderBySpecification> orderBy,
            Integer maxFeatures, Integer startIndex)
    {
        m_select = select;
        m_where = where;
        m_orderBy = orderBy;
        m_maxFeatures = maxFeatures;
        m_startIndex = startIndex;
    }

    /** Grouping is not supported by this stand-in: groupBy and having must be null. */
    public static MISqlSearch search(List<ColumnSpecification> select, IExpression where, List<OrderBySpecification> orderBy,
            List<IExpression> groupBy, IExpression having, Integer maxFeatures, Integer startIndex)
    {
        if (groupBy != null || having != null)
        {
            throw new UnsupportedOperationException("GROUP BY is not supported");
        }
        return new MISqlSearch(select, where, orderBy, maxFeatures, startIndex);
    }

    public List<ColumnSpecification> getSelect()
    {
        return m_select;
    }

    public IExpression getWhere()
    {
        return m_where;
    }

    public List<OrderBySpecification> getOrderBy()
    {
        return m_orderBy;
    }

    public Integer getMaxFeatures()
    {
        return m_maxFeatures;
    }

    public Integer getStartIndex()
    {
        return m_startIndex;
    }
}
