/*
 * Holds one shared, fixed collection of Function constants and uses it to turn identifier
 * expressions into function expressions. The static initializer fills the collection once, when
 * the class loads. resolve hands an identifier and the whole collection to
 * FunctionOperations.getBestMatch. When the match is a MapInfoSQLFunctionSignature, resolve asks
 * it to build the expression; other expression types pass through unchanged. instance() hands out
 * a single resolver, and iteration exposes the same collection that resolve searches.
 */
package com.zalberio.midev.language.misql.function;

import com.zalberio.midev.language.misql.FunctionSignature;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.IResolver;
import com.zalberio.midev.language.misql.IdentifierExpression;

import java.util.Iterator;

/**
 * Resolver for MapInfo-defined function expressions
 */
public final class MapInfoSqlFunctionResolver implements IResolver, Iterable<Function> {
	/**
	 * Static, so every resolver and every iteration sees the same collection; the static block
	 * below is the only place in this class that adds to it.
	 */
	private static final FunctionCollection<Function> FUNCTION_LIST = new FunctionCollection<>(100);
	/**
	 * Created lazily on the first call to instance() and reused by every later call.
	 */
	private static MapInfoSqlFunctionResolver INSTANCE;

	public static MapInfoSqlFunctionResolver instance(){
		if(INSTANCE == null){
			INSTANCE = new MapInfoSqlFunctionResolver();
		}
		return INSTANCE;
	}

	/**
	 * Private, so instance() is the only way to obtain a resolver.
	 */
	private MapInfoSqlFunctionResolver(){
	}

	static {
		// Each add registers one Function constant, 139 in all; resolve can only match functions
		// registered here, so a Function constant left out of this block is never resolved by this
		// class.
		FUNCTION_LIST.add(Function.ABS);
		FUNCTION_LIST.add(Function.SIN);
		FUNCTION_LIST.add(Function.COS);
		FUNCTION_LIST.add(Function.ASIN);
		FUNCTION_LIST.add(Function.ACOS);
		FUNCTION_LIST.add(Function.ATN);
		FUNCTION_LIST.add(Function.ATAN);
		FUNCTION_LIST.add(Function.EXP);
		FUNCTION_LIST.add(Function.LOG);
		FUNCTION_LIST.add(Function.SQRT);
		FUNCTION_LIST.add(Function.TAN);
		FUNCTION_LIST.add(Function.SIGN);
		FUNCTION_LIST.add(Function.CEIL);
		FUNCTION_LIST.add(Function.FLOOR);
		FUNCTION_LIST.add(Function.TRUNC);
		FUNCTION_LIST.add(Function.MOD);
		FUNCTION_LIST.add(Function.ROUND);
		FUNCTION_LIST.add(Function.CURRENT_DATE);
		FUNCTION_LIST.add(Function.CURRENT_TIME);
		FUNCTION_LIST.add(Function.CURRENT_DATETIME);
		FUNCTION_LIST.add(Function.DAY);
		FUNCTION_LIST.add(Function.MONTH);
		FUNCTION_LIST.add(Function.YEAR);
		FUNCTION_LIST.add(Function.WEEKDAY);
		FUNCTION_LIST.add(Function.GET_DATE);
		FUNCTION_LIST.add(Function.GET_TIME);
		FUNCTION_LIST.add(Function.MAKE_DATE_TIME);
		FUNCTION_LIST.add(Function.HOUR);
		FUNCTION_LIST.add(Function.MINUTE);
		FUNCTION_LIST.add(Function.SECOND);
		FUNCTION_LIST.add(Function.CHAR_LENGTH);
		FUNCTION_LIST.add(Function.UPPER);
		FUNCTION_LIST.add(Function.LOWER);
		FUNCTION_LIST.add(Function.LEFT);
		FUNCTION_LIST.add(Function.RIGHT);
		FUNCTION_LIST.add(Function.SUBSTRING);
		FUNCTION_LIST.add(Function.LTRIM);
		FUNCTION_LIST.add(Function.RTRIM);
		FUNCTION_LIST.add(Function.TRIM);
		FUNCTION_LIST.add(Function.SPACE);
		FUNCTION_LIST.add(Function.INSTR);
		FUNCTION_LIST.add(Function.CHAR);
		FUNCTION_LIST.add(Function.ASCII);
		FUNCTION_LIST.add(Function.DATE_TO_STRING);
		FUNCTION_LIST.add(Function.TIME_TO_NUMBER);
		FUNCTION_LIST.add(Function.TIME_TO_STRING);
		FUNCTION_LIST.add(Function.DATETIME_TO_STRING);
		FUNCTION_LIST.add(Function.DATE_TO_NUMBER);
		FUNCTION_LIST.add(Function.NUMBER_TO_STRING);
		FUNCTION_LIST.add(Function.NUMBER_TO_DATE);
		FUNCTION_LIST.add(Function.NUMBER_TO_TIME);
		FUNCTION_LIST.add(Function.STRING_TO_TIME);
		FUNCTION_LIST.add(Function.STRING_TO_DATE);
		FUNCTION_LIST.add(Function.STRING_TO_DATETIME);
		FUNCTION_LIST.add(Function.STRING_TO_NUMBER);
		// From here most entries carry the MI_ prefix, interleaved with others such as FROM_WKT,
		// TO_KML and COUNT.
		FUNCTION_LIST.add(Function.MI_AREA);
		FUNCTION_LIST.add(Function.MI_PERIMETER);
		FUNCTION_LIST.add(Function.MI_LENGTH);
		FUNCTION_LIST.add(Function.MI_CENTROID_DISTANCE);
		FUNCTION_LIST.add(Function.MI_GEOMETRY_TYPE);
		FUNCTION_LIST.add(Function.MI_CENTROIDX);
		FUNCTION_LIST.add(Function.MI_CENTROIDY);
		FUNCTION_LIST.add(Function.MI_CENTROID);
		FUNCTION_LIST.add(Function.MI_DISTANCE);
		FUNCTION_LIST.add(Function.MI_DISTANCE_TO_EDGE);
		FUNCTION_LIST.add(Function.MI_ENVELOPE);
		FUNCTION_LIST.add(Function.MI_BUFFER);
		FUNCTION_LIST.add(Function.MI_UNION);
		FUNCTION_LIST.add(Function.MI_INTERSECTION);
		FUNCTION_LIST.add(Function.MI_DIFFERENCE);
		FUNCTION_LIST.add(Function.MI_CONVEXHULL);
		FUNCTION_LIST.add(Function.MI_TRANSFORM);
		FUNCTION_LIST.add(Function.MI_POINT);
		FUNCTION_LIST.add(Function.MI_BOX);
		FUNCTION_LIST.add(Function.MI_LINE);
		FUNCTION_LIST.add(Function.MI_POLYGON);
		FUNCTION_LIST.add(Function.MI_X);
		FUNCTION_LIST.add(Function.MI_Y);
		FUNCTION_LIST.add(Function.MI_MINX);
		FUNCTION_LIST.add(Function.MI_MINY);
		FUNCTION_LIST.add(Function.MI_MAXX);
		FUNCTION_LIST.add(Function.MI_MAXY);
		FUNCTION_LIST.add(Function.MI_WITHIN);
		FUNCTION_LIST.add(Function.MI_CONTAINS);
		FUNCTION_LIST.add(Function.MI_INTERSECTS);
		FUNCTION_LIST.add(Function.MI_CENTROID_WITHIN);
		FUNCTION_LIST.add(Function.MI_CONTAINS_CENTROID);
		FUNCTION_LIST.add(Function.MI_ENVELOPES_INTERSECT);
		FUNCTION_LIST.add(Function.FROM_WKT);
		FUNCTION_LIST.add(Function.TO_WKT);
		FUNCTION_LIST.add(Function.FROM_WKB);
		FUNCTION_LIST.add(Function.TO_WKB);
		FUNCTION_LIST.add(Function.MI_IMAGE_FILE);
		FUNCTION_LIST.add(Function.MI_IMAGE_PIXEL_WIDTH);
		FUNCTION_LIST.add(Function.MI_IMAGE_PIXEL_HEIGHT);
		FUNCTION_LIST.add(Function.MI_GRID_VALUE_AT);
		FUNCTION_LIST.add(Function.MI_GRID_VALUE_AT_PIXEL);
		FUNCTION_LIST.add(Function.MI_GRID_MIN_VALUE);
		FUNCTION_LIST.add(Function.MI_GRID_MAX_VALUE);
		FUNCTION_LIST.add(Function.MI_NUM_POINTS);
		FUNCTION_LIST.add(Function.MI_NUM_GEOMETRIES);
		FUNCTION_LIST.add(Function.MI_POINT_N);
		FUNCTION_LIST.add(Function.MI_GEOMETRY_N);
		FUNCTION_LIST.add(Function.MI_ENGINE_VERSION);
		FUNCTION_LIST.add(Function.MI_SQL_VERSION);
		FUNCTION_LIST.add(Function.MI_LOGIN_USER);
		FUNCTION_LIST.add(Function.MI_USER_ROLE_LIST);
		FUNCTION_LIST.add(Function.FROM_KML);
		FUNCTION_LIST.add(Function.TO_KML);
		FUNCTION_LIST.add(Function.FROM_GEOJSON);
		FUNCTION_LIST.add(Function.TO_GEOJSON);
		// COUNT, SUM, MIN, MAX and AVG go into the same collection as every entry above, so
		// getBestMatch searches all of them in one pass.
		FUNCTION_LIST.add(Function.COUNT);
		FUNCTION_LIST.add(Function.SUM);
		FUNCTION_LIST.add(Function.MIN);
		FUNCTION_LIST.add(Function.MAX);
		FUNCTION_LIST.add(Function.AVG);
		FUNCTION_LIST.add(Function.MI_AGGREGATE_BUFFER);
		FUNCTION_LIST.add(Function.MI_AGGREGATE_CONVEX_HULL);
		FUNCTION_LIST.add(Function.MI_AGGREGATE_ENVELOPE);
		FUNCTION_LIST.add(Function.MI_AGGREGATE_INTERSECTION);
		FUNCTION_LIST.add(Function.MI_AGGREGATE_INDIVIDUAL);
		FUNCTION_LIST.add(Function.MI_AGGREGATE_UNION);
		FUNCTION_LIST.add(Function.STDDEV);
		FUNCTION_LIST.add(Function.WTAVG);
		FUNCTION_LIST.add(Function.PROPORTION_SUM);
		FUNCTION_LIST.add(Function.PROPORTION_AVG);
		FUNCTION_LIST.add(Function.PROPORTION_WTAVG);
		FUNCTION_LIST.add(Function.MEDIAN);
		FUNCTION_LIST.add(Function.MODE);
		FUNCTION_LIST.add(Function.MAJORITY);
		FUNCTION_LIST.add(Function.SAME);
		FUNCTION_LIST.add(Function.STRINGBYTELENGTH);
		FUNCTION_LIST.add(Function.MI_GEOHASH);
		FUNCTION_LIST.add(Function.MI_AGGREGATE_CENTROID);
		// IIF and IFF are registered as two separate entries, so each name is matched on its own.
		FUNCTION_LIST.add(Function.IIF);
		FUNCTION_LIST.add(Function.IFF);
		FUNCTION_LIST.add(Function.MI_GRID_REGION_STATS);
		FUNCTION_LIST.add(Function.MI_GRID_LINE_STATS);
		FUNCTION_LIST.add(Function.MI_GRID_LINE_PROFILE);
	}

	@Override
	public Iterator<Function> iterator() {
		// Returns an iterator over the shared static collection, so iteration lists exactly the
		// functions resolve can match.
		return FUNCTION_LIST.iterator();
	}

	@Override
	public IExpression resolve(IExpression expressionIn) {
		if (expressionIn instanceof IdentifierExpression) { // any other expression types will just be returned
			// The cast makes Java pick the private resolve(IdentifierExpression) overload instead
			// of recursing into this method.
			return this.resolve((IdentifierExpression) expressionIn);
		}

		return expressionIn;
	}

	private IExpression resolve(IdentifierExpression identifier) { // attempts to find the best matching function in the function list
		// Searches the whole registered collection for the signature that best fits the
		// identifier.
		final FunctionSignature functionSignature = FunctionOperations.getBestMatch(FUNCTION_LIST, identifier);
		if (functionSignature instanceof MapInfoSQLFunctionSignature) {
			return ((MapInfoSQLFunctionSignature) functionSignature).createFunctionExpression();
		}
		// No match, or a signature of another type, gives null; so unlike a non-identifier input,
		// an unresolved identifier is not returned unchanged.
		return null;
	}

	/**
	 * Creates a function expression from the FunctionSignature passed into this function
	 * @param functionSignature The function signature where the created function expression should be based 
	 * @return The function expression, or null if the signature is not a MapInfoSQLFunctionSignature
	 */
	public static IExpression createFunctionExpression(FunctionSignature functionSignature) {
		if (functionSignature instanceof MapInfoSQLFunctionSignature) {
			// Same conversion as the last step of the private resolve, for callers that already
			// hold a signature.
			return ((MapInfoSQLFunctionSignature) functionSignature).createFunctionExpression();
		}
		return null;
	}	
}
