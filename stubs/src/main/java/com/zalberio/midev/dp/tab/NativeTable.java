/*
 * Stand-in for a table opened by the native TAB data provider (see NativeDataProvider for the text
 * form it reads). Read only.
 */
package com.zalberio.midev.dp.tab;

import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.data.CursorProperties;
import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.data.IDataSourceTable;
import com.zalberio.midev.data.ITableDefinition;
import com.zalberio.midev.data.ITableMetadata;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureMetadata;
import com.zalberio.midev.feature.IGeometryAttributeDefinition;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.FeatureGeometry;
import com.zalberio.midev.language.ISearch;
import com.zalberio.midev.language.filter.FilterSearch;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

/**
 * Parses every line of the file into an in-memory row of an Integer id and a geometry (or null)
 * while the table is built, so a bad line fails openTable and nothing reads the file afterwards;
 * the table also serves as its own metadata. A search checks only that the table is open, then
 * maps the requested names, case-insensitively, to column indexes. It returns an anonymous cursor
 * that walks every stored row in file order and copies just those columns into a Row, and it never
 * reads the cursor properties. getEnvelope unions the envelopes of the non-null geometries in one
 * column.
 */
class NativeTable implements IDataSourceTable, ITableMetadata
{
    private static final SpatialInfo SPATIAL_INFO = SpatialInfo.create(CoordSysConstants.longLatWGS84);

    private final NativeTableDefinition m_definition;
    private final AttributeDefinitionCollection m_columns;
    private final List<Object[]> m_rows = new ArrayList<Object[]>();
    private boolean m_closed;

    NativeTable(File file) throws IOException
    {
        m_definition = new NativeTableDefinition(file);
        m_columns = new AttributeDefinitionCollection(Arrays.<IAttributeDefinition>asList(
                new Column("MapInfo_ID", AttributeType.INTEGER, false), new GeometryColumn("Obj")));
        WKTReader reader = new WKTReader();
        int lineNumber = 0;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        {
            lineNumber++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
            {
                continue;
            }
            String[] parts = line.split("\\s+", 2);
            try
            {
                IFeatureGeometry geometry = parts.length < 2 ? null : new FeatureGeometry(SPATIAL_INFO, reader.read(parts[1]));
                m_rows.add(new Object[] { Integer.valueOf(parts[0]), geometry });
            }
            catch (ParseException | NumberFormatException e)
            {
                throw new IllegalArgumentException(file + " line " + lineNumber + ": " + e.getMessage(), e);
            }
        }
    }

    @Override
    public ITableMetadata getMetadata()
    {
        return this;
    }

    @Override
    public ITableDefinition getDefinition()
    {
        return m_definition;
    }

    @Override
    public AttributeDefinitionCollection getAttributeDefinitions()
    {
        return m_columns;
    }

    @Override
    public Envelope getEnvelope(String columnName)
    {
        int column = indexOf(columnName);
        Envelope envelope = new Envelope(SPATIAL_INFO);
        for (Object[] row : m_rows)
        {
            if (row[column] != null)
            {
                envelope.extend(((IFeatureGeometry) row[column]).getEnvelope());
            }
        }
        return envelope;
    }

    /**
     * A FilterSearch gives its columns in its order; any other search gives all columns.
     */
    @Override
    public ICursor search(ISearch search, Map<CursorProperties, Object> cursorProperties)
    {
        if (m_closed)
        {
            throw new IllegalStateException("The table is closed");
        }
        String[] names = search instanceof FilterSearch ? ((FilterSearch) search).getColumns() : new String[] { "MapInfo_ID", "Obj" };
        final int[] columns = new int[names.length];
        List<IAttributeDefinition> definitions = new ArrayList<IAttributeDefinition>();
        for (int i = 0; i < names.length; i++)
        {
            columns[i] = indexOf(names[i]);
            definitions.add(m_columns.get(columns[i]));
        }
        final AttributeDefinitionCollection resultColumns = new AttributeDefinitionCollection(definitions);
        return new ICursor()
        {
            private int m_next;
            private boolean m_disposed;

            @Override
            public boolean hasNext()
            {
                return m_next < m_rows.size();
            }

            @Override
            public IFeature next()
            {
                Object[] row = m_rows.get(m_next++);
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++)
                {
                    values[i] = row[columns[i]];
                }
                return new Row(resultColumns, values);
            }

            @Override
            public void dispose()
            {
                m_next = m_rows.size();
                m_disposed = true;
            }

            @Override
            public AttributeDefinitionCollection getAttributeDefinitions()
            {
                return resultColumns;
            }

            @Override
            public boolean isDisposed()
            {
                return m_disposed;
            }
        };
    }

    @Override
    public void close()
    {
        m_closed = true;
    }

    @Override
    public boolean isClosed()
    {
        return m_closed;
    }

    private int indexOf(String columnName)
    {
        for (int i = 0; i < m_columns.size(); i++)
        {
            if (m_columns.get(i).getName().equalsIgnoreCase(columnName))
            {
                return i;
            }
        }
        throw new IllegalArgumentException("No column " + columnName + " in " + m_definition.getFile());
    }

    private static class Column implements IAttributeDefinition
    {
        private final String m_name;
        private final AttributeType m_type;
        private final boolean m_nullable;

        Column(String name, AttributeType type, boolean nullable)
        {
            m_name = name;
            m_type = type;
            m_nullable = nullable;
        }

        @Override
        public String getName()
        {
            return m_name;
        }

        @Override
        public AttributeType getDataType()
        {
            return m_type;
        }

        @Override
        public boolean isNullable()
        {
            return m_nullable;
        }
    }

    private static final class GeometryColumn extends Column implements IGeometryAttributeDefinition
    {
        GeometryColumn(String name)
        {
            super(name, AttributeType.FEATURE_GEOMETRY, true);
        }

        @Override
        public SpatialInfo getSpatialInfo()
        {
            return SPATIAL_INFO;
        }
    }

    private static final class Row implements IFeature, IFeatureMetadata
    {
        private final AttributeDefinitionCollection m_columns;
        private final Object[] m_values;

        Row(AttributeDefinitionCollection columns, Object[] values)
        {
            m_columns = columns;
            m_values = values;
        }

        @Override
        public IFeatureMetadata getMetadata()
        {
            return this;
        }

        @Override
        public AttributeDefinitionCollection getAttributeDefinitions()
        {
            return m_columns;
        }

        @Override
        public boolean isNull(int index)
        {
            return m_values[index] == null;
        }

        @Override
        public int getInt(int index)
        {
            return ((Integer) value(index)).intValue();
        }

        @Override
        public IFeatureGeometry getFeatureGeometry(int index)
        {
            return (IFeatureGeometry) value(index);
        }

        private Object value(int index)
        {
            if (m_values[index] == null)
            {
                throw new IllegalStateException("Values for null attributes cannot be accessed");
            }
            return m_values[index];
        }
    }
}
