/*
 * Describes one feature type of the WFS service and reaches its data through a resource provider
 * keyed by the resource path. The constructor requires a name, a provider and a resource path, and
 * the configuration reader fills in texts, namespace, operations, bounds and columns through
 * setters. When the SRS or bounding box has not been set, it is worked out from the table metadata
 * on first request and then cached. Each of those first calls therefore opens the table via
 * getTable.
 */
package com.zalberio.midev.wfs.config;

import com.zalberio.midev.data.ITable;
import com.zalberio.midev.feature.IGeometryAttributeDefinition;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.wfs.WFSUtilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public final class WFSFeatureType implements IWFSFeatureType
{
    private String m_name;
    private String m_title;
    private String m_abstract;
    private List<String> m_keywords = new ArrayList<String>();
    private Code m_srs;
    private List<String> m_operations;
    private Envelope m_latLongBoundingBox;
    private String m_resourcePath;
    private IResourceProvider m_tableProvider;
    private WFSNamespaceDefinition m_namespace;
    private List<WFSColumnDefinition> m_columnList = new ArrayList<WFSColumnDefinition>();
    private boolean m_writeFeatureBounds;

    public WFSFeatureType(final String name, final String title, final IResourceProvider tableProvider,
            final Boolean writeFeatureBounds, final String resourcePath)
    {
        // The title may be null, and a null write-bounds flag becomes false.
        ArgumentValidator.assertNotNullReference("No name specified in configuration. WFSFeatureType requires a Name element.", name);
        ArgumentValidator.assertNotNullReference(
                "No tableProvider specified in configuration. WFSFeatureType requires an TableProvider.", tableProvider);
        ArgumentValidator.assertNotNullReference(
                "No resourcePath specified in configuration. WFSFeatureType requires a Resource Path.", resourcePath);
        m_tableProvider = tableProvider;
        m_name = name;
        m_title = title;
        m_writeFeatureBounds = ObjectUtils.defaultIfNull(writeFeatureBounds, Boolean.FALSE);
        m_resourcePath = resourcePath;
    }

    @Override
    public ITable getTable()
    {
        // Asks the provider for the resource on every call; this class caches nothing from it.
        return m_tableProvider.getResource(m_resourcePath);
    }

    @Override
    public String getName()
    {
        return m_name;
    }

    public void setName(final String name)
    {
        this.m_name = name;
    }

    @Override
    public String getTitle()
    {
        return m_title;
    }

    public void setTitle(final String title)
    {
        this.m_title = title;
    }

    @Override
    public String getAbstract()
    {
        return m_abstract;
    }

    public void setAbstract(final String value)
    {
        m_abstract = value;
    }

    @Override
    public List<String> getKeywords()
    {
        return m_keywords;
    }

    public void setKeywords(final List<String> value)
    {
        m_keywords = value;
    }

    @Override
    public Code getSRS()
    {
        // Cached after the first successful lookup. If the table has no default geometry column,
        // m_srs stays null and the table is consulted again on the next call.
        if (m_srs == null)
        {
            IGeometryAttributeDefinition geometryAttributeColumn = FeatureUtilities.getDefaultGeometryAttributeDefinition(getTable().getMetadata().getAttributeDefinitions());
            if (geometryAttributeColumn != null)
            {
                m_srs = WFSUtilities.getCode(geometryAttributeColumn.getSpatialInfo());
            }
        }
        return this.m_srs;
    }

    public void setSRS(final Code value)
    {
        this.m_srs = value;
    }

    @Override
    public List<String> getOperations()
    {
        return m_operations;
    }

    public void setOperations(final List<String> operations)
    {
        m_operations = operations;
    }

    @Override
    public Envelope getLatLongBoundingBox()
    {
        // Bounds given through setLatLonBoundingBox take precedence; otherwise they come from the
        // table metadata on the first call and are kept.
        if (m_latLongBoundingBox == null)
        {
            m_latLongBoundingBox = WFSUtilities.getEnvelope(this.getTable().getMetadata());
        }
        return m_latLongBoundingBox;
    }

    public void setLatLonBoundingBox(final Envelope boundingBox)
    {
        this.m_latLongBoundingBox = boundingBox;

    }

    @Override
    public String getResourceURL()
    {
        return m_resourcePath;
    }

    public void setResourceURL(final String resourceURL)
    {
        m_resourcePath = resourceURL;
    }

    @Override
    public String toString()
    {
        final StringBuilder ret = new StringBuilder("\n=|FeatureType: ").append(m_title);
        ret.append("\n\tTitle: ").append(m_title);
        ret.append("\n\tName: ").append(m_name);

        // The namespace is printed as prefix:uri, or as null when unset.
        ret.append("\n\tNamespace: ").append(m_namespace == null ? null : m_namespace.getPrefix() + ":" + m_namespace.getUri());
        // Fields are read directly, so the SRS and bounds appear only if already set or computed,
        // and toString never opens the table.
        ret.append("\n\tLatLonBoundingBox: ").append(m_latLongBoundingBox);
        ret.append("\n\tSRS List: ").append(m_srs);
        ret.append("\n\tKeywords: ").append(getKeywords());
        ret.append("\n\tOperations: ").append(getOperations());

        for (final WFSColumnDefinition column : getColumns())
        {
            ret.append("\n\tColumn: ").append(column.getName());
            ret.append(" Is Mandatory: ").append(column.getMandatory());
        }

        ret.append("\n\tResourcePath: ").append(m_resourcePath);
        ret.append("|=");

        return ret.toString();
    }

    @Override
    public WFSNamespaceDefinition getNamespace()
    {
        return m_namespace;
    }

    public void setNamespace(final WFSNamespaceDefinition namespace)
    {
        m_namespace = namespace;
    }

    @Override
    public List<WFSColumnDefinition> getColumns()
    {
        return this.m_columnList;
    }

    @Override
    public WFSColumnDefinition getColumnDefinitionByName(final String name)
    {
        // Names compare case-sensitively and the first match wins. Null is returned when nothing
        // matches or when setColumns was given null.
        if (m_columnList != null)
        {
            for (final WFSColumnDefinition columnDefinition : m_columnList)
            {
                if (columnDefinition.getName().equals(name))
                {
                    return columnDefinition;
                }
            }
        }
        return null;
    }

    public void setColumns(final List<WFSColumnDefinition> columnList)
    {
        m_columnList = columnList;
    }

    public void setWriteFeatureBounds(final boolean value)
    {
        m_writeFeatureBounds = value;
    }

    @Override
    public boolean shouldWriteFeatureBounds()
    {
        return m_writeFeatureBounds;
    }
}
