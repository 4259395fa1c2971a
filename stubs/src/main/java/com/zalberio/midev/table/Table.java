/*
 * Stand-in for the engine's table (not part of this code): the ITable over a table that a data
 * provider opened. Reading (metadata, search, iteration) is passed to that table; this stand-in
 * keeps no legend or write support, those calls throw UnsupportedOperationException.
 */
package com.zalberio.midev.table;

import com.zalberio.midev.data.CursorProperties;
import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.data.IDataSourceTable;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.data.ITableDefinition;
import com.zalberio.midev.data.ITableMetadata;
import com.zalberio.midev.data.InsertResponse;
import com.zalberio.midev.data.LegendMetadata;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureCollection;
import com.zalberio.midev.feature.IKey;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.language.IDelete;
import com.zalberio.midev.language.IInsert;
import com.zalberio.midev.language.ISearch;
import com.zalberio.midev.language.IUpdate;
import com.zalberio.midev.language.filter.FilterSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class Table implements ITable
{
    private final IDataSourceTable m_baseTable;
    private final Map<String, Object> m_sessionProperties = new HashMap<String, Object>();

    public Table(IDataSourceTable baseTable)
    {
        m_baseTable = baseTable;
    }

    @Override
    public ITableDefinition getDefinition()
    {
        return m_baseTable.getDefinition();
    }

    @Override
    public ITableMetadata getMetadata()
    {
        return m_baseTable.getMetadata();
    }

    @Override
    public Map<String, Object> getSessionProperties()
    {
        return m_sessionProperties;
    }

    @Override
    public ICursor search(ISearch search)
    {
        return search(search, Collections.<CursorProperties, Object>emptyMap());
    }

    @Override
    public ICursor search(ISearch search, Map<CursorProperties, Object> cursorProperties)
    {
        return m_baseTable.search(search, cursorProperties);
    }

    /**
     * All rows with all columns.
     */
    @Override
    public Iterator<IFeature> iterator()
    {
        List<String> names = new ArrayList<String>();
        for (IAttributeDefinition definition : getMetadata().getAttributeDefinitions())
        {
            names.add(definition.getName());
        }
        final ICursor cursor = search(new FilterSearch(names.toArray(new String[0])));
        return new Iterator<IFeature>()
        {
            @Override
            public boolean hasNext()
            {
                boolean hasNext = cursor.hasNext();
                if (!hasNext)
                {
                    cursor.dispose();
                }
                return hasNext;
            }

            @Override
            public IFeature next()
            {
                if (!hasNext())
                {
                    throw new NoSuchElementException();
                }
                return cursor.next();
            }
        };
    }

    @Override
    public void close()
    {
        m_baseTable.close();
    }

    @Override
    public boolean isClosed()
    {
        return m_baseTable.isClosed();
    }

    @Override
    public IDataSourceTable getBaseTable()
    {
        return m_baseTable;
    }

    @Override
    public LegendMetadata getLegendMetadata(String fieldName, Envelope excludeGeometry)
    {
        throw new UnsupportedOperationException("Legends are not supported by this table");
    }

    @Override
    public IKey insert(IFeature feature)
    {
        throw new UnsupportedOperationException("The table is read only");
    }

    @Override
    public List<IKey> insert(IFeatureCollection featureCollection)
    {
        throw new UnsupportedOperationException("The table is read only");
    }

    @Override
    public List<IKey> insert(IFeatureCollection featureCollection, int bulkLoadCount)
    {
        throw new UnsupportedOperationException("The table is read only");
    }

    @Override
    public InsertResponse insert(IInsert statement)
    {
        throw new UnsupportedOperationException("The table is read only");
    }

    @Override
    public int update(IUpdate statement)
    {
        throw new UnsupportedOperationException("The table is read only");
    }

    @Override
    public int delete(IDelete statement)
    {
        throw new UnsupportedOperationException("The table is read only");
    }

    @Override
    public boolean isModified()
    {
        return false;
    }
}
