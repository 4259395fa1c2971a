// Stand-in for the MI SQL language engine (not part of this code): expressions are plain trees of names and
// values that a search carries to the table; nothing here evaluates them.
package com.zalberio.midev.language.misql.function.aggregation;

import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.MapInfoSQLFunctionSignature;

/** The Count(*) aggregate. */
public class CountFunctionExpression extends ExpressionFactory.Expression
{
    private static final MapInfoSQLFunctionSignature SIGNATURE = new MapInfoSQLFunctionSignature(CountFunctionExpression::new);

    public CountFunctionExpression()
    {
        super("Count");
    }

    public static MapInfoSQLFunctionSignature getMapInfoSQLFunctionSignature()
    {
        return SIGNATURE;
    }
}
