package com.zalberio.midev.nodeproperty;

import com.zalberio.midev.xml.mws.MWSDataSourceDefinition;

import java.util.List;

/**
 * Interface that must be implemented by all node handlers
 */
public interface INodePropertyHandler {

	/**
	 * Build the node's properties from the data source definition
	 * @param definition
	 * @return list of node properties for the specific node type
	 * 		   null if node type is not supported
	 */
	List<SearchableProperty> buildPropertiesFromDefinition(MWSDataSourceDefinition definition);
	/**
	 * Build a search expression containing the search for the node's properties
	 * @param properties
	 * @return The search clause if node is supported
	 * 		   an empty expression if node type is not supported
	 */
	ISearchExpression buildSearchClauseIfSupported(List<SearchableProperty> properties);

}
