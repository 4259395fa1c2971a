package com.zalberio.midev.language.misql.function.grid;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.accumulate.EnvelopeAccumulator;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.GeometryUtilities;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.grid.core.IGridFormatDataset;
import com.zalberio.midev.language.misql.AbstractExpression;
import com.zalberio.midev.language.misql.AbstractFunctionExpression;
import com.zalberio.midev.language.misql.ArgumentSignature;
import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.FunctionSignature;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.InvalidArgumentTypeException;
import com.zalberio.midev.language.misql.function.MapInfoSQLFunctionSignature;
import com.zalberio.midev.raster.core.IRasterDataset;

import java.util.HashMap;
import java.util.Map;

/**
 * MI_GridValueAt function
 * <p>The <i>MI_GridValueAt</i> function returns a value from the grid specified by the first argument. The grid value is
 * taken from the pixel that contains the point argument. The value returned depends on the field and
 * band arguments, and whether the value type is numeric.</p>
 * For example:
 * <pre>
 * MI_GridValueAt( TABLE(all).gridInfo, TABLE(points).geom, 5, 3 )
 * </pre>
 * <p>
 * Returns the value of field 5 in band 3 at the pixel containing the point.
 */
@SuppressWarnings("serial")
public final class GridValueAtFunctionExpression extends AbstractFunctionExpression
{
    /**
     * MI_GridValueAt
     */
    public static final String FUNCTION_NAME = "MI_GridValueAt";

    /**
     * Argument list shared by both result types; field and band may be omitted and then default to
     * zero.
     */
    private static final class GridValueFunctionSignature extends FunctionSignature implements MapInfoSQLFunctionSignature
    {
        GridValueFunctionSignature(final AttributeType type)
        {
            super(FUNCTION_NAME, type,
                    new ArgumentSignature("gridInfo", AttributeType.RASTER),
                    new ArgumentSignature("point", AttributeType.FEATURE_GEOMETRY),
                    new ArgumentSignature("field", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
                    new ArgumentSignature("band", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO));
        }

        public AbstractFunctionExpression createFunctionExpression()
        {
            return new GridValueAtFunctionExpression(this);
        }
    }

    /**
     * One signature per result type (DOUBLE, STRING) with identical arguments, so callers look up
     * the variant by the type they want returned.
     */
    private static final Map<AttributeType, FunctionSignature> SIGNATURE_MAP = new HashMap<AttributeType, FunctionSignature>(2);
    static
    {
        SIGNATURE_MAP.put(AttributeType.DOUBLE, new GridValueFunctionSignature(AttributeType.DOUBLE));
        SIGNATURE_MAP.put(AttributeType.STRING, new GridValueFunctionSignature(AttributeType.STRING));
    }

    private GridValueAtFunctionExpression(final FunctionSignature sig)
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
        // Order of the returned signatures follows HashMap iteration and is not fixed.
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
        // Each copy gets a fresh expression bound to the same signature, so the result type is
        // kept.
        return ((MapInfoSQLFunctionSignature) getSignature()).createFunctionExpression();
    }

    /**
     * The result object doubles as scratch space: each evaluateAndValidateArgument call overwrites
     * it, so every argument's value must be read before the next one is evaluated. A null grid or
     * null point yields a null result, and a raster that is not a grid throws.
     */
    public void evaluate(AllType result)
    {
        // evaluate raster
        evaluateAndValidateArgument(0, result);

        // Extract Raster Dataset and point
        if (result.isNull())
            return;

        // Read the dataset now; evaluating argument 1 replaces it in result.
        IRasterDataset dataset = result.getRasterDataset();
        if (!(dataset instanceof IGridFormatDataset))
            throw new UnsupportedOperationException("MI_GridValueAt function is supported only for grids.");

        evaluateAndValidateArgument(1, result);
        if (result.isNull())
            return;

        // Taken before field and band are evaluated, since those overwrite result. A non-point
        // geometry throws rather than returning null.
        IGeometry pointParam = result.getFeatureGeometry();
        assertPointGeometry(pointParam);

        evaluateAndValidateArgument(2, result);
        int field = result.getInt();
        evaluateAndValidateArgument(3, result);
        int band = result.getInt();

        // extract at pixel
        getCellValueAt((IPoint) pointParam, field, band, (IGridFormatDataset) dataset, result);
    }

    /**
     * The point is converted to the grid's coordinate system first so that the envelope test and
     * the pixel transform both work in grid coordinates. A point outside the envelope gives null
     * instead of reading a cell.
     */
    private void getCellValueAt(IPoint point, int field, int band, IGridFormatDataset gridDataset, AllType result)
    {
        // convert point into grid projection
        point = convertPoint(point, gridDataset);

        // Check if the point is within the grid envelope
        if (!isPointWithinGridEnvelope(gridDataset, point))
        {
            result.setNull();
            return;
        }

        // get pixel position
        DirectPosition directPosition = point.getDirectPosition();
        // Transforms in place (source and target are the same object), turning grid coordinates
        // into pixel coordinates. The int cast truncates toward zero, e.g. x = 3.7 selects column
        // 3.
        gridDataset.transform(directPosition, directPosition);
        GridValueFunctionUtils.getGridValueAtPixel(gridDataset, (int) directPosition.getX(), (int) directPosition.getY(),
                field, band, result);
    }

    /**
     * Returns the point in the grid's coordinate system, converting only when the systems differ.
     */
    private IPoint convertPoint(IPoint point, IRasterDataset gridDataset)
    {
        // convert point into grid projection
        CoordSys gridCoordSys = gridDataset.getCoordSys();
        return (IPoint) GeometryUtilities.convertIfNecessary(point, gridCoordSys);
    }

    /**
     * The envelope is rebuilt from the dataset through an EnvelopeAccumulator on every call; the
     * test is then made on the point's position.
     */
    private boolean isPointWithinGridEnvelope(IRasterDataset gridDataset, IPoint point)
    {
        // check that the point is in the grid bounds
        AllType container = new AllType(gridDataset);
        EnvelopeAccumulator envelopeAccumulator = new EnvelopeAccumulator();
        envelopeAccumulator.accumulate(container);

        AllType resultEnvelope = new AllType();
        envelopeAccumulator.getEnvelope(resultEnvelope);
        IGeometry envelopeGeometry = resultEnvelope.getFeatureGeometry();

        return envelopeGeometry.contains(point.getDirectPosition());
    }

    private void assertPointGeometry(IGeometry geometry)
    {
        if (!(geometry instanceof IPoint))
        {
            throw new InvalidArgumentTypeException("IPoint", geometry.getClass().getName());
        }
    }
}
