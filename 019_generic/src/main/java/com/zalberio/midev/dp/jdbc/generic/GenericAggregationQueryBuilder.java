/*
 * Builds one parameterized SQL aggregation query from an AggregatingSearch. The SELECT list comes
 * from the search's select list, FROM from the table definitions and their aliases, WHERE from the
 * search filter, GROUP BY from GROUP_BY attributes plus an optional geohash key, and ORDER BY from
 * the search's order attribute. The search-based buildQuery builds the select text and passes it
 * to createSqlFragment, which renders the other clauses and joins them all in the string-based
 * buildQuery. FilterToSQL is shared by every step for quoting identifiers, rendering table
 * references and producing the bound WHERE fragment.
 */
package com.zalberio.midev.dp.jdbc.generic;

import com.zalberio.midev.data.CursorProperties;
import com.zalberio.midev.data.GeoHashIndexMetadata;
import com.zalberio.midev.data.ISpatialIndexMetadata;
import com.zalberio.midev.data.ITableMetadata;
import com.zalberio.midev.dp.jdbc.FilterToSQL;
import com.zalberio.midev.dp.jdbc.IAggregationQueryBuilder;
import com.zalberio.midev.dp.jdbc.IJDBCTableDefinition;
import com.zalberio.midev.dp.jdbc.IJDBCTableMetadata;
import com.zalberio.midev.dp.jdbc.JDBCNamedQueryTableDefinition;
import com.zalberio.midev.dp.jdbc.JDBCNamedTableDefinition;
import com.zalberio.midev.dp.jdbc.core.JDBCBoundParameter;
import com.zalberio.midev.dp.jdbc.core.SQLFragment;
import com.zalberio.midev.language.aggregation.AggregatingOperation;
import com.zalberio.midev.language.aggregation.AggregatingQueryAttribute;
import com.zalberio.midev.language.aggregation.AggregatingSearch;
import com.zalberio.midev.language.filter.IFilter;
import com.zalberio.midev.util.MapInfoRuntimeException;
import com.pb.lisdk.grid.geohash.GeoHashScale;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public final class GenericAggregationQueryBuilder implements IAggregationQueryBuilder
{
	/**
	 * Source of the WHERE fragment with its bound parameters, of quoted identifiers and of table
	 * references, so all clauses use one dialect.
	 */
	private final FilterToSQL m_filterToSql;
	/**
	 * Renders non-GROUP_BY select entries; defaults to GenericAggregationSyntax built on the same
	 * FilterToSQL.
	 */
	private final IAggregationSyntax m_aggregationSyntax;
	/**
	 * Renders the substring call used for the geohash group key; defaults to GenericFunctionToSQL.
	 */
	private final IFunctionToSQL m_functionToSQL;

	public GenericAggregationQueryBuilder(FilterToSQL filterToSQL)
	{
		this(filterToSQL, new GenericAggregationSyntax(filterToSQL));
	}

	public GenericAggregationQueryBuilder(FilterToSQL filterToSQL, IAggregationSyntax aggregationSyntax)
	{
		this(filterToSQL, aggregationSyntax, new GenericFunctionToSQL());
	}

	public GenericAggregationQueryBuilder(FilterToSQL filterToSQL, IFunctionToSQL functionToSQL)
	{
		this(filterToSQL, new GenericAggregationSyntax(filterToSQL), functionToSQL);
	}

	public GenericAggregationQueryBuilder(FilterToSQL filterToSQL, IAggregationSyntax aggregationSyntax,
        IFunctionToSQL functionToSQL)
	{
		m_filterToSql = filterToSQL;
		m_aggregationSyntax = aggregationSyntax;
		this.m_functionToSQL = functionToSQL;
	}

	@Override
    public SQLFragment<JDBCBoundParameter> buildQuery(AggregatingSearch search, Map<IJDBCTableDefinition, String> tableDefinition, final IJDBCTableMetadata tableMetadata,
                                                      Map<CursorProperties, Object> cursorProperties)
	{
		String select = constructSelect(search);
		return createSqlFragment(search, tableDefinition, tableMetadata, select);
	}

	public SQLFragment<JDBCBoundParameter> createSqlFragment(AggregatingSearch search, Map<IJDBCTableDefinition, String> tableDefinitions,
                                                             IJDBCTableMetadata tableMetadata, String select)
	{
		String from = constructFrom(tableDefinitions);
		// The filter is rendered against the same table metadata that decides geohash grouping; a
		// null result makes buildQuery leave out the WHERE clause.
		SQLFragment<JDBCBoundParameter> where = m_filterToSql.toSQL((IFilter) search.getFilter(), (ITableMetadata) tableMetadata);
		String groupBy = constructGroupBy(search, tableMetadata);
		String orderBy = constructOrderBy(search);

		return buildQuery(select, from, where, groupBy, orderBy);
	}

	public SQLFragment<JDBCBoundParameter> buildQuery(String select, String from, SQLFragment<JDBCBoundParameter> where, String groupBy,
        String orderBy)
	{
		// Clauses are emitted in the fixed SQL order SELECT, FROM, WHERE, GROUP BY, ORDER BY; for
		// example a null where and orderBy give "SELECT s FROM f GROUP BY g".
		final SQLFragment.Builder<JDBCBoundParameter> b = new SQLFragment.Builder<JDBCBoundParameter>().append("SELECT ").append(select).append(
			" FROM ").append(from);
		if (where != null)
		{
			b.append(" WHERE ").append(where);
		}
		if (groupBy != null)
		{
			b.append(" GROUP BY ").append(groupBy);
		}
		if (orderBy != null)
		{
			b.append(" ORDER BY ").append(orderBy);
		}
		return b.toSQLFragment();
	}

	public String constructFrom(Map<IJDBCTableDefinition, String> tableDefinition)
	{
		// Tables are comma-joined in the map's key iteration order, so a map without a defined
		// order gives no fixed table order.
		Set <IJDBCTableDefinition> tableDefinitionSet = tableDefinition.keySet();
		Iterator<IJDBCTableDefinition> iter = tableDefinitionSet.iterator();
		StringBuilder from = new StringBuilder();
		while (iter.hasNext())
		{
			IJDBCTableDefinition jdbcTableDefinition = iter.next();
			from.append(getTable(jdbcTableDefinition));
			String alias = tableDefinition.get(jdbcTableDefinition);
			// An entry with a null or empty alias is written as the bare table reference.
			if (StringUtils.isNotEmpty(alias))
			{
				from.append(' ').append(m_filterToSql.quoteIdentifier(alias, true));
			}
			from.append(','); ;
		}
		// Expects at least one entry; the final character removed here is the comma after the last
		// table.
		return from.deleteCharAt(from.length() - 1).toString();
	}

    private String getTable(IJDBCTableDefinition jdbcTableDefinition)
    {
    	// A query definition is inlined as a derived table, e.g. a query Q becomes "(Q)
    	// QUERY_TABLE", so every such entry gets that same name.
    	if (jdbcTableDefinition instanceof JDBCNamedQueryTableDefinition)
    	{
    		JDBCNamedQueryTableDefinition namedTableDef = (JDBCNamedQueryTableDefinition) jdbcTableDefinition;
            // must be the case that this is a FROM subquery or CTE
            return new StringBuilder()
                  .append('(')
                  .append(namedTableDef.getQuery())
                  .append(')')
                  .append(" QUERY_TABLE")
                  .toString();
    	}
    	else if(jdbcTableDefinition instanceof JDBCNamedTableDefinition)
    	{
    		JDBCNamedTableDefinition namedTableDef = (JDBCNamedTableDefinition) jdbcTableDefinition;
    		// Named tables are turned into a dialect reference by FilterToSQL from their entity
    		// description.
    		return m_filterToSql.getEntityReferenceFromDescription(namedTableDef.getEntityDescription());
    	}
    	else
    	{
    		// Any other IJDBCTableDefinition implementation stops query building with a runtime
    		// exception.
    		throw new MapInfoRuntimeException("Unknown IJDBCTableDefinition: "+jdbcTableDefinition.getClass().getName());
    	}
    }

	public String constructGroupBy(AggregatingSearch search, IJDBCTableMetadata tableMetadata)
	{
		StringBuilder groupByBuilder = new StringBuilder();
		// The geohash key, when present, comes before the attribute columns in the GROUP BY list.
		String groupByClauseForScale = constructGroupByForScale(search.getScale(), tableMetadata);
		if (groupByClauseForScale != null)
		{
			groupByBuilder.append(groupByClauseForScale);
			groupByBuilder.append(',');
		}

		for (AggregatingQueryAttribute aggregatingQueryAttribute : search.getSelectList())
		{
			if (aggregatingQueryAttribute.getAggregatingOperation() == AggregatingOperation.GROUP_BY)
			{
				// Each name gets a leading space, so a scale key S with attributes a and b gives
				// "S, a, b" (names quoted), and without a scale " a, b".
				groupByBuilder.append(" " + m_filterToSql.quoteIdentifier(aggregatingQueryAttribute.getAttributeName()));
				groupByBuilder.append(',');
			}
		}

		// Returns null when there is neither a scale key nor a GROUP_BY attribute, which makes
		// buildQuery leave out GROUP BY.
		return groupByBuilder.length() == 0 ? null : groupByBuilder.substring(0, groupByBuilder.length() - 1);
	}

	private String constructGroupByForScale(Double scale, IJDBCTableMetadata tableMetadata)
	{
		// Grouping by scale needs a real scale, spatial index metadata and a geohash index; if any
		// is missing, no scale key is added.
		if (scale == null || Double.isNaN(scale))
			return null;
        if (!(tableMetadata instanceof ISpatialIndexMetadata))
			return null;
        GeoHashIndexMetadata geoHashIndexMetadata = ((ISpatialIndexMetadata)tableMetadata).getGeoHashIndexMetadata();
		if (geoHashIndexMetadata == null)
			return null;
		final String spatialIndexColumn = m_filterToSql.quoteIdentifier(geoHashIndexMetadata.getGeoHashIndexColumn());
		// The scale is turned into a geohash length, and the quoted index column is wrapped in the
		// dialect's substring call with that length, giving the group key.
		Integer length = GeoHashScale.getHashLength(scale);
		return m_functionToSQL.subString(spatialIndexColumn, length);
	}

	public String constructOrderBy(AggregatingSearch search)
	{
		String orderByAttr = search.getOrderByAttributeName();
		if (orderByAttr == null)
			return null;
		// The direction's string form is appended as it is after the quoted attribute, giving for
		// example an attribute name followed by its direction.
		return m_filterToSql.quoteIdentifier(orderByAttr) + " " + search.getOrderByDirection();
	}

	/**
	 * Aggregated attributes are selected through the aggregation syntax. GROUP_BY attributes are
	 * selected as their quoted column names, so each row can be matched to its group.
	 */
	public String constructSelect(AggregatingSearch search)
	{
		StringBuilder selectBuilder = new StringBuilder();
		for (AggregatingQueryAttribute aggregatingQueryAttribute : search.getSelectList())
		{
			if (aggregatingQueryAttribute.getAggregatingOperation() != AggregatingOperation.GROUP_BY)
			{
				selectBuilder.append(toString(aggregatingQueryAttribute));
			}
			else
			{
				// The same quoted name is produced here and in constructGroupBy, so the selected
				// column matches its GROUP BY entry.
				selectBuilder.append(m_filterToSql.quoteIdentifier(aggregatingQueryAttribute.getAttributeName()));
			}
			selectBuilder.append(',');
		}
		// Fails with StringIndexOutOfBoundsException when the select list is empty, because
		// there is no trailing comma to strip.
		return selectBuilder.substring(0, selectBuilder.length() - 1);
	}

    /**
     * Delegates to the aggregation syntax; constructSelect calls it for each entry that is not
     * GROUP_BY.
     */
    public String toString(AggregatingQueryAttribute aggregatingQueryAttribute)
	{
		return m_aggregationSyntax.operationToSQL(aggregatingQueryAttribute);
	}
}
