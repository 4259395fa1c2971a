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
 * Represents <code>MI_GridValueAtPixel</code> function.
 */
public final class GridValueAtPixelFunctionExpression extends AbstractFunctionExpression {

	/**
	 * Signature for <code>MI_GridValueAtPixel</code> function.
	 */
	private static final class GridValueAtPixelFunctionSignature
		extends FunctionSignature implements MapInfoSQLFunctionSignature {

		GridValueAtPixelFunctionSignature(AttributeType returnType) {
			// xPixel and yPixel are required and have no defaults. Field and band fall back to
			// ZERO. Evaluate reads children by index, so this order must stay.
			super(FUNCTION_NAME, returnType,
			new ArgumentSignature[] {
				new ArgumentSignature("gridInfo", AttributeType.RASTER),
				new ArgumentSignature("xPixel", AttributeType.INTEGER),
				new ArgumentSignature("yPixel", AttributeType.INTEGER),
				new ArgumentSignature("field", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
				new ArgumentSignature("band", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO),
			});
		}

		public AbstractFunctionExpression createFunctionExpression() {
			return new GridValueAtPixelFunctionExpression(this);
		}

	}

	/**
	 * Name of this function.
	 */
	public static final String FUNCTION_NAME = "MI_GridValueAtPixel";

	/**
	 * One signature per return type, so the same function can be resolved as DOUBLE, FLOAT or
	 * STRING.
	 */
	private static final Map<AttributeType, FunctionSignature> SIGNATURE_MAP = new HashMap<AttributeType, FunctionSignature>(2);
	
	static {
		SIGNATURE_MAP.put(AttributeType.DOUBLE, new GridValueAtPixelFunctionSignature(AttributeType.DOUBLE));
		SIGNATURE_MAP.put(AttributeType.FLOAT, new GridValueAtPixelFunctionSignature(AttributeType.FLOAT));
		SIGNATURE_MAP.put(AttributeType.STRING, new GridValueAtPixelFunctionSignature(AttributeType.STRING));
	}
	
	/**
	 * Constructs a new expression with the signature <code>functionSignature</code>.
	 */
	private GridValueAtPixelFunctionExpression(FunctionSignature functionSignature) {
		super(functionSignature);
	}

	/**
	 * Returns the <code>FunctionSignature</code> instances associated with this function.
	 */
	public static FunctionSignature[] getMapInfoSQLFunctionSignatures() {
		// The array order follows HashMap iteration and is not fixed.
		return SIGNATURE_MAP.values().toArray(new FunctionSignature[0]);
	}

	/**
	 * Returns the <code>FunctionSignature</code> which has a return type equal to
	 * <code>returnType</code>.
	 */
	public static FunctionSignature getMapInfoSQLFunctionSignature(AttributeType returnType) {
		// Returns null for any return type other than DOUBLE, FLOAT or STRING.
		return SIGNATURE_MAP.get(returnType);
	}

	/** 
	 * Returns a new expression created from the signature of this expression.
	 */
	public IExpression getShallowCopy() {
		// The copy keeps this expression's return type because it is built from its own signature
		// rather than a fixed one.
		return ((MapInfoSQLFunctionSignature) this.getSignature()).createFunctionExpression();
	}

	/**
	 * Evaluates this expression and stores the result in <code>result</code> object.
	 */
	public void evaluate(AllType result) {
		// A null grid makes the whole call null, and no pixel argument is evaluated.
		evaluateAndValidateArgument(0, result);
		if (result.isNull()) {
			return;
		}
		IRasterDataset gridDataset = result.getRasterDataset();
		// Make sure that the dataset is an instance of IGridFormatDataset
		if (!(gridDataset instanceof IGridFormatDataset)) {
			throw new UnsupportedOperationException(
				"MI_GridValueAtPixel function is supported only for grids.");
		}
		evaluateAndValidateArgument(1, result);
		if (result.isNull()) {
			return;
		}
		// xPixel is copied out before argument 2 is evaluated, because that evaluation overwrites
		// result.
		int xPixel =  result.getInt();
		evaluateAndValidateArgument(2, result);
		// A null in either pixel coordinate makes the whole call null.
		if (result.isNull()) {
			return;
		}
		int yPixel = result.getInt();
		// Field and band stay null, not zero, when they are not present as children.
		int numArguments = getChildren().size();
		Integer field = null;
		if (numArguments > 3) {
			evaluateAndValidateArgument(3, result);
			field = result.getInt();
		}
		Integer band = null;
		if (numArguments > 4) {
			evaluateAndValidateArgument(4, result);
			band = result.getInt();
		}
		// Compute the grid cell value at a given row and column, and store the result in <code>result</code>
		GridValueFunctionUtils.getGridValueAtPixel((IGridFormatDataset) gridDataset,
			xPixel, yPixel, field, band, result);
	}

}
