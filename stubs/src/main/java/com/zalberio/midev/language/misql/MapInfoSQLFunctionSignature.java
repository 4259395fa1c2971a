// Stand-in for the MI SQL language engine (not part of this code): expressions are plain trees of names and
// values that a search carries to the table; nothing here evaluates them.
package com.zalberio.midev.language.misql;

import java.util.function.Supplier;

/** The signature of an MI SQL function, which makes its expression node. */
public final class MapInfoSQLFunctionSignature
{
    private final Supplier<IExpression> m_factory;

    public MapInfoSQLFunctionSignature(Supplier<IExpression> factory)
    {
        m_factory = factory;
    }

    public IExpression createFunctionExpression()
    {
        return m_factory.get();
    }
}
