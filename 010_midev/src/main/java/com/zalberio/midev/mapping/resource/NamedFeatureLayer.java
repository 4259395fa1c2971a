/*
 * Wraps an IFeatureLayer as a named repository resource in the MXP "NamedLayer" XML format. Every
 * layer accessor forwards to the layer held by a single ResourceSupport. Identity, path,
 * repository load/save/update, content and copying are left to ResourceSupport itself.
 * ResourceSupport receives this object as its INamedResource and IReferenceResolver, and read and
 * write define how the NamedLayer document maps to and from a layer. isModified adds, on top of
 * ResourceSupport's own check, checks on the layer's table and on every style its style modifiers
 * refer to.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.collections.UniqueIDCollection;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.data.range.RangeBin;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.IFeatureLayer;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.mws.CommonWriter;
import com.zalberio.midev.mapping.mws.FeatureLayerWriter;
import com.zalberio.midev.mapping.mws.IFeatureLayerWriter;
import com.zalberio.midev.mapping.mws.LayerReader;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.mapping.thematics.AllOthers;
import com.zalberio.midev.mapping.thematics.AttributeMap;
import com.zalberio.midev.mapping.thematics.DotDensityTheme;
import com.zalberio.midev.mapping.thematics.FeatureStyleOverride;
import com.zalberio.midev.mapping.thematics.IFeatureStyleModifier;
import com.zalberio.midev.mapping.thematics.IndividualValueTheme;
import com.zalberio.midev.mapping.thematics.RangeTheme;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.IStyle;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.IDGenerator;
import com.zalberio.midev.xml.mws.DataSourceDefinitionEx;
import com.zalberio.midev.xml.mws.DataSourceDefinitionSet;
import com.zalberio.midev.xml.mws.ITableWriter;
import com.zalberio.midev.xml.mws.MWSWriter;
import com.zalberio.midev.xml.mws.NamedResourceHandling;
import com.zalberio.midev.xml.mws.NamedStyleReferenceWriter;
import com.zalberio.midev.xml.mws.TableWriter;
import com.zalberio.midev.xml.mws.Utilities;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.beans.VetoableChangeListener;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

public final class NamedFeatureLayer implements
        IFeatureLayer, INamedResource<IFeatureLayer>, IReferenceResolver
{

    /**
     * Matches a root NamedLayer element with a FeatureLayer child, both in the mxp namespace. It
     * tests local-name() and namespace-uri() so any element prefix matches without a namespace
     * context. getType(Document) uses it to recognise this resource's documents.
     */
    private static final XPathExpression IDENTIFIER_XPATH =
            ResourceSupport.createIdentifier("/*"
                    + "[local-name()='NamedLayer' and namespace-uri()='http://www.zalberio.com/mxp']"
                    + "/*[local-name()='FeatureLayer' and namespace-uri()='http://www.zalberio.com/mxp']");

    /**
     * This start marker and the end marker below delimit the value of a namedLabelSourceRef
     * attribute in serialized content, so that parseReferences can collect label source references
     * alongside the general ones.
     */
    private static final String NAMED_LABEL_SOURCE_REF_START = "namedLabelSourceRef=\"";
    private static final String NAMED_LABEL_SOURCE_REF_END = "\"";

    /**
     * Holds all state of this class. Layer getters and setters go through getResource(), while id,
     * path and persistence calls go to the support object directly.
     */
    private final ResourceSupport<IFeatureLayer> m_resourceSupport;

    /**
     * This allows an empty resource to be created.  It can then be filled by
     * calling loadFrom.
     */
    public NamedFeatureLayer()
    {
        m_resourceSupport = new ResourceSupport<IFeatureLayer>(this, this, this);
    }

    /**
     * Create a new NamedFeatureLayer from the provided feature layer and name. 
     *
     * @param resource the IFeatureLayer resource to use
     * @param path the path to store the resource
     */
    public NamedFeatureLayer(final IFeatureLayer resource, final String path)
    {
        m_resourceSupport = new ResourceSupport<IFeatureLayer>(this, this, resource, path, this);
    }

    /**
     * Create a new Named feature layer from the MXP content and name.
     *
     * @param mxpContent the MXP content to base this layer on
     * @param name the name to use for this resource.
     */
    public NamedFeatureLayer(final String mxpContent, final String name)
    {
        m_resourceSupport = new ResourceSupport<IFeatureLayer>(this, this, mxpContent, name, this);
    }

    /**
     * The copy constructor
     *
     * @param toCopy the source to be copied
     */
    private NamedFeatureLayer(final NamedFeatureLayer toCopy)
    {
        // Private, so callers copy through getCopy(); how much of the resource is duplicated is
        // decided by ResourceSupport.getCopy.
        this.m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    /**
     * @return the layer description
     */
    public String getDescription()
    {
        return m_resourceSupport.getResource().getDescription();
    }

    /**
     * @param name the layer description
     */
    public void setDescription(final String name)
    {
        m_resourceSupport.getResource().setDescription(name);
    }

    /**
     * Like the other plain layer accessors, this forwards to the wrapped layer; getLayerId is the
     * layer's own id, distinct from the resource id returned by getId.
     */
    public String getLayerId()
    {
        return m_resourceSupport.getResource().getLayerId();
    }

    public void setLayerId(final String layerId)
    {
        m_resourceSupport.getResource().setLayerId(layerId);
    }

    public ITable getTable()
    {
        return m_resourceSupport.getResource().getTable();
    }

    public String getGeometryColumn()
    {
        return m_resourceSupport.getResource().getGeometryColumn();
    }

    public String getRasterColumn()
    {
        return m_resourceSupport.getResource().getRasterColumn();
    }

    public String getStyleColumn()
    {
        return m_resourceSupport.getResource().getStyleColumn();
    }

    public Envelope getBounds()
    {
        return m_resourceSupport.getResource().getBounds();
    }

    public CoordSys getCoordSys()
    {
        return m_resourceSupport.getResource().getCoordSys();
    }

    public UniqueIDCollection<IFeatureStyleModifier> getFeatureStyleModifierList()
    {
        return m_resourceSupport.getResource().getFeatureStyleModifierList();
    }

    public void setRenderable(final boolean isRenderable)
    {
        m_resourceSupport.getResource().setRenderable(isRenderable);
    }

    public boolean isRenderable()
    {
        return m_resourceSupport.getResource().isRenderable();
    }

    public VisibilityConstraintList getVisibilityConstraints()
    {
        return m_resourceSupport.getResource().getVisibilityConstraints();
    }

    /**
     * The listener is registered on the wrapped layer rather than on this wrapper.
     */
    public void addVetoableChangeListener(final VetoableChangeListener listener)
    {
        m_resourceSupport.getResource().addVetoableChangeListener(listener);
    }

    public void removeVetoableChangeListener(final VetoableChangeListener listener)
    {
        m_resourceSupport.getResource().removeVetoableChangeListener(listener);
    }

    public Boolean showLineDirection()
    {
        return m_resourceSupport.getResource().showLineDirection();
    }

    public String getNamedLabelSourceRef()
    {
        return m_resourceSupport.getResource().getNamedLabelSourceRef();
    }

    /**
     * Resource identity comes from ResourceSupport, not from the wrapped layer.
     */
    public String getId()
    {
        return m_resourceSupport.getId();
    }

    /**
     * @return the path of the feature layer resource.
     */
    public String getPath()
    {
        return m_resourceSupport.getPath();
    }

    /** {@inheritDoc} */
    public Calendar getLastModified()
    {
        return m_resourceSupport.getLastModified();
    }

    /** {@inheritDoc} */
    public String getType()
    {
        return m_resourceSupport.getType();
    }

    /** {@inheritDoc} */
    public String getTypeCND()
    {
        return m_resourceSupport.getTypeCND();
    }


    /** {@inheritDoc} */
    public void loadFrom(final Node node, final TableDepot tableDepot)
    {
        // Fills the resource from a repository node; the table depot is passed along for resolving
        // the layer's tables.
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(final Node namedLayerParent)
    {
        m_resourceSupport.saveTo(namedLayerParent);
    }

    public void updateTo(final Node namedLayerNode)
    {
        m_resourceSupport.updateTo(namedLayerNode);
    }

    /**
     * Goes through the private copy constructor, so the copy holds whatever
     * ResourceSupport.getCopy returns.
     */
    public NamedFeatureLayer getCopy()
    {
        return new NamedFeatureLayer(this);
    }

    public boolean isModified()
    {
        // Passes a null session, and what that means is left to ResourceSupport and JCRUtilities.
        return isModified(null);
    }

    public boolean isModified(final Session session)
    {
        // ResourceSupport's own check comes first, and the table and styles of the layer are
        // examined only when it reports no change.
        if (m_resourceSupport.isModified(session))
        {
            return true;
        }

        final IFeatureLayer resource = m_resourceSupport.getResource();
        return isModified(resource, session);
    }

    /**
     * Static and package-visible so a bare IFeatureLayer can be checked without a wrapper. It
     * returns true at the first change found, checking in order the table, whether the table is
     * closed, then the styles of each style modifier.
     */
    static boolean isModified(final IFeatureLayer resource, final Session session)
    {
        // check to see if the table has changed since the resource
        // was created or loaded from the session
        final ITable table = resource.getTable();
        // ICacheableResource is tested first and asked with the session. A table that is only
        // ICacheable is asked without one, and a table that is neither goes straight to the closed
        // check.
        if (table instanceof ICacheableResource<?>)
        {
            if (((ICacheableResource<?>)table).isModified(session))
            {
                return true;
            }
        }
        else if (table instanceof ICacheable && table.isModified())
        {
            return true;
        }

        // if the table has been closed then we should return true.
        if (table.isClosed())
        {
            return true;
        }

        // check to see if any of the styles that are part of
        // the resource have changed.
        for (final IFeatureStyleModifier iFeatureStyleModifier : resource.getFeatureStyleModifierList())
        {
            if (iFeatureStyleModifier instanceof FeatureStyleOverride)
            {
                final IStyle style = ((FeatureStyleOverride)iFeatureStyleModifier).getStyle();
                if (JCRUtilities.isModified(session, style))
                {
                    return true;
                }
            }
            else if (iFeatureStyleModifier instanceof RangeTheme)
            {
                for (final RangeBin rangeBin : ((RangeTheme)iFeatureStyleModifier).getRangeStyleBinList())
                {
                    // Range bin styles are cast to IStyle before being checked.
                    final IStyle style = (IStyle)rangeBin.getStyle();
                    if (JCRUtilities.isModified(session, style))
                    {
                        return true;
                    }
                }

                final AllOthers allOthers = ((RangeTheme)iFeatureStyleModifier).getAllOthers();
                // When the theme has no AllOthers entry the style is null, and that null is still
                // passed to JCRUtilities.isModified.
                final IStyle style = getAllOthersStyle(allOthers);
                if (JCRUtilities.isModified(session, style))
                {
                    return true;
                }
            }
            else if (iFeatureStyleModifier instanceof IndividualValueTheme)
            {
                // Only the style values of the map are checked, not its keys.
                final AttributeMap<IStyle> binMap =
                        ((IndividualValueTheme)iFeatureStyleModifier).getValueBinMap();
                for (final IStyle style : binMap.values())
                {
                    if (JCRUtilities.isModified(session, style))
                    {
                        return true;
                    }
                }

                final AllOthers allOthers = ((IndividualValueTheme)iFeatureStyleModifier).getAllOthers();
                final IStyle style = getAllOthersStyle(allOthers);
                if (JCRUtilities.isModified(session, style))
                {
                    return true;
                }
            }
            else if (iFeatureStyleModifier instanceof DotDensityTheme)
            {
                // A dot density theme contributes a single point style.
                final IStyle style = ((DotDensityTheme)iFeatureStyleModifier).getPointStyle();
                if (JCRUtilities.isModified(session, style))
                {
                    return true;
                }
            }
            else
            {
                // Any modifier outside the four handled kinds throws instead of being treated as
                // unchanged, so each new modifier kind needs its own branch here.
                throw new UnsupportedOperationException("Unsupported feature style");
            }
        }

        return false;
    }

    private static IStyle getAllOthersStyle(final AllOthers allOthers)
    {
        // Returns null for a missing AllOthers so that callers need no null check.
        return (allOthers == null) ? null : allOthers.getStyle();
    }


    /**
     * Creates a resource from XML representing a named layer resource.
     *
     * @param r XML containing the serialized feature layer resource.
     * @param tableDepot table held by the feature layer
     * @return new IFeatureLayer
     */
    public IFeatureLayer read(final IXmlReader r, final TableDepot tableDepot)
    {
        // Expects the NamedLayer element to hold the data source definitions and then the feature
        // layer, the order in which write produces them.
        r.readStartElement("NamedLayer", "http://www.zalberio.com/mxp");
        // The parsed definitions are given to LayerReader, so that table references inside the
        // feature layer can be resolved against them.
        DataSourceDefinitionSet ds = MapReader.parseDataSourceDefinitionSet(r, tableDepot, null);
        final IFeatureLayer dataModel =
                new LayerReader(null, tableDepot, ds).parseFeatureLayer(r);
        // The end element is consumed so that the reader is left positioned after the NamedLayer
        // element.
        r.readEndElement();      // NamedLayer
        return dataModel;
    }

    public void write(final IFeatureLayer layer, final IXmlWriter xmlWriter)
    {
        // The data source definition and the layer writer share this one "id" generator, so both
        // draw ids from the same sequence, while names use a separate "name" generator.
        final IDGenerator idGenerator = new IDGenerator("id");
        final DataSourceDefinitionEx dsDef =
                Utilities.createDataSourceDefinitionForTable(layer.getTable(), idGenerator);
        // With no connection on the definition, connections stays null rather than an empty list,
        // and that null is what writeConnectionSet receives.
        final Collection<IConnection> connections =
                dsDef.getConnection() == null ? null :
                        Collections.singletonList(dsDef.getConnection());
        final List<DataSourceDefinitionEx> dataSourceDefsList =
                Collections.singletonList(dsDef);
        // The table writer sees only the one definition built for this layer's table.
        final ITableWriter tableWriter =
                new TableWriter(xmlWriter, new DataSourceDefinitionSet(dataSourceDefsList));
        final IFeatureLayerWriter layerWriter =
                new FeatureLayerWriter(xmlWriter,
                        idGenerator,
                        new IDGenerator("name"),
                        new CommonWriter(xmlWriter),
                        new NamedStyleReferenceWriter(xmlWriter),
                        tableWriter);

        // Write order: start element, root attributes, connection set, data source definitions,
        // layer, end element. The attributes must follow the start element directly, since they
        // belong to it.
        xmlWriter.writeStartElement("NamedLayer", "http://www.zalberio.com/mxp");
        m_resourceSupport.writeRootElementAttributes(xmlWriter);
        // Connections are written with REFERENCE handling.
        MWSWriter.writeConnectionSet(xmlWriter, connections, NamedResourceHandling.REFERENCE);
        // Data source definitions are also written with REFERENCE handling.
        MWSWriter.writeDataSourceDefinitionList(xmlWriter, Collections.singletonList(dsDef), null, NamedResourceHandling.REFERENCE);
        // Written after the data sources, matching the order read expects.
        layerWriter.write(layer);
        xmlWriter.writeEndElement(); // NamedLayer
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        // Equality depends only on ResourceSupport, and hashCode uses the same object, so the two
        // agree.
        final NamedFeatureLayer that = (NamedFeatureLayer)o;

        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        return m_resourceSupport.hashCode();
    }

    public String getType(final Document doc)
    {
        // Classifies a parsed document using the NamedLayer/FeatureLayer expression above.
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public String getContent()
    {
        return m_resourceSupport.getContent();
    }

    /**
     * Factory used to build a fresh resource from serialized content and a name.
     */
    public NamedFeatureLayer newInstance(final String content, final String name)
    {
        return new NamedFeatureLayer(content, name);
    }

    public List<String> parseReferences(final String xmlcontent)
    {
        // The list returned by the general parse must be modifiable, because the label source
        // references found between the markers are appended to it; the result can hold duplicates
        // across the two passes.
        final List<String> refs = m_resourceSupport.parseReferences(xmlcontent);
        refs.addAll(m_resourceSupport.parseReferences(xmlcontent, NAMED_LABEL_SOURCE_REF_START, NAMED_LABEL_SOURCE_REF_END));
        return refs;
    }

    public void setLegendRowOrder(final LegendRowOrder legendRowOrder)
    {
        m_resourceSupport.getResource().setLegendRowOrder(legendRowOrder);
    }

    public LegendRowOrder getLegendRowOrder()
    {
        return m_resourceSupport.getResource().getLegendRowOrder();
    }

    /**
     * The ref id is stored on the wrapped layer and is separate from the resource id returned by
     * getId.
     */
    public void setRefId(final String refId)
    {
        m_resourceSupport.getResource().setRefId(refId);
    }

    public String getRefId()
    {
        return m_resourceSupport.getResource().getRefId();
    }

    public List<BoundParameter> getBoundParameters()
    {
        // Bound parameters are read from and written to the wrapped layer.
        return m_resourceSupport.getResource().getBoundParameters();
    }

    public void setBoundParameters(final List<BoundParameter> boundParameters)
    {
        m_resourceSupport.getResource().setBoundParameters(boundParameters);
    }
}
