/*
 * Implements a conditional function: it evaluates a boolean first argument, then evaluates only
 * one of the two alternative arguments into the same result holder. The static factory produces
 * one signature per attribute type, and in each one both alternatives are typed as that
 * signature's return type. Each signature builds a new expression bound to itself, and the shallow
 * copy reuses the same signature.
 */
package com.zalberio.midev.language.misql.function.miscellaneous;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.language.misql.AbstractFunctionExpression;
import com.zalberio.midev.language.misql.ArgumentSignature;
import com.zalberio.midev.language.misql.FunctionSignature;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.function.MapInfoSQLFunctionSignature;

import java.util.Arrays;

/**
 * IIF function.
 * Returns one of two alternative results depending on a condition.
 */
public final class IifExpression extends AbstractFunctionExpression {

  private static final class IifSignature extends FunctionSignature implements MapInfoSQLFunctionSignature {

    protected IifSignature(AttributeType returnType) {
      super("iif", returnType,
        new ArgumentSignature("expression", AttributeType.BOOLEAN),
        new ArgumentSignature("true_expression", returnType),
        new ArgumentSignature("false_expression", returnType));
    }

    @Override
    public AbstractFunctionExpression createFunctionExpression() {
      return new IifExpression(this);
    }
  }

  public static FunctionSignature[] signatures() {
    // Builds one IifSignature for every AttributeType value, so each possible result type gets its
    // own overload.
    return Arrays.stream(AttributeType.values()).map(IifSignature::new).toArray(FunctionSignature[]::new);
  }

  private IifExpression(FunctionSignature signature) {
    super(signature);
  }

  @Override
  public IExpression getShallowCopy() {
    return new IifExpression(getSignature());
  }

  @Override
  public void evaluate(AllType result) {
    // The caller's result holder first receives the condition value. It is then overwritten by
    // whichever branch is chosen.
    evaluateAndValidateArgument(0, result);
    // A null condition counts as false and selects the third argument. The branch not chosen is
    // never evaluated.
    if (!result.isNull() && result.getBoolean())
      evaluateAndValidateArgument(1, result);
    else
      evaluateAndValidateArgument(2, result);
  }

  @Override
  public int getValueWidth() {
    switch (getValueType()) {
      case BINARY:
      case STRING:
        // For binary and string results, the width is the largest width among the children, or -1
        // when there are no children.
        return getChildren().stream().mapToInt(IExpression::getValueWidth).max().orElse(-1);
      default:
        return super.getValueWidth();
    }
  }
}
