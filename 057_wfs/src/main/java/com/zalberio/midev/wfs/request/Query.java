/*
 * Describes one WFS query against a configured feature type and turns it into a cursor. search
 * resolves the type name through the configuration, builds a select list and passes it with
 * ordering, limit and offset to the filter, which runs the search. The select list is either a
 * count, the MI_Key identifier, or columns matched against the requested property names. Instances
 * are immutable: withPropertyNames, toIdQuery and ignoreMandatoryProperties return new queries
 * that copy the other settings.
 */
package com.zalberio.midev.wfs.request;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.language.misql.ColumnSpecification;
import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.OrderBySpecification;
import com.zalberio.midev.language.misql.function.aggregation.CountFunctionExpression;
import com.zalberio.midev.persistence.gml.GmlCoordSysFormat;
import com.zalberio.midev.persistence.gml.ICoordSysFormat;
import com.zalberio.midev.util.MaxFeaturesCursor;
import com.zalberio.midev.wfs.WFSUtilities;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSColumnDefinition;
import com.zalberio.midev.wfs.filter.ExpressionFilter;
import com.zalberio.midev.wfs.filter.IWfsFilter;
import com.zalberio.midev.wfs.request.parser.InvalidPropertyNameException;
import com.zalberio.midev.wfs.request.parser.InvalidTypeNameException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

public class Query {
	private final QName m_typeName;
	private final IWfsFilter m_filter;
	private final List<String> m_propertyNames;
	private final List<OrderBySpecification> m_orderBySpecifications;
	private final ICoordSysFormat m_coordSysFormat;
	private final CoordSys m_coordSys;
	private final boolean m_storedQuery;
	private final IWFSConfiguration m_configuration;
	/**
	 * When true, the select list holds only the MI_Key identifier and requested property names are
	 * not checked.
	 */
	private final boolean m_idQuery;
	/**
	 * When true, a mandatory configured column is left out unless its name was requested.
	 */
	private final boolean m_ignoreMandatoryProperties;
	
	public Query(
			QName typeName,
			List<String> propertyNames,
			IWfsFilter filter,
			List<OrderBySpecification> orderBySpecifications,
			ICoordSysFormat coordSysFormat,
			CoordSys coordSys,
			IWFSConfiguration configuration) {
		this(typeName, propertyNames, filter, orderBySpecifications, coordSysFormat, coordSys, false, configuration);
	}
	
	public Query(
			QName typeName,
			List<String> propertyNames,
			IWfsFilter filter,
			List<OrderBySpecification> orderBySpecifications,
			ICoordSysFormat coordSysFormat,
			CoordSys coordSys,
			boolean storedQuery,
			IWFSConfiguration configuration) {
		this(typeName, propertyNames, filter, orderBySpecifications, coordSysFormat, coordSys, storedQuery, false, configuration, false);
	}
	
	/**
	 * A null property list becomes empty, which selects every column. A null filter becomes an
	 * empty ExpressionFilter, and a null coordinate format becomes the GML default. Ordering,
	 * coordinate system and configuration are stored as given.
	 */
	private Query(
			QName typeName,
			List<String> propertyNames, 
			IWfsFilter filter, 
			List<OrderBySpecification> orderBySpecifications, 
			ICoordSysFormat coordSysFormat, 
			CoordSys coordSys, 
			boolean storedQuery, 
			boolean idQuery, 
			IWFSConfiguration configuration, 
			boolean ignoreMandatoryProperties) {
		
		m_typeName = typeName;
		m_propertyNames = propertyNames != null ? propertyNames : Collections.emptyList();
		m_filter = filter != null ? filter : new ExpressionFilter();
		m_orderBySpecifications = orderBySpecifications;
		m_coordSysFormat = coordSysFormat != null ? coordSysFormat : GmlCoordSysFormat.getDefault();
		m_coordSys = coordSys;
		m_storedQuery = storedQuery;
		m_idQuery = idQuery;
		m_configuration = configuration;
		m_ignoreMandatoryProperties = ignoreMandatoryProperties;
	}
	
	public IWfsFilter getFilter() {
		return m_filter;
	}
	
	/**
	 * Throws InvalidTypeNameException when the configuration has no feature type under this name.
	 */
	public IWFSFeatureType getFeatureType() {
		final IWFSFeatureType featureType = m_configuration.getFeatureType(m_typeName);
		if (featureType == null) {
			throw new InvalidTypeNameException(m_typeName);
		}
		return featureType;
	}
	
	public List<String> getPropertyNames() {
		return m_propertyNames;
	}
	
	public List<OrderBySpecification> getOrderBySpecifications() {
		return m_orderBySpecifications;
	}
	
	public ICoordSysFormat getCoordSysFormat() {
		return m_coordSysFormat;
	}
	
	public CoordSys getCoordSys() {
		return m_coordSys;
	}
	
	public boolean isStoredQuery() {
		return m_storedQuery;
	}
	
	public boolean isIdQuery() {
		return m_idQuery;
	}
	
	/**
	 * With returnCount the only column is a COUNT function, so property names are neither matched
	 * nor validated. If the configuration sets a maximum feature count, the filter's cursor is
	 * wrapped in a MaxFeaturesCursor with that maximum.
	 */
	public ICursor search(long maxFeature, int startIndex, boolean returnCount) {
		final IWFSFeatureType featureType = m_configuration.getFeatureType(m_typeName);
		if (featureType == null) {
			throw new InvalidTypeNameException(m_typeName);
		}
		
		final List<ColumnSpecification> selectList;
		if (returnCount) {
			final IExpression countExpression = 
					ExpressionFactory.createFunctionExpression(CountFunctionExpression.getMapInfoSQLFunctionSignature());
			selectList = Collections.singletonList(
					new ColumnSpecification(countExpression));
		} else {
			selectList = createSelectList(featureType);
		}
		ICursor cursor = m_filter.search(
				featureType, 
				selectList, 
				m_orderBySpecifications, 
				maxFeature, 
				startIndex);
		if (m_configuration.getMaximumFeatures() != null) {
			cursor = new MaxFeaturesCursor(cursor, m_configuration.getMaximumFeatures());
		}
		return cursor;
	}

	/**
	 * Requested names go into a case-insensitive map, and each name is removed once a column
	 * matches it. Any names left at the end match no column and raise
	 * InvalidPropertyNameException. Example: a request for "name" and "pop" against one column
	 * aliased "app:NAME" selects that column, leaves "pop" and throws.
	 */
	private List<ColumnSpecification> createSelectList(IWFSFeatureType wfsFeatureType) {
		if (m_idQuery) {
			return Arrays.asList(
					new ColumnSpecification(ExpressionFactory.createIdentifierExpression("MI_Key")));
		}
		
		final Map<String, String> propertyNames = new CaseInsensitiveMap<>();
		for (String propertyName : m_propertyNames) {
			propertyNames.put(propertyName, propertyName);
		}
		final List<ColumnSpecification> columnSpecifications = new ArrayList<>();		
		final List<WFSColumnDefinition> columnDefinitions = wfsFeatureType.getColumns();
		// without configured columns, all attributes of the table are used
		final AttributeDefinitionCollection attributeDefinitions = wfsFeatureType.getTable().getMetadata().getAttributeDefinitions();
		if ((columnDefinitions != null) && !columnDefinitions.isEmpty()) {
			for (WFSColumnDefinition columnDefinition : columnDefinitions) {
				// A column's external name is its alias when one is set, otherwise its column
				// name, in both cases with the prefix removed.
				String externalPropertyName = columnDefinition.getAlias() != null ?
						columnDefinition.getAlias() :
							columnDefinition.getName();
				externalPropertyName = WFSUtilities.removePrefix(externalPropertyName);
				// With a non-empty request list, an unrequested column is skipped unless it is
				// mandatory and mandatory columns are not being ignored. An empty list keeps every
				// column.
				if (!m_propertyNames.isEmpty() && (m_ignoreMandatoryProperties || !columnDefinition.getMandatory()) && !propertyNames.containsKey(externalPropertyName)) {
					continue;
				}
				// The column is read by its internal name and output under its alias with the
				// prefix removed.
				columnSpecifications.add(
						new ColumnSpecification(
								ExpressionFactory.createIdentifierExpression(columnDefinition.getName()),
								WFSUtilities.removePrefix(columnDefinition.getAlias())));
				propertyNames.remove(externalPropertyName);
			}
		} else {
			// When no columns are configured, table attributes are matched by their own names and
			// selected without an alias.
			for (IAttributeDefinition attributeDefinition : attributeDefinitions) {
				String externalPropertyName = attributeDefinition.getName();
				if (!m_propertyNames.isEmpty() && !propertyNames.containsKey(externalPropertyName)) {
					continue;
				}
				columnSpecifications.add(
						new ColumnSpecification(ExpressionFactory.createIdentifierExpression(externalPropertyName)));
				propertyNames.remove(externalPropertyName);
			}
		}
		if (!propertyNames.isEmpty()) {
			throw new InvalidPropertyNameException(
					new QName(wfsFeatureType.getNamespace().getUri(), wfsFeatureType.getName()), 
					propertyNames.values().toArray(new String[propertyNames.size()])); 
		}
		return columnSpecifications;
	}

	/**
	 * This goes through the public constructor, so the copy has idQuery and
	 * ignoreMandatoryProperties reset to false.
	 */
	public Query withPropertyNames(String... propertyNames) {
		return new Query(
				m_typeName, 
				Arrays.asList(propertyNames), 
				m_filter, 
				m_orderBySpecifications, 
				m_coordSysFormat, 
				m_coordSys, 
				m_storedQuery, 
				m_configuration);
	}

	/**
	 * Clears the property names and sets idQuery, so the select list becomes only MI_Key.
	 */
	public Query toIdQuery() {
		return new Query(
				m_typeName,
				null,
				m_filter,
				m_orderBySpecifications,
				m_coordSysFormat,
				m_coordSys,
				m_storedQuery,
				true,
				m_configuration,
				false);
	}

	public Query ignoreMandatoryProperties() {
		return new Query(
				m_typeName,
				m_propertyNames,
				m_filter,
				m_orderBySpecifications,
				m_coordSysFormat,
				m_coordSys,
				m_storedQuery,
				m_idQuery,
				m_configuration,
				true);
	}
}
