/*
 * Holds the handlers found through ServiceLoader when the class loads. getJCRNodeProperties asks
 * them in turn for the first non-null property list, and buildSearchClause ORs together each
 * handler's clause.
 */
package com.zalberio.midev.nodeproperty;

import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.mws.MWSDataSourceDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public final class NodePropertyRegistry {

    private NodePropertyRegistry() {}
    
	/**
	 * Filled once in the static block, in the service loader's iteration order, which decides
	 * which handler wins in getJCRNodeProperties.
	 */
	private static final List<INodePropertyHandler> PROPERTY_HANDLERS = new ArrayList<INodePropertyHandler>();
	static {
        ServiceLoader<INodePropertyHandler> loader = ServiceLoader.load(INodePropertyHandler.class);
        for (INodePropertyHandler handler : loader) {
        	PROPERTY_HANDLERS.add(handler);
        }
	}
	
	/**
	 * This method returns properties used to tag a JCR node
	 * @param definition
	 * @return list of node properties, or null if no handler supports the definition
	 */
    public static List<SearchableProperty> getJCRNodeProperties(MWSDataSourceDefinition definition) {
    	ArgumentValidator.assertNotNullReference("definition", definition);

    	// The first handler returning a non-null list wins, and later handlers are not asked.
    	for (INodePropertyHandler handler : PROPERTY_HANDLERS) {
			List<SearchableProperty> properties = handler.buildPropertiesFromDefinition(definition);
			if (properties != null) {
				return properties;
			}
		}
		return null;
    }
  
    public static String buildSearchClause(List<SearchableProperty> properties) {
		ArgumentValidator.assertNotNullReference("properties", properties);
        // An empty list yields an empty clause without asking any handler.
        if (properties.size() == 0) {
        	return "";
        }
		Iterator<INodePropertyHandler> handlers =  PROPERTY_HANDLERS.iterator();
        OrExpression orExpression = new OrExpression();
        while (handlers.hasNext()) {
        	INodePropertyHandler handler = handlers.next();
        	ISearchExpression expression = handler.buildSearchClauseIfSupported(properties);
        	// OrExpression skips empty clauses and keeps identical ones once. For example, name
        	// "roads" with type "shp" gives text only from the shp handler, returned without
        	// parentheses because it is alone.
        	orExpression.add(expression);
        }
        return orExpression.toString();
    }
}
