// Stand-in for the MI SQL language engine (not part of this code): the search parts the WFS parsers build are
// types only, since the table stand-in does not search; nothing here evaluates them.
package com.zalberio.midev.language.misql;

import com.zalberio.midev.util.OrderByDirection;

/** One sort key of a search. */
public final class OrderBySpecification
{
    public OrderBySpecification(IExpression expression, OrderByDirection direction)
    {
    }
}
