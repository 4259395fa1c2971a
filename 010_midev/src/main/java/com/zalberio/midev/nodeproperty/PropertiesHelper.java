/*
 * Shared by the file-based handlers: turns a data source file into name and type properties, and
 * builds the search clause that matches one file extension.
 */
package com.zalberio.midev.nodeproperty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class PropertiesHelper {

	private PropertiesHelper() {}
	
	public static List<SearchableProperty> getDataSourceAndDataTypeProperties(File file) {
		List<SearchableProperty> properties = new ArrayList<SearchableProperty>();
		// For a file "roads.shp" this gives name "roads" and type "shp"; a file with no extension
		// gets an empty type.
		properties.add(new SearchableProperty(SearchableKey.DATASOURCENAME, FilenameUtils.removeExtension(file.getName())));
		properties.add(new SearchableProperty(SearchableKey.DATASOURCETYPE, FilenameUtils.getExtension(file.getAbsolutePath())));
		return properties;
	}


	public static ISearchExpression buildSearchExpressionForDataSourceType(String extension, List<SearchableProperty> properties) {
        // The expected count is the number of properties, so every property must add a non-empty
        // child or the whole clause renders empty; a property with any other name also blanks it.
        ISearchExpression andExpression = new AndExpression(properties.size());

        for (SearchableProperty sp : properties) {
	        if (sp.getPropertyName().equals(SearchableKey.DATASOURCENAME)) {
	        	// Only the first value of the name property is searched.
	        	ISearchExpression equalsExpression = new EqualsExpression(SearchableKey.DATASOURCENAME, sp.getPropertyValue());
	        	andExpression.add(equalsExpression);
	        }
	        else if (sp.getPropertyName().equals(SearchableKey.DATASOURCETYPE) && (sp.getPropertyValues().size() > 0)) {
	        	ISearchExpression orExpression = new OrExpression();
	        	for (String s : sp.getPropertyValues()) {
	        		if (s.equals(extension)){
	        		  EqualsExpression equalsExpression = new EqualsExpression(SearchableKey.DATASOURCETYPE, s);
	        		  orExpression.add(equalsExpression);
	        		}
	        	}
	        	andExpression.add(orExpression);
	        }
        }
        return andExpression;
	}
}
