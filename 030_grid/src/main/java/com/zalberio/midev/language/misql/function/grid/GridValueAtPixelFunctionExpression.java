package com.zalberio.midev.language.misql.function.grid;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.grid.core.IGridFormatDataset;
import com.zalberio.midev.language.misql.AbstractExpression;
import com.zalberio.midev.language.misql.AbstractFunctionExpression;
import com.zalberio.midev.language.misql.ArgumentSignature;
import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.FunctionSignature;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.function.MapInfoSQLFunctionSignature;
import com.zalberio.midev.raster.core.IRasterDataset;

import java.util.HashMap;
import java.util.Map;

/**
 * MI_GridValueAtPixel function
 * <p>The <i>MI_GridValueAtPixel</i> function returns a single data value from the grid specified by the first argument. The
 * data value is taken from the pixel specified by the xPixel and yPixel arguments. The value returned
 * depends on the field and band arguments, and whether the value type is numeric.</p>
 * For example:
 * <pre>
 * MI_GridValueAtPixel( TABLE(all).gridInfo, 5, 6, 2)
 * </pre>
 * 
 * Returns the value of field 2 from pixel (x,y) = (5,6).
 */
@SuppressWarnings("serial")
public final class GridValueAtPixelFunctionExpression extends AbstractFunctionExpression
{
    /**
     * MI_GridValueAtPixel
     */
    public static final String FUNCTION_NAME = "MI_GridValueAtPixel";

    /**
     * xPixel and yPixel are required; field and band default to zero, as in MI_GridValueAt.
     */
    private static final class GridValueAtPixelFunctionSignature extends FunctionSignature implements
            MapInfoSQLFunctionSignature
    {
        GridValueAtPixelFunctionSignature(final AttributeType type)
        {
            super(FUNCTION_NAME, type,
                    new ArgumentSignature("gridInfo", AttributeType.RASTER),
                    new ArgumentSignature("xPixel", AttributeType.INTEGER),
                    new ArgumentSignature("yPixel", AttributeType.INTEGER),
                    new ArgumentSignature("field", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
                    new ArgumentSignature("band", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO));
        }

        public AbstractFunctionExpression createFunctionExpression()
        {
            return new GridValueAtPixelFunctionExpression(this);
        }
    }

    /**
     * Same DOUBLE/STRING pair as MI_GridValueAt; only the result type differs between entries.
     */
    private static final Map<AttributeType, FunctionSignature> SIGNATURE_MAP = new HashMap<AttributeType, FunctionSignature>(2);
    static
    {
        SIGNATURE_MAP.put(AttributeType.DOUBLE, new GridValueAtPixelFunctionSignature(AttributeType.DOUBLE));
        SIGNATURE_MAP.put(AttributeType.STRING, new GridValueAtPixelFunctionSignature(AttributeType.STRING));
    }

    private GridValueAtPixelFunctionExpression(final FunctionSignature sig)
    {
        super(sig);
    }

    /**
     * returns an array of function signatures
     * 
     * @return an array of function signatures.
     */
    public static FunctionSignature[] getMapInfoSQLFunctionSignatures()
    {
        return SIGNATURE_MAP.values().toArray(new FunctionSignature[0]);
    }

    /**
     * returns the function signature for the given result type
     * @param resultType the function result type
     * @return the function signature, or null if none exists for the type.
     */
    public static FunctionSignature getMapInfoSQLFunctionSignature(final AttributeType resultType)
    {
        return SIGNATURE_MAP.get(resultType);
    }

    /**
     * This function does not reference any elements so return a new function expression with the same signature for the copy.
     */
    public IExpression getShallowCopy()
    {
        return ((MapInfoSQLFunctionSignature) getSignature()).createFunctionExpression();
    }

    /**
     * Arguments are evaluated into the shared result in order, so each value is copied out before
     * the next call overwrites it. A null grid, x or y gives a null result. Unlike MI_GridValueAt,
     * the pixel position is not checked against the grid envelope here.
     */
    public void evaluate(AllType result)
    {
        evaluateAndValidateArgument(0, result);

        // Extract Raster Dataset
        if (result.isNull())
            return;

        // Kept before argument 1 is evaluated, because that replaces the dataset held in result.
        IRasterDataset rasterDataset = result.getRasterDataset();
        if (!(rasterDataset instanceof IGridFormatDataset))
            throw new UnsupportedOperationException("MI_GridValueAtPixel function is supported only for grids.");

        evaluateAndValidateArgument(1, result);
        if (result.isNull())
            return;
        int xPixel = result.getInt();

        evaluateAndValidateArgument(2, result);
        if (result.isNull())
            return;
        int yPixel = result.getInt();

        evaluateAndValidateArgument(3, result);
        int field = result.getInt();

        evaluateAndValidateArgument(4, result);
        int band = result.getInt();

        // extract at pixel
        GridValueFunctionUtils.getGridValueAtPixel((IGridFormatDataset) rasterDataset, xPixel, yPixel, field, band,
                result);
    }
}
