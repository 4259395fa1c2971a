// Stand-in for the MI SQL language engine (not part of this code): expressions are plain trees of names and
// values that a search carries to the table; nothing here evaluates them.
package com.zalberio.midev.language.misql;

import java.util.ArrayList;
import java.util.List;

/** Makes expression nodes. */
public final class ExpressionFactory
{
    private ExpressionFactory()
    {
    }

    /** A node holding a value (an identifier, an operator name, a literal) and its operands. */
    public static class Expression implements IExpression
    {
        private final Object m_value;
        private final List<IExpression> m_children = new ArrayList<IExpression>();

        public Expression(Object value)
        {
            m_value = value;
        }

        @Override
        public List<IExpression> getChildren()
        {
            return m_children;
        }

        @Override
        public String toString()
        {
            return m_children.isEmpty() ? String.valueOf(m_value) : m_value + m_children.toString();
        }
    }

    public static IExpression createIdentifierExpression(String name)
    {
        return new Expression(name);
    }

    public static IExpression createListExpression()
    {
        return new Expression("LIST");
    }

    public static IExpression createLiteralValueExpression(Object value)
    {
        return new Expression(value);
    }

    public static IExpression createFunctionExpression(MapInfoSQLFunctionSignature signature)
    {
        return signature.createFunctionExpression();
    }
}
