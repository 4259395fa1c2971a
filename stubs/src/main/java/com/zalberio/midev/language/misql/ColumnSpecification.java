// Stand-in for the MI SQL language engine (not part of this code): expressions are plain trees of names and
// values that a search carries to the table; nothing here evaluates them.
package com.zalberio.midev.language.misql;

/** One selected column of a search, with the name it is returned under (null for its own). */
public final class ColumnSpecification
{
    private final IExpression m_expression;
    private final String m_alias;

    public ColumnSpecification(IExpression expression)
    {
        this(expression, null);
    }

    public ColumnSpecification(IExpression expression, String alias)
    {
        m_expression = expression;
        m_alias = alias;
    }

    public IExpression getExpression()
    {
        return m_expression;
    }

    public String getAlias()
    {
        return m_alias;
    }
}
