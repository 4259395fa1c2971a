// Stand-in for the data provider (not part of this code): a read-only table whose features come from a small
// tab-separated text file. Its first line "# coordsys=epsg:NNNN" names the coordinate system, the next one lists
// the columns as NAME:TYPE (an AttributeType; FEATURE_GEOMETRY columns hold WKT), then one feature per line.
// It gives the metadata (columns, coordinate system, bounds) of the table; searching needs the MI SQL engine.
package com.zalberio.midev.data;

import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureCollection;
import com.zalberio.midev.feature.IGeometryAttributeDefinition;
import com.zalberio.midev.feature.IKey;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.language.IDelete;
import com.zalberio.midev.language.IInsert;
import com.zalberio.midev.language.ISearch;
import com.zalberio.midev.language.IUpdate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

public class TextFileTable implements ITable, ITableMetadata
{
    private final AttributeDefinitionCollection m_attributes;
    private final Map<String, Envelope> m_bounds = new HashMap<String, Envelope>();

    /**
     * Reads the whole file.
     *
     * @throws IllegalArgumentException when the file does not follow the format
     */
    public TextFileTable(URL file)
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)))
        {
            String line = reader.readLine();
            if (line == null || !line.startsWith("# coordsys="))
            {
                throw new IllegalArgumentException("the first line must be # coordsys=<code>");
            }
            SpatialInfo spatialInfo = SpatialInfo.create(CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(line.substring(11).trim()));
            String[] header = reader.readLine().split("\t");
            List<IAttributeDefinition> attributes = new ArrayList<IAttributeDefinition>();
            for (String column : header)
            {
                String[] nameAndType = column.split(":");
                AttributeType type = AttributeType.valueOf(nameAndType[1].trim());
                attributes.add(type == AttributeType.FEATURE_GEOMETRY ? new GeometryColumn(nameAndType[0], spatialInfo)
                        : new Column(nameAndType[0], type));
            }
            m_attributes = new AttributeDefinitionCollection(attributes);
            WKTReader wktReader = new WKTReader();
            while ((line = reader.readLine()) != null)
            {
                String[] values = line.split("\t", -1);
                for (int i = 0; i < values.length && i < header.length; i++)
                {
                    if (attributes.get(i) instanceof GeometryColumn && !values[i].trim().isEmpty())
                    {
                        org.locationtech.jts.geom.Envelope extent = wktReader.read(values[i]).getEnvelopeInternal();
                        m_bounds.computeIfAbsent(attributes.get(i).getName(), name -> new Envelope(spatialInfo))
                                .extend(new Envelope(extent.getMinX(), extent.getMinY(), extent.getMaxX(), extent.getMaxY(), spatialInfo));
                    }
                }
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        catch (ParseException | RuntimeException e)
        {
            throw new IllegalArgumentException(file + ": " + e.getMessage(), e);
        }
    }

    @Override
    public ITableMetadata getMetadata()
    {
        return this;
    }

    @Override
    public AttributeDefinitionCollection getAttributeDefinitions()
    {
        return m_attributes;
    }

    /** The bounds of all values of the geometry column (empty when it holds none). */
    @Override
    public Envelope getEnvelope(String columnName)
    {
        IAttributeDefinition column = m_attributes.get(columnName);
        if (!(column instanceof GeometryColumn))
        {
            throw new IllegalArgumentException("No geometry column " + columnName);
        }
        Envelope bounds = m_bounds.get(column.getName());
        return bounds != null ? new Envelope(bounds) : new Envelope(((GeometryColumn) column).getSpatialInfo());
    }

    @Override
    public void close()
    {
    }

    @Override
    public boolean isClosed()
    {
        return false;
    }

    @Override
    public boolean isModified()
    {
        return false;
    }

    @Override
    public ITableDefinition getDefinition()
    {
        throw unsupported();
    }

    @Override
    public Map<String, Object> getSessionProperties()
    {
        throw unsupported();
    }

    @Override
    public ICursor search(ISearch search)
    {
        throw unsupported();
    }

    @Override
    public ICursor search(ISearch search, Map<CursorProperties, Object> cursorProperties)
    {
        throw unsupported();
    }

    @Override
    public Iterator<IFeature> iterator()
    {
        throw unsupported();
    }

    @Override
    public IDataSourceTable getBaseTable()
    {
        throw unsupported();
    }

    @Override
    public LegendMetadata getLegendMetadata(String fieldName, Envelope excludeGeometry)
    {
        throw unsupported();
    }

    @Override
    public IKey insert(IFeature feature)
    {
        throw unsupported();
    }

    @Override
    public List<IKey> insert(IFeatureCollection featureCollection)
    {
        throw unsupported();
    }

    @Override
    public List<IKey> insert(IFeatureCollection featureCollection, int bulkLoadCount)
    {
        throw unsupported();
    }

    @Override
    public InsertResponse insert(IInsert statement)
    {
        throw unsupported();
    }

    @Override
    public int update(IUpdate statement)
    {
        throw unsupported();
    }

    @Override
    public int delete(IDelete statement)
    {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported()
    {
        return new UnsupportedOperationException("The text file table stand-in only gives its metadata");
    }

    private static class Column implements IAttributeDefinition
    {
        private final String m_name;
        private final AttributeType m_type;

        Column(String name, AttributeType type)
        {
            m_name = name.trim();
            m_type = type;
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
            return true;
        }
    }

    private static final class GeometryColumn extends Column implements IGeometryAttributeDefinition
    {
        private final SpatialInfo m_spatialInfo;

        GeometryColumn(String name, SpatialInfo spatialInfo)
        {
            super(name, AttributeType.FEATURE_GEOMETRY);
            m_spatialInfo = spatialInfo;
        }

        @Override
        public SpatialInfo getSpatialInfo()
        {
            return m_spatialInfo;
        }
    }
}
