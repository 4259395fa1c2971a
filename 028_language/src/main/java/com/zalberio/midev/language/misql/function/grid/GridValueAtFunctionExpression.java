/*
 * Implements MI_GridValueAt, which reads the value of the grid cell under a point. evaluate
 * evaluates the raster, checks it is a grid, evaluates and checks the point, and reads the
 * optional field and band. getCellValueAt then reprojects the point into the grid's coordinate
 * system and returns null if the point falls outside the grid envelope. Otherwise it converts the
 * point in place to pixel coordinates and delegates to GridValueFunctionUtils.getGridValueAtPixel.
 * Three signatures that differ only in return type (DOUBLE, FLOAT, STRING) sit in a static map.
 * Each expression keeps the signature it was built from, so copies keep that return type.
 */
package com.zalberio.midev.language.misql.function.grid;

import com.zalberio.midev.feature.AttributeType;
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
 * Represents <code>MI_GridValueAt</code> function.
 */
public final class GridValueAtFunctionExpression extends AbstractFunctionExpression {

	/**
	 * Signature for <code>MI_GridValueAt</code> function.
	 */
	private static final class GridValueFunctionSignature
		extends FunctionSignature implements MapInfoSQLFunctionSignature {

		GridValueFunctionSignature(AttributeType returnType) {
			// Fixes the child indexes evaluate reads: 0 gridInfo, 1 point, 2 field, 3 band. field
			// and band default to ExpressionFactory.ZERO.
			super(FUNCTION_NAME
				, returnType
				, new ArgumentSignature[] {
					new ArgumentSignature("gridInfo", AttributeType.RASTER)
					, new ArgumentSignature("point", AttributeType.FEATURE_GEOMETRY)
					, new ArgumentSignature("field", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO)
					, new ArgumentSignature("band", AttributeType.INTEGER, (AbstractExpression) ExpressionFactory.ZERO)
				});
		}
		
		public AbstractFunctionExpression createFunctionExpression() {
			// Passing this signature makes the new expression report the same return type as the
			// one it was created from.
			return new GridValueAtFunctionExpression(this);
		}
		
	}

	/**
	 * Name of this function.
	 */
	public static final String FUNCTION_NAME = "MI_GridValueAt";

	/**
	 * Keyed by return type, filled once in the static block below, and only read afterwards.
	 */
	private static final Map<AttributeType, FunctionSignature> SIGNATURE_MAP = new HashMap<AttributeType, FunctionSignature>(2);
	
	static {
		SIGNATURE_MAP.put(AttributeType.DOUBLE, new GridValueFunctionSignature(AttributeType.DOUBLE));
		SIGNATURE_MAP.put(AttributeType.FLOAT, new GridValueFunctionSignature(AttributeType.FLOAT));
		SIGNATURE_MAP.put(AttributeType.STRING, new GridValueFunctionSignature(AttributeType.STRING));
	}
	
	/**
	 * Constructs a new expression with the signature <code>functionSignature</code>.
	 */
	private GridValueAtFunctionExpression(FunctionSignature functionSignature) {
		super(functionSignature);
	}

	/**
	 * Returns the <code>FunctionSignature</code> instances associated with this function.
	 */
	public static FunctionSignature[] getMapInfoSQLFunctionSignatures() {
		// The array follows HashMap iteration order, not the order in which entries were added.
		return SIGNATURE_MAP.values().toArray(new FunctionSignature[0]);
	}

	/**
	 * Returns the <code>FunctionSignature</code> which has a return type equal to
	 * <code>returnType</code>.
	 */
	public static FunctionSignature getMapInfoSQLFunctionSignature(AttributeType returnType) {
		// Yields null for any return type other than DOUBLE, FLOAT or STRING.
		return SIGNATURE_MAP.get(returnType);
	}

	/** 
	 * Returns a new expression created from the signature of this expression.
	 */
	public IExpression getShallowCopy() {
		// The cast holds because every signature in SIGNATURE_MAP is a GridValueFunctionSignature;
		// the copy has no children.
		return ((MapInfoSQLFunctionSignature) this.getSignature()).createFunctionExpression();
	}

	/**
	 * Evaluates this expression and stores the result in <code>result</code> object.
	 */
	public void evaluate(AllType result) {
		// A null grid ends evaluation with result null.
		evaluateAndValidateArgument(0, result);
		if (result.isNull()) {
			return;
		}
		IRasterDataset gridDataset = result.getRasterDataset();
		// Make sure that the dataset is a grid instance
		if (!(gridDataset instanceof IGridFormatDataset)) {
			throw new UnsupportedOperationException(
				"MI_GridValueAt function is supported only for grids.");
		}
		// Unlike the line and region functions, the point argument is evaluated without first
		// checking how many children exist.
		evaluateAndValidateArgument(1, result);
		if (result.isNull()) {
			return;
		}
		IGeometry geometry = result.getFeatureGeometry();
		// Throws for any non-point geometry before the optional arguments are evaluated.
		assertPointGeometry(geometry);
		// Children beyond the point are optional; an absent field or band stays null and is passed
		// on as null.
		int numArguments = getChildren().size();
		Integer field = null;
		if (numArguments > 2) {
			evaluateAndValidateArgument(2, result);
			field = result.getInt();
		}
		Integer band = null;
		if (numArguments > 3) {
			evaluateAndValidateArgument(3, result);
			band = result.getInt();
		}
		// Compute the grid cell value at the given point and store the result <code>result</code>
		getCellValueAt((IPoint) geometry, field, band, (IGridFormatDataset) gridDataset, result);
	}

	private void getCellValueAt(IPoint point, Integer field, Integer band, IGridFormatDataset gridDataset,
		AllType result) {
		// Reprojects the point when needed, so its X and Y are in the same coordinate system as
		// the grid envelope and transform.
		point = (IPoint) GeometryUtilities.convertIfNecessary(point, gridDataset.getCoordSys());
		// With a field number, both the envelope test and the pixel transform use the per-field
		// overloads; a null field uses the default ones.
		boolean isPointWithinGridEnvelope = (field == null)
			? gridDataset.isPointWithinGridEnvelope(point.getX(), point.getY())
			: gridDataset.isPointWithinGridEnvelope(point.getX(), point.getY(), field);
		if (!isPointWithinGridEnvelope) {
			// A point outside the grid envelope yields a null value rather than an error.
			result.setNull();
			return;
		}
		DirectPosition directPosition = point.getDirectPosition();
		// Convert the point into pixel coordinates in place
		if (field == null) {
			// Source and destination are the same DirectPosition, so afterwards it holds pixel
			// coordinates instead of world coordinates.
			gridDataset.transform(directPosition, directPosition);
		} else {
			gridDataset.transform(directPosition, directPosition, field);
		}
		// The int casts truncate toward zero. A pixel position of (12.7, 3.2) reads column 12, row
		// 3, and -0.3 also truncates to 0.
		GridValueFunctionUtils.getGridValueAtPixel(gridDataset, (int) directPosition.getX(),
			(int) directPosition.getY(), field, band, result);
	}

	private void assertPointGeometry(IGeometry geometry) {
		if (!(geometry instanceof IPoint)) {
			// The message names the expected type "IPoint" rather than the argument name "point".
			throw new InvalidArgumentTypeException("IPoint", geometry.getClass().getName());
		}
	}

}
