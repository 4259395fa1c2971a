/*
 * Converts the parser's output tree into IExpression trees. It checks each node's concrete type
 * and recurses into its children. toExpression handles a single node, while toExpressions,
 * toInsertRows and toOrderBySpecifications walk list-shaped nodes, call it for each element and
 * keep the parser's element order. Operators, functions, columns and parameters become identifier
 * expressions named after the node's text, with converted operands as children; numbers, strings,
 * chars and booleans become literal value expressions.
 */
package com.zalberio.midev.language.misql;

import com.zalberio.midev.language.MISqlLanguageException;
import com.zalberio.midev.util.MathUtil;
import com.zalberio.midev.util.OrderByDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to convert the parser nodes into the equivalent expression
 */
public final class ParserOutputNodeToExpressionFactory {

	private ParserOutputNodeToExpressionFactory() {
		super();
	}
	
	/**
	 * Makes an identifier expression named op and appends the operands in argument order, skipping
	 * any that are null; with no operands, as for a column, the result is a bare identifier with
	 * no children.
	 */
	private static IExpression buildExpression(String op, IExpression... operands) {
		IExpression expr = ExpressionFactory.createIdentifierExpression(op);
		for(IExpression operand : operands) {
			if(operand != null) {
				expr.getChildren().add(operand);
			}
		}
		return expr;
	}

	public static IExpression toExpression(ParserOutputExpression ipon) {
		if(ipon instanceof ParserOutputNumber){
			String s = ipon.getExpression();
			// Tries int first, then long, then Double.parseDouble, so the first parse that yields
			// a value fixes the literal's Java type; e.g. "2.5" reaches Double.parseDouble only
			// when neither integer parse yields a value, and text no step accepts makes it throw
			// NumberFormatException.
			return MathUtil.toInt(s).map(ExpressionFactory::createLiteralValueExpression)
			.orElseGet(() -> MathUtil.toLong(s).map(ExpressionFactory::createLiteralValueExpression)
					.orElseGet(() -> 
					ExpressionFactory.createLiteralValueExpression(Double.parseDouble(s))));
		}
		else if(ipon instanceof ParserOutputString){
			String s = ipon.getExpression();
			return ExpressionFactory.createLiteralValueExpression(s);
		}
		else if(ipon instanceof ParserOutputChar){
			// Only the first character is kept; empty text would make charAt throw
			// StringIndexOutOfBoundsException.
			char c = ipon.getExpression().charAt(0);
			return ExpressionFactory.createLiteralValueExpression(c);
		}
		else if(ipon instanceof ParserOutputBoolean){
			String s = ipon.getExpression();
			// Case-insensitive, so "TRUE" and "True" give true; any other text gives false.
			if(s.equalsIgnoreCase("true")){
				return ExpressionFactory.createLiteralValueExpression(true);
			}
			else {
				return ExpressionFactory.createLiteralValueExpression(false);
			}
		}
		else if(ipon instanceof ParserOutputNull){
			return ExpressionFactory.createNullValueExpression();	
		}
		else if(ipon instanceof ParserOutputColumn){
			return buildExpression(ipon.getExpression());
		}
		else if(ipon instanceof ParserOutputOperator && ipon.getExpression().equalsIgnoreCase("in")){
			// Child 0 is the tested value and child 1 the value list; the result is the operator
			// identifier with exactly those two children, the values wrapped in a list expression.
			IExpression iexpr0 = ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression)ipon.getChildren().get(0));
			IExpression listExpr = ExpressionFactory.createListExpression();
			IParserOutputNode ipon1 = ipon.getChildren().get(1);
			if(ipon1 instanceof ParserOutputQuery){
				throw new MISqlLanguageException(""); // a sub-query inside IN is not supported here
			}
			// Child 1 must be a ParserOutputExpressionList here, otherwise the cast throws
			// ClassCastException.
			for(IExpression iexpri : ParserOutputNodeToExpressionFactory.toExpressions((ParserOutputExpressionList)ipon1)){
				listExpr.getChildren().add(iexpri);
			}
			return buildExpression(ipon.getExpression(), iexpr0, listExpr);
		}
		else if(ipon instanceof ParserOutputOperator){
			if(((ParserOutputOperator)ipon).getQuantifier() == null){
				IExpression expr = ExpressionFactory.createIdentifierExpression(ipon.getExpression());
				// Generic operator: every child is converted recursively in order; unlike
				// buildExpression, a child that converts to null is still added.
				for(IParserOutputNode iponi : ipon.getChildren()){
					expr.getChildren().add(ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression)iponi));
				}
				return expr;
			} 
			else {
				IExpression iexpr0 = ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression)ipon.getChildren().get(0));
				IExpression listExpr;
				// Case-insensitive "any" gives ANY; any other quantifier text is treated as ALL.
				if(((ParserOutputOperator)ipon).getQuantifier().equalsIgnoreCase("any")){
					listExpr = ExpressionFactory.createQualifiedListExpression(ListQualifier.ANY);
				}
				else{
					listExpr = ExpressionFactory.createQualifiedListExpression(ListQualifier.ALL);
				}
				IParserOutputNode ipon1 = ipon.getChildren().get(1);
				if(ipon1 instanceof ParserOutputQuery){
					throw new MISqlLanguageException(""); // a sub-query inside ANY/ALL is not supported here
				}
				for(IExpression iexpri : ParserOutputNodeToExpressionFactory.toExpressions((ParserOutputExpressionList)ipon1)){
					listExpr.getChildren().add(iexpri);
				}
				//= ANY parses to in()
				if(ipon.getExpression().equals("=") && ((ParserOutputOperator)ipon).getQuantifier().equalsIgnoreCase("any")){
					return buildExpression("in", iexpr0, listExpr);
				}
				return buildExpression(ipon.getExpression(), iexpr0, listExpr);
			}
		}
		else if(ipon instanceof ParserOutputFunction){
			// Function call: the function name becomes the identifier and each argument node a
			// child, in order.
			IExpression expr = ExpressionFactory.createIdentifierExpression(ipon.getExpression());
			for(IParserOutputNode iponi : ipon.getChildren()){
				expr.getChildren().add(ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression)iponi));
			}
			return expr;
		}
		else if(ipon instanceof ParserOutputAllColumns){
			return buildExpression(ipon.getExpression());
		}
		else if(ipon instanceof ParserOutputParameter){
			return ExpressionFactory.createIdentifierExpression(ipon.getExpression());
		}
		else{
			// Node types not matched above produce null, which toExpressions and toInsertRows
			// store as-is.
			return null;
		}
	}

	public static List<IExpression> toExpressions(ParserOutputExpressionList ipon) {
		// A null list maps to null rather than an empty list, so callers must check.
		if (ipon == null) {
			return null;
		}

		List<IExpression> lie = new ArrayList<IExpression>();
		List<IParserOutputNode> iponl = ipon.getChildren();

		for (IParserOutputNode iponi : iponl) {
			// Each child is cast to ParserOutputExpression; the result has one entry per child,
			// null entries included.
			lie.add(toExpression((ParserOutputExpression) iponi));
		}

		return lie;
	}	

	/**
	 * Creates a List of InsertRow objects from the ExpressionListOfList
	 * @param parserOutputNodes the ExpressionListOfList node, may be null
	 * @return the rows, or null if parserOutputNodes is null
	 */
	public static List<InsertRow> toInsertRows(IParserOutputNode parserOutputNodes) {
		if (parserOutputNodes == null) {
			return null;
		}

		List<InsertRow> expressionsList = new ArrayList<>();
		// Each child of the list-of-lists is one row and each of its children one value for that
		// row; a row with no children yields an empty InsertRow.
		ParserOutputExpressionListOfList parserOutputExpressionsList = (ParserOutputExpressionListOfList)parserOutputNodes;
		for(IParserOutputNode outerParserOutputNode: parserOutputExpressionsList.getChildren()) {
			InsertRow row = new InsertRow();			
			for(IParserOutputNode outputParserNode: outerParserOutputNode.getChildren()) {			
				row.getExpressions().add(toExpression((ParserOutputExpression) outputParserNode));
			}
			expressionsList.add(row);
		}
		return expressionsList;
	}

	public static List<OrderBySpecification> toOrderBySpecifications(ParserOutputExpressionList ipon) {
		if (ipon == null) {
			return null;
		}

		List<OrderBySpecification> lobs = new ArrayList<OrderBySpecification>();
		List<IParserOutputNode> iponl = ipon.getChildren();

		for (IParserOutputNode iponi : iponl) {
			OrderBySpecification orderBy = new OrderBySpecification(ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression) iponi));
			String s = ((ParserOutputExpression) iponi).getOrderByDirection();
			// Case-insensitive "desc" selects DESCENDING; any other direction text, e.g. "asc",
			// selects ASCENDING.
			if(s.equalsIgnoreCase("desc")){
				orderBy.setDirection(OrderByDirection.DESCENDING);
			}
			else{
				orderBy.setDirection(OrderByDirection.ASCENDING);
			}
			lobs.add(orderBy);
		}

		return lobs;
	}	
}
