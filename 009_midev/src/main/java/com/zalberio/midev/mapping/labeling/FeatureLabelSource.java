/*
 * Produces the labels for one table's features. getLabels gathers the expressions needed by the
 * label info builder and by each label modifier through one shared ExpressionBuilder, and turns
 * them into a single column list. When the table has a geometry column, it also adds a where
 * clause for the view's area. It then searches the table and passes the feature iterator, both
 * kinds of mapping and the base label properties to FeatureLabelInfoIteratorFactory. A copy gets
 * its own support, builder, base properties and modifiers, but it shares the table.
 */
package com.zalberio.midev.mapping.labeling;

import com.zalberio.midev.collections.UniqueIDCollection;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.feature.IFeatureIterator;
import com.zalberio.midev.feature.MapView;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.MISqlSearch;
import com.zalberio.midev.mapping.MappingDataAccessUtilities;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.util.AttributeMapping;
import com.zalberio.midev.mapping.util.ExpressionBuilder;
import com.zalberio.midev.util.ArgumentValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FeatureLabelSource 
implements IFeatureLabelSource 
{

	private final LabelSourceSupport m_labelSourceSupport;
	private final UniqueIDCollection<IFeatureLabelModifier> m_modifierList;
	private final ITable m_table;
	private final IFeatureLabelInfoBuilder m_labelInfoBuilder;
	private final String m_geometryColumn;
	private LabelProperties m_baseLabelProperties; 
	/**
	 * The identifier "Obj" is appended to every non-empty modifier expression list, so each of
	 * those modifier mappings also requests the geometry.
	 */
	private final IExpression GEOMETRY_EXPRESSION = ExpressionFactory.createIdentifierExpression("Obj");
	/**
	 * 
	 * @param table
	 * @param labelInfoBuilder
	 * @precondition table != null
	 * @precondition labelInfoBuilder != null
	 */
	public FeatureLabelSource(final ITable table,
			final IFeatureLabelInfoBuilder labelInfoBuilder)
	{
		m_modifierList = new UniqueIDCollection<IFeatureLabelModifier>();
		ArgumentValidator.assertNotNullReference("table", table);
		ArgumentValidator.assertNotNullReference("labelInfoBuilder", labelInfoBuilder);
		m_labelSourceSupport = new LabelSourceSupport();
		m_table = table;
		m_labelInfoBuilder = labelInfoBuilder;
		// Resolved once, here, and reused by copies; getLabels treats a null result as "no spatial
		// filter".
		m_geometryColumn = MappingDataAccessUtilities.getGeometryColumn(table, true);
		m_baseLabelProperties = new TextLabelProperties();
	}
	
	private FeatureLabelSource(final FeatureLabelSource toCopy)
	{
		m_modifierList = new UniqueIDCollection<IFeatureLabelModifier>();
		ArgumentValidator.assertNotNullReference("toCopy", toCopy);
		m_labelSourceSupport = toCopy.m_labelSourceSupport.getCopy();
		m_table = toCopy.m_table;
		m_geometryColumn = toCopy.m_geometryColumn;
		m_labelInfoBuilder = toCopy.m_labelInfoBuilder.getCopy();
		// A null base property object stays null in the copy instead of failing on getCopy.
		m_baseLabelProperties = (toCopy.m_baseLabelProperties == null) ? null
				: toCopy.m_baseLabelProperties.getCopy();
		// Each modifier is deep-copied under its original key, so modifier ids match between the
		// source and the copy.
		for (Map.Entry<String, IFeatureLabelModifier> entry : toCopy.m_modifierList
				.entrySet())
		{
			m_modifierList.add(entry.getKey(), entry.getValue().getCopy());
		}
	}
	
	public FeatureLabelSource getCopy()
	{
		return new FeatureLabelSource(this);
	}
	
	public String getName()
	{
		return m_labelSourceSupport.getName();
	}
	public void setName(final String name) 
	{
		m_labelSourceSupport.setName(name);		
	}
	
	public void setRenderable(final boolean isRenderable)
	{
		m_labelSourceSupport.setRenderable(isRenderable);
	}

	public boolean isRenderable()
	{
		return m_labelSourceSupport.isRenderable();
	}

	public VisibilityConstraintList getVisibilityConstraints()
	{
		return m_labelSourceSupport.getVisibilityConstraints();
	}
	
	public String getGeometryColumn()
	{
		return m_geometryColumn;
	}

	public ITable getTable()
	{
		return m_table;
	}
	
	public IFeatureLabelInfoBuilder getLabelInfoBuilder() 
	{
		return m_labelInfoBuilder;
	}
	
	public void setBaseProperties(final LabelProperties labelProperties) 
	{
		m_baseLabelProperties = labelProperties;
	}

	public LabelProperties getBaseProperties()
	{
		return m_baseLabelProperties;
	}
	
	public UniqueIDCollection<IFeatureLabelModifier> getFeatureLabelModifierList()
	{
		return m_modifierList;
	}

	/**
	 * 
	 * @param mapView
	 * @param parameters
	 * @return
	 * @precondition none.
	 * @postcondition result != null.
	 */
	public ILabelInfoIterator getLabels(final MapView mapView, final List<BoundParameter> parameters)
	{
		final ExpressionBuilder expressionBuilder = new ExpressionBuilder();
		// The same ExpressionBuilder is used for the builder and every modifier, so all of their
		// expressions end up in one query.
		final AttributeMapping builderMapping = expressionBuilder.createMapping(m_labelInfoBuilder.getRequiredExpressions());
		final List<AttributeMapping> modifierMappingList = new ArrayList<AttributeMapping>();
		// modifierMappingList must stay index-aligned with m_modifierList. For example, modifier A
		// with two expressions gets a three-expression mapping (two plus "Obj"), and modifier B
		// with none gets a null entry.
		if(!m_modifierList.isEmpty())
		{

			for (final IFeatureLabelModifier featureLabelModifier : m_modifierList)
			{
				final List<IExpression> modifierExpressions = featureLabelModifier.getExpressions();
				if (modifierExpressions.isEmpty())
				{
					// This null keeps the position of a modifier that reads no columns, so later
					// modifiers still line up with their mappings.
					modifierMappingList.add(null);
				}
				else
				{
					final List<IExpression> expressionList = new ArrayList<IExpression>();
					expressionList.addAll(modifierExpressions);
					expressionList.add(GEOMETRY_EXPRESSION);
					modifierMappingList.add(expressionBuilder.createMapping(expressionList));
				}
			}
		}
		IExpression whereClause = null;
		// Without a geometry column the where clause stays null, and the search covers the whole
		// table.
		if(m_geometryColumn != null)
		{
			whereClause = MappingDataAccessUtilities.buildWhereClause(m_geometryColumn, mapView.getView());
		}
		// The column list is read only after every createMapping call, because earlier reads would
		// miss expressions added later.
		final MISqlSearch miSqlSearch = MISqlSearch.search(expressionBuilder.getFinalColumnSpecificationList(), 
				whereClause,
				null, null, parameters);
		// The table's feature iterator is passed on without being read here; the returned label
		// iterator draws from it.
		final IFeatureIterator featureIterator = m_table.search(miSqlSearch, null);
		return FeatureLabelInfoIteratorFactory.getInstance(featureIterator,
				m_labelInfoBuilder,builderMapping,
				m_modifierList, modifierMappingList,
				m_baseLabelProperties,
				mapView);
	}

}
