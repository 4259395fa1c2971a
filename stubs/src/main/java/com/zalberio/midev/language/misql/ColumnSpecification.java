// Stand-in for the MI SQL language engine (not part of this code): the search parts the WFS parsers build are
// types only, since the table stand-in does not search; nothing here evaluates them.
package com.zalberio.midev.language.misql;

/** One selected column of a search, with the name it is returned under (null for its own). */
public final class ColumnSpecification
{
    public ColumnSpecification(IExpression expression)
    {
        this(expression, null);
    }

    public ColumnSpecification(IExpression expression, String alias)
    {
    }
}
