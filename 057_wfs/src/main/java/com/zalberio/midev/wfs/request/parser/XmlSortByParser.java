/*
 * Reads an XML SortBy element into a list of order-by specifications for one feature type. The
 * filter version picks the namespace, and also whether each sort key is a ValueReference (2.0) or
 * a PropertyName. A property name that matches a configured column alias is translated to that
 * column's name, so the resulting expressions refer to table columns.
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.OrderBySpecification;
import com.zalberio.midev.util.OrderByDirection;
import com.zalberio.midev.wfs.WFSUtilities;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSColumnDefinition;
import com.zalberio.midev.xml.read.IXmlReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class XmlSortByParser {
	private final IWFSFeatureType m_featureType;
	private final FilterVersion m_version;
	private final String m_filterVersionNamespace;
 
	public XmlSortByParser(IWFSFeatureType featureType) {
		this(featureType, FilterVersion.VERSION_1_1);
	}
	
	public XmlSortByParser(IWFSFeatureType featureType, FilterVersion filterVersion) {
		m_featureType = featureType;
		m_version = filterVersion;
		m_filterVersionNamespace = filterVersionNamespace(filterVersion);
	}
	
	/**
	 * Filter 2.0 uses the fes 2.0 namespace. Every other version uses the older ogc namespace.
	 */
	private String filterVersionNamespace(FilterVersion filterVersion) {
		if (filterVersion.equals(FilterVersion.VERSION_2_0)) {
			return "http://www.opengis.net/fes/2.0";
		}
		return "http://www.opengis.net/ogc";
	}
	
	/**
	 * The reader must be positioned on a SortBy start element. Its children are consumed, and so
	 * is its end element.
	 */
	public List<OrderBySpecification> parse(IXmlReader reader) {
		reader.readStartElement("SortBy", m_filterVersionNamespace);
		List<OrderBySpecification> orderByList = parseInternal(reader);
		reader.readEndElement();
		return orderByList;
	}
	
	private List<OrderBySpecification> parseInternal(IXmlReader reader) {
		List<OrderBySpecification> orderByList = new ArrayList<OrderBySpecification>();
		// Reads SortProperty elements until the next element is something else. No SortProperty
		// gives an empty list.
		while (reader.isStartElement("SortProperty", m_filterVersionNamespace)) {
			parseProperty(reader, orderByList);
		}
		return orderByList;
	}
	
	private void parseProperty(IXmlReader reader, List<OrderBySpecification> orderByList) {
		reader.readStartElement("SortProperty", m_filterVersionNamespace);
		IExpression expression = parsePropertyName(reader);
		OrderByDirection orderByDirection = parseOrderByDirection(reader);
		reader.readEndElement();
		orderByList.add(new OrderBySpecification(expression, orderByDirection));
	}
	
	/**
	 * Only the exact strings "ASC" and "DESC" are recognised, and matching is case-sensitive. A
	 * missing SortOrder or any other value sorts ascending.
	 */
	private OrderByDirection parseOrderByDirection(IXmlReader reader) {
		if (reader.isStartElement("SortOrder", m_filterVersionNamespace)) {
			final String orderByDirection = reader.readElementString("SortOrder", m_filterVersionNamespace);
			if (orderByDirection.equals("ASC")) {
				return OrderByDirection.ASCENDING;
			} else if (orderByDirection.equals("DESC")) {
				return OrderByDirection.DESCENDING;
			}
			return OrderByDirection.ASCENDING; // default
		} else {
			return OrderByDirection.ASCENDING; // default
		}
	}
	
	/**
	 * The prefix is removed from the name read, which is then compared with each alias, also
	 * without its prefix. Example: "app:POP" against a column POPULATION aliased "x:POP" yields
	 * POPULATION. Without a match, the name is used as it stands.
	 */
	private IExpression parsePropertyName(IXmlReader reader) {
		QName qname;
		
		if (m_version.equals(FilterVersion.VERSION_2_0)) {
			qname = new QName("http://www.opengis.net/fes/2.0", "ValueReference");
		} else {
			qname = new QName("http://www.opengis.net/ogc", "PropertyName");
		}
		
		String propertyName = WFSUtilities.removePrefix(reader.readElementString(qname.getLocalPart(), qname.getNamespaceURI()));
		
		String attributeName = propertyName;
		if (m_featureType.getColumns() != null) {
			for (WFSColumnDefinition columnDefinition : m_featureType.getColumns()) {
				if ((columnDefinition.getAlias() != null) && (propertyName.equals(WFSUtilities.removePrefix(columnDefinition.getAlias())))) {
					attributeName = columnDefinition.getName();
					break;
				}
			}
		}
		return ExpressionFactory.createIdentifierExpression(attributeName);
	}
}
