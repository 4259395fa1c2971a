// Stand-in for the MI SQL language engine (not part of this code): the search parts the WFS parsers build are
// types only, since the table stand-in does not search; nothing here evaluates them.
package com.zalberio.midev.language.misql;

import com.zalberio.midev.language.ISearch;

import java.util.List;

/** A select statement handed to a table: columns, where clause, order, grouping and paging. */
public final class MISqlSearch implements ISearch
{
    private MISqlSearch()
    {
    }

    public static MISqlSearch search(List<ColumnSpecification> select, IExpression where, List<OrderBySpecification> orderBy,
            List<IExpression> groupBy, IExpression having, Integer maxFeatures, Integer startIndex)
    {
        return new MISqlSearch();
    }
}
