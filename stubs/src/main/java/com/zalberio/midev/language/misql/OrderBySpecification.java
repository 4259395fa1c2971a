// Stand-in for the MI SQL language engine (not part of this code): expressions are plain trees of names and
// values that a search carries to the table; nothing here evaluates them.
package com.zalberio.midev.language.misql;

import com.zalberio.midev.util.OrderByDirection;

/** One sort key of a search. */
public final class OrderBySpecification
{
    private final IExpression m_expression;
    private final OrderByDirection m_direction;

    public OrderBySpecification(IExpression expression, OrderByDirection direction)
    {
        m_expression = expression;
        m_direction = direction;
    }

    public IExpression getExpression()
    {
        return m_expression;
    }

    public OrderByDirection getDirection()
    {
        return m_direction;
    }
}
