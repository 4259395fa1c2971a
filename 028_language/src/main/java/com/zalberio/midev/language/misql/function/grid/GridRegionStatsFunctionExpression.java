/*
 * Implements MI_GridRegionStats. It evaluates the raster argument, insists it is a grid dataset,
 * evaluates a multipolygon, and reads the optional field and band numbers. It then passes them to
 * GridValueFunctionUtils.getGridRegionStats, which stores the statistics into the caller's result.
 * Evaluation stops early with a null result when the grid or geometry is null, or with the raster
 * still in result when only one argument is present. One STRING-typed signature is shared by all
 * instances and also serves as the factory used by getShallowCopy. Because result doubles as
 * scratch space, each argument is read before the next is evaluated.
 */
package com.zalberio.midev.language.misql.function.grid;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.IMultiPolygon;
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
 * Represents <code>MI_GridRegionStats</code> function.
 */
public final class GridRegionStatsFunctionExpression extends AbstractFunctionExpression {

	/**
	 * Signature for <code>MI_GridRegionStats</code> function.
	 */
	private static final class GridRegionStatsFunctionSignature
		extends FunctionSignature implements MapInfoSQLFunctionSignature {

		GridRegionStatsFunctionSignature(AttributeType returnType) {
			// The array order sets the child indexes evaluate uses: 0 gridInfo, 1 multipolygon, 2
			// field, 3 band. field and band default to ExpressionFactory.ZERO.
			super(FUNCTION_NAME, returnType, new ArgumentSignature[] {
				new ArgumentSignature("gridInfo", AttributeType.RASTER),
				new ArgumentSignature("multipolygon", AttributeType.FEATURE_GEOMETRY),
				new ArgumentSignature("field", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
				new ArgumentSignature("band", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
			});
		}

		public AbstractFunctionExpression createFunctionExpression() {
			// Creates an expression with no children that shares the single SIGNATURE.
			return new GridRegionStatsFunctionExpression();
		}

	}

	/**
	 * Name of this function.
	 */
	public static final String FUNCTION_NAME = "MI_GridRegionStats";

	/**
	 * The only signature instance, so the function always reports a STRING return type.
	 */
	private static final GridRegionStatsFunctionSignature SIGNATURE = new GridRegionStatsFunctionSignature(AttributeType.STRING);

	/**
	 * Constructs a new expression.
	 */
	private GridRegionStatsFunctionExpression() {
		super(SIGNATURE);
	}

	public IExpression getShallowCopy() {
		// The copy is built from the signature alone, so it has none of this expression's
		// children.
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
		// Argument 0 goes into result first; a null grid returns with result null.
		evaluateAndValidateArgument(0, result);
		if(result.isNull())
			return;
		IRasterDataset gridDataset = result.getRasterDataset();
		// Make sure that the dataset is an instance of IGridFormatDataset
		if (!(gridDataset instanceof IGridFormatDataset)) {
			throw new UnsupportedOperationException(
				"MI_GridRegionStats function is supported only for grids.");
		}
		// Counted after the grid type check, so a non-grid raster throws regardless of how many
		// arguments follow.
		int numArguments = getChildren().size();
		// Minimum number of arguments has not yet been satisfied
		if (numArguments< 2) {
			// With one argument, result still carries the raster evaluated from argument 0.
			return;
		}
		evaluateAndValidateArgument(1, result);
		if(result.isNull())
			return;
		IFeatureGeometry geometry = result.getFeatureGeometry();
		// Only multipolygons are accepted. A point or curve throws InvalidArgumentTypeException
		// naming the argument and the actual geometry class.
		if (!(geometry instanceof IMultiPolygon)) {
			throw new InvalidArgumentTypeException("multipolygon", geometry.getClass().getName());
		}
		// Absent arguments stay null rather than 0. For example, MI_GridRegionStats(g, region, 2)
		// has three children, so fieldNum becomes 2 and band stays null.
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
		// Compute the grid region statistics based on the input and store the result in <code>result</code>
		GridValueFunctionUtils.getGridRegionStats((IGridFormatDataset) gridDataset,
			(IMultiPolygon) geometry, fieldNum, band, result);
	}

}
