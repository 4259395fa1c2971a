// Stand-in for the MI SQL language engine (not part of this code): expressions are plain trees of names and
// values that a search carries to the table; nothing here evaluates them.
package com.zalberio.midev.language.misql.function.geometry;

import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.MapInfoSQLFunctionSignature;

/** The spatial Intersects(geometry, geometry) test. */
public class IntersectsFunctionExpression extends ExpressionFactory.Expression
{
    private static final MapInfoSQLFunctionSignature[] SIGNATURES = {new MapInfoSQLFunctionSignature(IntersectsFunctionExpression::new)};

    public IntersectsFunctionExpression()
    {
        super("Intersects");
    }

    public static MapInfoSQLFunctionSignature[] getMapInfoSQLFunctionSignatures()
    {
        return SIGNATURES.clone();
    }
}
