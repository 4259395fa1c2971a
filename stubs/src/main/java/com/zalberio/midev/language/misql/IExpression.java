// Stand-in for the MI SQL language engine (not part of this code): expressions are plain trees of names and
// values that a search carries to the table; nothing here evaluates them.
package com.zalberio.midev.language.misql;

import java.util.List;

/** A node of an MI SQL expression: an operator, identifier, function, list or literal, with its operands. */
public interface IExpression
{
    List<IExpression> getChildren();
}
