/*
 * Implements MI_GridLineProfile as a SQL expression. It evaluates the raster argument and requires
 * it to be a grid dataset. It then evaluates the polyline, an optional step count, and the field
 * and band numbers, and hands them all to GridValueFunctionUtils.getGridLineProfile, which writes
 * into the caller's result. Every instance shares one STRING-typed signature, whose nested class
 * also builds the new expressions that getShallowCopy returns. The single AllType result is reused
 * as scratch for each argument in turn, so each value must be read out before the next argument is
 * evaluated.
 */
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
 * Represents <code>MI_GridLineProfile</code> function.
 */
public final class GridLineProfileFunctionExpression extends AbstractFunctionExpression {

	/**
	 * Signature for <code>MI_GridLineProfile</code> function.
	 */
	private static final class GridLineProfileFunctionSignature
		extends FunctionSignature implements MapInfoSQLFunctionSignature {

		GridLineProfileFunctionSignature(AttributeType returnType) {
			// The array order fixes the child indexes evaluate reads: 0 grid, 1 polyline, 2 steps,
			// 3 field, 4 band. Only field and band carry an ExpressionFactory.ZERO default; steps
			// has none.
			super(FUNCTION_NAME, returnType, new ArgumentSignature[] {
				new ArgumentSignature("gridInfo", AttributeType.RASTER),
				new ArgumentSignature("polyline", AttributeType.FEATURE_GEOMETRY),
				new ArgumentSignature("steps", AttributeType.INTEGER),
				new ArgumentSignature("field", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
				new ArgumentSignature("band", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
			});
		}

		/**
		 * Builds a fresh expression with no children, bound to the shared signature.
		 */
		public AbstractFunctionExpression createFunctionExpression() {
			return new GridLineProfileFunctionExpression();
		}

	}

	/**
	 * Name of this function.
	 */
	public static final String FUNCTION_NAME = "MI_GridLineProfile";

	/**
	 * The only signature instance, so every expression of this function has a STRING return type.
	 */
	private static final GridLineProfileFunctionSignature SIGNATURE = new GridLineProfileFunctionSignature(AttributeType.STRING);

	/**
	 * Constructs a new expression.
	 */
	private GridLineProfileFunctionExpression() {
		super(SIGNATURE);
	}

	public IExpression getShallowCopy() {
		// Returns a new child-less expression from the signature; this expression's arguments are
		// not carried over.
		return SIGNATURE.createFunctionExpression();
	}

	/**
	 * Returns a <code>FunctionSignature</code> instance associated with this function.
	 */
	public static FunctionSignature getMapInfoSQLFunctionSignature() {
		return SIGNATURE;
	}

	/**
	 * Evaluates this expression and stores the result in <code>result</code> object.
	 */
	public void evaluate(AllType result) {		
		// A null grid ends evaluation here and leaves result null.
		evaluateAndValidateArgument(0, result);
		if (result.isNull()) {
			return;
		}
		IRasterDataset gridDataset = result.getRasterDataset();
		// Make sure that the dataset is a grid instance
		if (!(gridDataset instanceof IGridFormatDataset)) {
			throw new UnsupportedOperationException(
				"MI_GridLineProfile function is supported only for grids.");
		}
		// The argument count is taken only after the grid check, so a non-grid raster throws even
		// when the call has a single argument.
		int numArguments = getChildren().size();
		// Minimum number of arguments has not yet been satisfied
		if (numArguments < 2) {
			// With only the grid supplied, result still holds the raster value from argument 0
			// when this returns.
			return;
		}
		evaluateAndValidateArgument(1, result);
		if (result.isNull()) {
			return;
		}
		IFeatureGeometry geometry = result.getFeatureGeometry();
		// Should be an IMultiCurve instance
		if (!(geometry instanceof IMultiCurve)) {
			throw new InvalidArgumentTypeException("polyline", geometry.getClass().getName());
		}
		// 100 survives only when the steps argument evaluates to null; otherwise the evaluated
		// integer replaces it.
		Integer numSteps = 100;
		evaluateAndValidateArgument(2, result);
		if (!result.isNull()) {
			numSteps = result.getInt();
		}
		// When the argument is absent, fieldNum stays null rather than 0. For example,
		// MI_GridLineProfile(g, line, 50) has three children, giving numSteps 50, fieldNum null
		// and band null.
		Integer fieldNum = null;
		if (numArguments > 3) {
			evaluateAndValidateArgument(3, result);
			fieldNum = result.getInt();
		}
		Integer band = null;
		if (numArguments > 4) {
			evaluateAndValidateArgument(4, result);
			band = result.getInt();
		}
		// Compute the grid profile based on the input and store the result in <code>result</code>
		GridValueFunctionUtils.getGridLineProfile((IGridFormatDataset) gridDataset,
			(IMultiCurve) geometry, numSteps, fieldNum, band, result);
	}

}
