/*
 * Tags shape "shp" data sources and builds their search clause. Properties come from the table
 * file's name and extension, and the clause keeps only type values equal to "shp".
 */
package com.zalberio.midev.nodeproperty;

import com.zalberio.midev.dp.shape.ShapeTableDefinition;
import com.zalberio.midev.xml.mws.MWSDataSourceDefinition;

import java.io.File;
import java.util.List;

/**
 * This class evaluates the shape properties of a data source definition
 * and builds the shp node's properties.
 */
public class ShapePropertyHandler implements INodePropertyHandler {

	@Override
	public List<SearchableProperty> buildPropertiesFromDefinition(MWSDataSourceDefinition definition)
	{
		if (definition.getTableDefinition() instanceof ShapeTableDefinition)
		{
			ShapeTableDefinition tableDefinition = (ShapeTableDefinition)definition.getTableDefinition();
			File file = tableDefinition.getFile();
			return PropertiesHelper.getDataSourceAndDataTypeProperties(file);
		}		
		else
		{
			// Null tells the registry that this definition is not a shape, so the next handler is
			// tried.
			return null;
		}
	}

	@Override
	public ISearchExpression buildSearchClauseIfSupported(List<SearchableProperty> properties) {
		// Only this extension decides whether this handler's clause matches; other types make the
		// clause render empty.
		String SUPPORTED_FORMAT = "shp";
		return PropertiesHelper.buildSearchExpressionForDataSourceType(SUPPORTED_FORMAT, properties);
	}
}
