package com.zalberio.midev.language.misql.function.grid;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.IMultiCurve;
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

/**
 * Represents <code>MI_GridLineStats</code> function.
 */
public final class GridLineStatsFunctionExpression extends AbstractFunctionExpression {

	/**
	 * Signature for <code>MI_GridLineStats</code> function.
	 */
	private static final class GridLineStatsFunctionSignature
		extends FunctionSignature implements MapInfoSQLFunctionSignature {

		GridLineStatsFunctionSignature(AttributeType returnType) {
			// Argument order matters because evaluate reads children by index, so field and band
			// must stay at positions 2 and 3. Both fall back to ZERO when omitted.
			super(FUNCTION_NAME, returnType, new ArgumentSignature[] {
				new ArgumentSignature("gridInfo", AttributeType.RASTER),
				new ArgumentSignature("polyline", AttributeType.FEATURE_GEOMETRY),
				new ArgumentSignature("field", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
				new ArgumentSignature("band", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
			});
		}

		public AbstractFunctionExpression createFunctionExpression() {
			return new GridLineStatsFunctionExpression();
		}

	}

	/**
	 * Name of this function.
	 */
	public static final String FUNCTION_NAME = "MI_GridLineStats";

	/**
	 * One signature with a STRING return type is shared by every expression of this function.
	 */
	private static final GridLineStatsFunctionSignature SIGNATURE = new GridLineStatsFunctionSignature(AttributeType.STRING);

	/**
	 * Constructs a new expression.
	 */
	private GridLineStatsFunctionExpression() {
		super(SIGNATURE);
	}

	public IExpression getShallowCopy() {
		// A copy is built only from the shared signature, the same way the signature's factory
		// builds any new expression.
		return SIGNATURE.createFunctionExpression();
	}

	/**
	 * Returns a <code>FunctionSignature</code> instance associated with this function.
	 */
	public static FunctionSignature getMapInfoSQLFunctionSignature() {
		return SIGNATURE;
	}

	/**
	 * Performs statistical analysis on values of grid cells along a line feature and stores the result in
	 * <code>result</code> object.
	 */
	public void evaluate(AllType result) {
		// The same result object holds each argument in turn, so each value is read out before the
		// next argument overwrites it.
		evaluateAndValidateArgument(0, result);
		// A null grid makes the whole call null, and the polyline is never evaluated.
		if (result.isNull()) {
			return;
		}
		IRasterDataset gridDataset = result.getRasterDataset();
		// Make sure that the dataset is a grid instance
		if (!(gridDataset instanceof IGridFormatDataset)) {
			throw new UnsupportedOperationException(
				"MI_GridLineStats function is supported only for grids.");
		}
		int numArguments = getChildren().size();
		// Minimum number of arguments has not yet been satisfied
		if (numArguments < 2) {
			return;
		}
		evaluateAndValidateArgument(1, result);
		// A null polyline gives a null result without evaluating field or band.
		if (result.isNull()) {
			return;
		}
		IFeatureGeometry geometry = result.getFeatureGeometry();
		// Should be a IMultiCurve instance
		if (!(geometry instanceof IMultiCurve)) {
			// Any geometry that is not a multi-curve is rejected by its class name.
			throw new InvalidArgumentTypeException("polyline", geometry.getClass().getName());
		}
		
		// Field and band stay null, not zero, when they are not present as children.
		Integer fieldNum = null;
		if (numArguments > 2) {
			evaluateAndValidateArgument(2, result);
			fieldNum = result.getInt();
		}
		Integer band = null;
		if (numArguments > 3) {
			evaluateAndValidateArgument(3, result);
			band = result.getInt();
		}
		// Compute the grid line statistics based on the input and store the result in <code>result</code>
		GridValueFunctionUtils.getGridLineStats((IGridFormatDataset) gridDataset,
			(IMultiCurve) geometry, fieldNum, band, result);
	}

}
