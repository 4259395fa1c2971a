/*
 * Pairs a property name with one or more string values, used to tag and search nodes.
 */
package com.zalberio.midev.nodeproperty;

import java.util.ArrayList;
import java.util.List;

public class SearchableProperty {

	private String m_propertyName;
	private List<String> m_propertyValues;

	public SearchableProperty(String name, String value) {
		m_propertyName = name;
		m_propertyValues = new ArrayList<String>();
		m_propertyValues.add(value);
	}

	/**
	 * The given list is stored as is, so later changes to it show here.
	 */
	public SearchableProperty(String name, List<String> values) {
		m_propertyName = name;
		m_propertyValues = values;
	}

	public String getPropertyName() {
		return m_propertyName;
	}

	public void setPropertyName(String propertyName) {
		m_propertyName = propertyName;
	}

	public List<String> getPropertyValues() {
		return m_propertyValues;
	}

	public void setPropertyValues(List<String> propertyValue) {
		m_propertyValues = propertyValue;
	}

	public boolean hasSingleValue()
	{
		return (m_propertyValues.size() == 1);
	}
	
	/**
	 * Returns only the first value, and throws on an empty list because List.get(0) does.
	 */
	public String getPropertyValue()
	{
		return m_propertyValues.get(0);
	}
}
