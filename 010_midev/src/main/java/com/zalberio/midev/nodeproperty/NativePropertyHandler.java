/*
 * Tags native "tab" data sources and builds their search clause. Properties come from the table
 * file's name and extension, and the clause keeps only type values equal to "tab".
 */
package com.zalberio.midev.nodeproperty;

import com.zalberio.midev.dp.tab.NativeTableDefinition;
import com.zalberio.midev.xml.mws.MWSDataSourceDefinition;

import java.io.File;
import java.util.List;

/**
 * This class evaluates the properties of a data source definition
 * and builds the native node's properties.
 */
public class NativePropertyHandler implements INodePropertyHandler {

	@Override
	public List<SearchableProperty> buildPropertiesFromDefinition(MWSDataSourceDefinition definition)
	{
		if (definition.getTableDefinition() instanceof NativeTableDefinition)
		{
			NativeTableDefinition tableDefinition = (NativeTableDefinition)definition.getTableDefinition();
			File file = tableDefinition.getFile();
			return PropertiesHelper.getDataSourceAndDataTypeProperties(file);
		}
		else
		{
			// Null tells the registry that this definition is not native, so the next handler is
			// tried.
			return null;
		}
	}

	@Override
	public ISearchExpression buildSearchClauseIfSupported(List<SearchableProperty> properties) {
		// Only this extension decides whether this handler's clause matches; other types make the
		// clause render empty.
		String SUPPORTED_FORMAT = "tab";
		return PropertiesHelper.buildSearchExpressionForDataSourceType(SUPPORTED_FORMAT, properties);
	}
}
