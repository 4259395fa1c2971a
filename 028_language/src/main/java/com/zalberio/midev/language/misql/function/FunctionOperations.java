package com.zalberio.midev.language.misql.function;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IRasterAttributeDefinition;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.feature.impl.RasterFieldAndBand;
import com.zalberio.midev.language.misql.ArgumentSignature;
import com.zalberio.midev.language.misql.ExpressionType;
import com.zalberio.midev.language.misql.FeatureAttributeExpression;
import com.zalberio.midev.language.misql.FunctionSignature;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.IdentifierExpression;
import com.zalberio.midev.language.misql.literal.IntegerLiteralExpression;
import com.zalberio.midev.language.misql.literal.MapInfoSqlTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Useful operations for functions.
 */
@SuppressWarnings("UnusedDeclaration")
public final class FunctionOperations
{

  /**
   * Private constructor to prevent instantiation.
   */
  private FunctionOperations()
  {

  }

  /**
   * Gets the value width of an argument to be used in binding to a formal parameter.
   *
   * @param expression the expression whose argument we are using
   * @param argument the argument index
   * @return the value width (or -1 if none is available)
   */
  public static int getArgumentValueWidth(IExpression expression, int argument)
  {
    // An argument index at or past the end of the child list gives -1.
    List<IExpression> children = expression.getChildren();
    if (children.size() > argument)
    {
      IExpression child = children.get(argument);
      // A constant argument is evaluated and its integer value is taken as the width, e.g. a
      // literal 10 gives 10. Other arguments, and constants whose evaluation throws, use the
      // child's own value width.
      if (child.getExpressionType() == ExpressionType.CONSTANT)
      {
        AllType result = new AllType();
        try
        {
          child.evaluate(result);
          return result.getInt();
        }
        catch (Exception e)
        {
          // fall back to the argument's declared value width
        }
      }
      return child.getValueWidth();
    }
    return -1;
  }

  /**
   * Gets the value of an argument.
   *
   * @param expression the operation whose argument we are investigating
   * @param argument the argument index
   * @return the value (a null value if none is available)
   */
  public static AllType getArgumentValue(IExpression expression, int argument)
  {
    List<IExpression> children = expression.getChildren();
    // For a missing or non-constant argument, this AllType is returned exactly as constructed.
    AllType result = new AllType();
    if (children.size() > argument)
    {
      IExpression child = children.get(argument);
      if (child.getExpressionType() == ExpressionType.CONSTANT)
      {
        try
        {
          child.evaluate(result);
        }
        catch (Exception e)
        {
          // Clears anything a failed evaluation may have partly written.
          result.setNull();
        }
      }
    }
    return result;
  }

  /**
   * Obtain a matching function signature from the function collection that best matches the identifier.
   * <p>
   * If no match can be found then null is returned. Special rules are applied for some functions, specifically
   * <code>MI_GridMinValue</code>, <code>MI_GridMaxValue</code>, <code>MI_GridValueAt</code> and
   * <code>MI_GridValueAtPixel</code>. These functions are associated with <code>IRasterAttributeDefinition</code>
   * definitions, and these definitions presume knowledge or the raster layer field and/or band being acted on.
   * </p>
   *
   * @param functions the collection of functions
   * @param identifier the function owner and arguments
   * @return the best match
   */
  public static FunctionSignature getBestMatch(FunctionCollection<? extends AbstractFunction> functions,
                                               IdentifierExpression identifier)
  {
    // Signatures are tried in three passes: exact type match, then assignable, then convertible.
    // Within each pass the first matching signature in the order returned by functions.get wins,
    // so that order settles ties.
    List<IExpression> identifierChildren = identifier.getChildren();
    String identifierName = identifier.getIdentifier();

    List<FunctionSignature> candidates = new ArrayList<FunctionSignature>();

    List<FunctionSignature> nameMatchList = functions.get(identifierName);
    for (FunctionSignature signature : nameMatchList)
    {
      // A signature is dropped only when it takes fewer arguments than were supplied. Any extra
      // parameters are checked for optionality later.
      if (signature.getArguments().size() >= identifierChildren.size())
      {
        // eliminate only if more arguments than the identifier.
        // This allows for optional arguments.
        candidates.add(signature);
      }
    }

    // try best type fit (precision etc...).
    for (FunctionSignature functionSignature : candidates)
    {
      boolean bMatch = true;
      for (int i = 0; i < identifierChildren.size(); i++)
      {
        AttributeType functionArgType = functionSignature.getArguments().get(i).getType();
        AttributeType identifierArgType = identifierChildren.get(i).getValueType();
        // In this exact pass, an argument whose value type is null counts as matching any
        // parameter type.
        if (functionArgType != identifierArgType && identifierArgType != null)
        {
          bMatch = false;
          break;
        }
      }

      // check for unfilled non-optional arguments
      if (bMatch)
      {
        // Parameters beyond the supplied arguments must all be optional. For example, a
        // three-parameter signature called with two arguments needs its third parameter to be
        // optional.
        for (int i = identifierChildren.size(); i < functionSignature.getArguments().size(); i++)
        {
          if (!functionSignature.getArguments().get(i).getOptional())
          {
            bMatch = false;
            break;
          }
        }
      }

      // try to handle raster
      if (bMatch && ("MI_GridMinValue".equals(functionSignature.getName())
              || "MI_GridMaxValue".equals(functionSignature.getName())))
      {
        // must be FeatureAttributeExpression
        FeatureAttributeExpression attributeExpression = (FeatureAttributeExpression) identifierChildren.get(0);
        // These casts assume the first argument is a feature attribute with a raster definition.
        // Any other argument, or no argument at all, throws instead of simply failing the match.
        IRasterAttributeDefinition rasterAttributeDefinition =
                (IRasterAttributeDefinition) attributeExpression.getAttributeDefinition();
        // A raster with numeric cells accepts only signatures with a numeric return type, and a
        // non-numeric raster accepts only non-numeric ones.
        bMatch = rasterAttributeDefinition.isCellValueNumeric() == functionSignature.getReturnType().isNumeric();
      }

      if (bMatch)
      {
        String functionSignatureName = functionSignature.getName();
        if ("MI_GridValueAt".equals(functionSignatureName)
                || "MI_GridValueAtPixel".equals(functionSignatureName))
        {
          FeatureAttributeExpression attributeExpression = (FeatureAttributeExpression) identifierChildren.get(0);
          IRasterAttributeDefinition rasterAttributeDefinition =
                  (IRasterAttributeDefinition) attributeExpression.getAttributeDefinition();
          // When the field and band are given explicitly, they sit at positions 2 and 3 for
          // MI_GridValueAt (4 arguments) and at 3 and 4 for MI_GridValueAtPixel (5 arguments). Any
          // other count falls back to the default field and band.
          if ("MI_GridValueAt".equals(functionSignatureName) && identifierChildren.size() == 4)
          {
            bMatch = isMatchFound(identifierChildren, functionSignature, rasterAttributeDefinition, 2, 3);
          }
          else if ("MI_GridValueAtPixel".equals(functionSignatureName) && identifierChildren.size() == 5)
          {
            bMatch = isMatchFound(identifierChildren, functionSignature, rasterAttributeDefinition, 3, 4);
          }
          else
          {
            bMatch = isMatchFound(functionSignature, rasterAttributeDefinition);
          }
        }
      }

      if (bMatch)
      {
        return functionSignature;
      }
    }

    // Now try type compatible
    for (FunctionSignature functionSignature : candidates)
    {
      // Second pass: an argument matches if its type is the same as, or assignable to, the
      // parameter type.
      boolean bMatch = true;
      for (int i = 0; i < identifierChildren.size(); i++)
      {
        AttributeType functionArgumentType = functionSignature.getArguments().get(i).getType();
        AttributeType identifierArgumentType = identifierChildren.get(i).getValueType();
        if (identifierArgumentType != functionArgumentType
                && !MapInfoSqlTypeConverter.isAssignableFrom(functionArgumentType, identifierArgumentType))
        {
          bMatch = false;
          break;
        }
      }

      // check for unfilled non-optional arguments
      if (bMatch)
      {
        for (int i = identifierChildren.size(); i < functionSignature.getArguments().size(); i++)
        {
          if (!functionSignature.getArguments().get(i).getOptional())
          {
            bMatch = false;
            break;
          }
        }
      }

      if (bMatch)
      {
        return functionSignature;
      }
    }

    // Now try convertible
    for (FunctionSignature functionSignature : candidates)
    {
      // Third pass: the loosest test, accepting any type that MapInfoSqlTypeConverter reports as
      // convertible.
      boolean bMatch = true;
      for (int i = 0; i < identifierChildren.size(); i++)
      {
        AttributeType functionArgumentType = functionSignature.getArguments().get(i).getType();
        AttributeType identifierArgumentType = identifierChildren.get(i).getValueType();
        if (identifierArgumentType != functionArgumentType
                && !MapInfoSqlTypeConverter.isConvertableTo(functionArgumentType, identifierArgumentType))
        {
          bMatch = false;
          break;
        }
      }

      // check for unfilled non-optional arguments
      if (bMatch)
      {
        for (int i = identifierChildren.size(); i < functionSignature.getArguments().size(); i++)
        {
          if (!functionSignature.getArguments().get(i).getOptional())
          {
            bMatch = false;
            break;
          }
        }
      }

      if (bMatch)
      {
        return functionSignature;
      }
    }

    // deal with count(*) as special case
    if (identifierName.compareToIgnoreCase("count") == 0)
    {
      // When no pass matched, any call named count, in any letter case, resolves to the first
      // COUNT signature, e.g. count(*).
      return Function.COUNT.getSignatures()[0];
    }

    return null;
  }

  /**
   * For a numeric raster, the return type must equal the data type of the given field and band.
   * The arguments at those positions must be IntegerLiteralExpression, or the cast throws.
   */
  private static boolean isMatchFound(List<IExpression> identifierChildren,
                                      FunctionSignature functionSignature,
                                      IRasterAttributeDefinition rasterAttributeDefinition,
                                      int aFieldIndex,
                                      int aBandIndex)
  {
    boolean bMatch;
    // Non-numeric cells match only a STRING return type.
    if (!rasterAttributeDefinition.isCellValueNumeric())
    {
      // string argument(s) and a string return type is ok
      bMatch = (AttributeType.STRING == functionSignature.getReturnType());
    }
    else
    {
      int field = ((IntegerLiteralExpression) identifierChildren.get(aFieldIndex)).getValue();
      int band = ((IntegerLiteralExpression) identifierChildren.get(aBandIndex)).getValue();
      AttributeType attributeType = rasterAttributeDefinition.getBandDataType(field, band);
      bMatch = attributeType == functionSignature.getReturnType();
    }
    return bMatch;
  }

  private static boolean isMatchFound(FunctionSignature functionSignature,
                                      IRasterAttributeDefinition rasterAttributeDefinition)
  {
    boolean bMatch;
    if (!rasterAttributeDefinition.isCellValueNumeric())
    {
      // string argument(s) and a string return type is ok
      bMatch = (AttributeType.STRING == functionSignature.getReturnType());
    }
    else
    {
      AttributeType attributeType = getAttributeType(rasterAttributeDefinition);
      // With no default field and band available, only a DOUBLE-returning signature matches a
      // numeric raster.
      if (attributeType == null)
      {
        bMatch = (AttributeType.DOUBLE == functionSignature.getReturnType());
      }
      else
      {
        bMatch = (attributeType == functionSignature.getReturnType());
      }
    }
    return bMatch;
  }

  private static AttributeType getAttributeType(IRasterAttributeDefinition rasterAttributeDefinition)
  {
    // Null when the definition has no default field and band. The caller treats that as DOUBLE.
    RasterFieldAndBand defaultFieldAndBand = rasterAttributeDefinition.getDefaultFieldAndBand();
    if (defaultFieldAndBand == null)
    {
      return null;
    }

    Integer field = defaultFieldAndBand.getField();
    Integer band = defaultFieldAndBand.getBand();
    return rasterAttributeDefinition.getBandDataType(field, band);
  }
}
