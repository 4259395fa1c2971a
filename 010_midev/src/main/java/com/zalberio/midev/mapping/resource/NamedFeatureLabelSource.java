package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.collections.UniqueIDCollection;
import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.data.range.RangeBin;
import com.zalberio.midev.feature.MapView;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.labeling.IFeatureLabelInfoBuilder;
import com.zalberio.midev.mapping.labeling.IFeatureLabelModifier;
import com.zalberio.midev.mapping.labeling.IFeatureLabelSource;
import com.zalberio.midev.mapping.labeling.ILabelInfoIterator;
import com.zalberio.midev.mapping.labeling.ILabelSource;
import com.zalberio.midev.mapping.labeling.LabelProperties;
import com.zalberio.midev.mapping.labeling.TextLabelProperties;
import com.zalberio.midev.mapping.labeling.thematics.IndividualValueLabelTheme;
import com.zalberio.midev.mapping.labeling.thematics.LabelStyleOverride;
import com.zalberio.midev.mapping.labeling.thematics.RangeLabelTheme;
import com.zalberio.midev.mapping.mws.CommonWriter;
import com.zalberio.midev.mapping.mws.LabelSourceReader;
import com.zalberio.midev.mapping.mws.LabelSourceWriter;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.mapping.thematics.AttributeMap;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.IXMLResource;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.IStyle;
import com.zalberio.midev.style.ITextStyle;
import com.zalberio.midev.style.StyleWriter;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.IDGenerator;
import com.zalberio.midev.xml.mws.DataSourceDefinitionEx;
import com.zalberio.midev.xml.mws.DataSourceDefinitionSet;
import com.zalberio.midev.xml.mws.ITableWriter;
import com.zalberio.midev.xml.mws.MWSWriter;
import com.zalberio.midev.xml.mws.NamedResourceHandling;
import com.zalberio.midev.xml.mws.TableWriter;
import com.zalberio.midev.xml.mws.Utilities;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * A named resource implementation which manages a single feature label source.
 * N.B. this is not thread-safe!
 *
 */
public final class NamedFeatureLabelSource implements IFeatureLabelSource, INamedResource<IFeatureLabelSource>, IReferenceResolver
{
    /**
     * Holds the wrapped label source along with its name and content. Every interface method of
     * this class delegates to this object or to its resource.
     */
    private final ResourceSupport<IFeatureLabelSource> m_resourceSupport;

    // an xpath identifier for a named feature label source
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier(
        "/*[local-name()='NamedLabelSource' and namespace-uri()='http://www.zalberio.com/mxp']" +
        "/*[local-name()='LabelSource' and namespace-uri()='http://www.zalberio.com/mxp']");

    /**
     * Creates a named feature label source.
     * It will be set to unnamed. A name should be set before it is saved.
     */
    public NamedFeatureLabelSource()
    {
        // This instance is handed to the support in several roles, since it implements the
        // resource, reader/writer and reference resolver interfaces itself.
        m_resourceSupport = new ResourceSupport<IFeatureLabelSource>(this, this, this);
    }

    /**
     * Creates a named feature label source with an underlying label source set to the one provided.
     * This class does not clone or keep a separate reference the underlying label source.
     * @param labelSource a label source instance
     * @param name the name of the resource
     */
    public NamedFeatureLabelSource(IFeatureLabelSource labelSource, String name)
    {
        m_resourceSupport = new ResourceSupport<IFeatureLabelSource>(this, this, labelSource, name, this);
    }

    /**
     * Creates a named label source from the provided content.
     * @param content the label source xml content
     * @param name the name of the resource
     */
    public NamedFeatureLabelSource(String content, String name)
    {
        m_resourceSupport = new ResourceSupport<IFeatureLabelSource>(this, this, content, name, this);

    }
    /**
     * Copy constructor for a NamedLabel Source to create a clone of the resource.
     *
     * @param toCopy          The named feature label source to clone.
     */
    private NamedFeatureLabelSource (NamedFeatureLabelSource toCopy)
    {
        // The copy gets its own support object from getCopy and does not share toCopy's support
        // instance.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();

    }

    /*
     * Checks whether a label source or any of its dependencies has been modified.
     */
    static boolean isModified(ILabelSource labelSource, Session session)
    {
        // only query feature label sources
        if (!IFeatureLabelSource.class.isInstance(labelSource))
        {
            // Only feature label sources can be checked. Any other ILabelSource throws rather than
            // reporting false.
            throw new UnsupportedOperationException("Unsupported label source");
        }

        // a cacheable label source reports its own modified state
        if (ICacheableResource.class.isInstance(labelSource))
        {
            // A cacheable label source answers for itself, and its table and styles are not
            // inspected here.
            return ((ICacheableResource)labelSource).isModified(session);
        }

        // check the label source for changes to table properties.
        ITable table = ((IFeatureLabelSource)labelSource).getTable();
        // A session-aware table is checked against the session. If it is not modified, the closed
        // check below still runs.
        if (ICacheableResource.class.isInstance(table))
        {
            if (((ICacheableResource)table).isModified(session))
            {
                return true;
            }
        }
        else if (ICacheable.class.isInstance(table))
        {
            // A plain cacheable table has no session, so its own modified flag is used instead.
            if (table.isModified())
            {
                return true;
            }
        }

        // A closed table is reported as modified, so the label source is never treated as current.
        if (table.isClosed())
        {
            return true;
        }


        // Text label properties are gathered here and their styles are checked after the loop.
        // Range bins holding an IStyle are checked at once instead.
        final List<LabelProperties> labelPropertiesList = new ArrayList<LabelProperties>();

        // now get the thematic styles which can contain children
        for (IFeatureLabelModifier iFeatureLabelModifier : ((IFeatureLabelSource)labelSource).getFeatureLabelModifierList())
        {
            if (iFeatureLabelModifier instanceof RangeLabelTheme)
            {
                RangeLabelTheme rangeLabelTheme = (RangeLabelTheme)iFeatureLabelModifier;
                for (RangeBin rangeBin : rangeLabelTheme.getRangeLabelBinList())
                {
                    // A range bin style must be either TextLabelProperties or IStyle. Any other
                    // type throws.
                    if (rangeBin.getStyle() instanceof TextLabelProperties)
                    {
                        labelPropertiesList.add((TextLabelProperties)rangeBin.getStyle());
                    }
                    else if (rangeBin.getStyle() instanceof IStyle)
                    {
                        IStyle style = (IStyle)rangeBin.getStyle();
                        if (JCRUtilities.isModified(session, style))
                        {
                            return true;
                        }
                    }
                    else
                    {
                        throw new UnsupportedOperationException("Unsupported RangeBin Style type");
                    }
                }
            }
            else if (iFeatureLabelModifier instanceof IndividualValueLabelTheme)
            {
                AttributeMap<LabelProperties> binMap = ((IndividualValueLabelTheme)iFeatureLabelModifier).getValueBinMap();
                for (LabelProperties labelProps : binMap.values())
                {
                    // Individual value bins that are not TextLabelProperties are skipped, unlike
                    // range bins, which throw.
                    if (labelProps instanceof TextLabelProperties)
                    {
                        labelPropertiesList.add(labelProps);
                    }
                }

                // The all-others properties are added whatever their type. A non-text value here
                // reaches the throw in the loop below.
                LabelProperties allOthersStyle = ((IndividualValueLabelTheme)iFeatureLabelModifier).getAllOthersLabelProperties();
                if (allOthersStyle != null)
                {
                    labelPropertiesList.add(allOthersStyle);
                }
            }
            else if (iFeatureLabelModifier instanceof LabelStyleOverride)
            {
                LabelProperties labelProperties = ((LabelStyleOverride)iFeatureLabelModifier).getLabelProperties();
                // Override properties that are not text properties are skipped.
                if (labelProperties instanceof TextLabelProperties)
                {
                    labelPropertiesList.add(labelProperties);
                }
            }
            else
            {
                // Any other modifier type throws, so a new modifier kind must be added to this
                // chain.
                throw new UnsupportedOperationException("Unsupported label style");
            }
        }

        // The first modified text style ends the check. False is returned only when the table and
        // every collected style are unmodified.
        for (LabelProperties labelProperties : labelPropertiesList)
        {
            if (labelProperties instanceof TextLabelProperties)
            {
                TextLabelProperties textLabelProperties = (TextLabelProperties)labelProperties;
                ITextStyle textStyle = textLabelProperties.getStyle();

                if (JCRUtilities.isModified(session, textStyle))
                {
                    return true;
                }
            }
            else
            {
                // Reached only through a non-text all-others entry, because every other path adds
                // only TextLabelProperties.
                throw new UnsupportedOperationException();
            }
        }
        return false;
    }


    // ILabelSource methods, delegates to the label source

    @Override
    public String getName()
    {
        // The name and renderable methods act on the wrapped label source itself.
        return m_resourceSupport.getResource().getName();
    }

    @Override
    public void setName(String name)
    {
        m_resourceSupport.getResource().setName(name);
    }

    @Override
    public void setRenderable(boolean isRenderable)
    {
        m_resourceSupport.getResource().setRenderable(isRenderable);
    }

    @Override
    public boolean isRenderable()
    {
        return m_resourceSupport.getResource().isRenderable();
    }

    @Override
    public VisibilityConstraintList getVisibilityConstraints()
    {
        return m_resourceSupport.getResource().getVisibilityConstraints();
    }

    @Override
    public ILabelInfoIterator getLabels(MapView mapView, List<BoundParameter> parameters)
    {
        return m_resourceSupport.getResource().getLabels(mapView, parameters);
    }

    /**
     * Retrieves a copy of the current labelsource to allow it to be applied to multiple maps.
     * @return Copy of the current label source.
     */
    @Override
    public NamedFeatureLabelSource getCopy()
    {
        // Each copy has its own support object, so it can be applied to another map independently
        // of this one.
        return new NamedFeatureLabelSource(this);
    }


    // IFeatureLabelSource methods, delegates to the label source
    @Override
    public ITable getTable()
    {
        return m_resourceSupport.getResource().getTable();
    }

    @Override
    public IFeatureLabelInfoBuilder getLabelInfoBuilder()
    {
        return m_resourceSupport.getResource().getLabelInfoBuilder();
    }

    @Override
    public LabelProperties getBaseProperties()
    {
        return m_resourceSupport.getResource().getBaseProperties();
    }

    @Override
    public UniqueIDCollection<IFeatureLabelModifier> getFeatureLabelModifierList()
    {
        return m_resourceSupport.getResource().getFeatureLabelModifierList();
    }

    // resource methods, delegates to the resource support
    @Override
    public boolean isModified(Session session)
    {

        // first check the modified state of this resource
        boolean isModified = m_resourceSupport.isModified(session);

        // if this resource is not modified, then check the underlying label source
        return isModified ? true : isModified(m_resourceSupport.getResource(), session);
    }

    public boolean isModified()
    {
        return m_resourceSupport.isModified();
    }

    public void updateTo(Node nodeToUpdate)
    {
        m_resourceSupport.updateTo(nodeToUpdate);
    }

    public String getType(Document doc)
    {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public IXMLResource newInstance(String content, String name)
    {
        return new NamedFeatureLabelSource(content, name);
    }

    public String getContent()
    {
        return m_resourceSupport.getContent();
    }

    public String getTypeCND()
    {
        return m_resourceSupport.getTypeCND();
    }

    public void loadFrom(Node node, TableDepot tableDepot)
    {
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(Node parent)
    {
        m_resourceSupport.saveTo(parent);
    }

    public String getId()
    {
        return m_resourceSupport.getId();
    }

    public String getPath()
    {
        return m_resourceSupport.getPath();
    }

    public String getType()
    {
        return m_resourceSupport.getType();
    }

    public Calendar getLastModified()
    {
        return m_resourceSupport.getLastModified();
    }

    // IReferenceResolver method
    @Override
    public List<String> parseReferences(String content)
    {
        return m_resourceSupport.parseReferences(content);
    }

    /**
     * Reads a named label source element and builds the feature label source it contains.
     * @param r reader able to read xml from the underlying source
     * @param tableDepot a depot for finding tables for newly created label source
     * @return the feature label source that was read.
     */
    @Override
    public IFeatureLabelSource read(IXmlReader r, TableDepot tableDepot)
    {
        // The element layout must match write: a NamedLabelSource element holding the data source
        // definitions followed by the label source.
        r.readStartElement("NamedLabelSource", "http://www.zalberio.com/mxp");

        // Data source definitions are parsed first because the label source reader needs them to
        // resolve its table.
        DataSourceDefinitionSet dataSourceDefinitionSet = MapReader.parseDataSourceDefinitionSet(r, tableDepot, null);
        IFeatureLabelSource labelSource = new LabelSourceReader(dataSourceDefinitionSet).parseLabelSource(r);

        r.readEndElement();
        return labelSource;
    }

    /**
     * Writes the given feature label source as a named label source element.
     * @param resource the label source to write
     * @param xmlWriter a writer able to write label source xml to the underlying source
     */
    @Override
    public void write(IFeatureLabelSource resource, IXmlWriter xmlWriter)
    {

        // The same "id" generator is passed to the data source definition and the label source
        // writer, so both draw ids from one sequence.
        IDGenerator idGenerator = new IDGenerator("id");
        DataSourceDefinitionEx dsDef = Utilities.createDataSourceDefinitionForTable(resource.getTable(), idGenerator);

        // Connections stays null when the table's definition has no connection. Otherwise it holds
        // that single connection.
        Collection<IConnection> connections = null;
        if (dsDef.getConnection() != null)
        {
            connections = Collections.singletonList(dsDef.getConnection());
        }

        List<DataSourceDefinitionEx> dataSourceDefsList = Collections.singletonList(dsDef);

        // The table writer only knows this one table's definition, so the label source must refer
        // to its own table.
        ITableWriter tableWriter = new TableWriter(xmlWriter, new DataSourceDefinitionSet(dataSourceDefsList));
        LabelSourceWriter labelSourceWriter = new LabelSourceWriter(
            xmlWriter,
            idGenerator,
            new IDGenerator("name"),
            new CommonWriter(xmlWriter),
            tableWriter,
            new StyleWriter(xmlWriter)
        );

        // The write order matches the order read expects: root attributes, connection set, data
        // source definitions, then the label source.
        xmlWriter.writeStartElement("NamedLabelSource", "http://www.zalberio.com/mxp");
        m_resourceSupport.writeRootElementAttributes(xmlWriter);
        // Connections and definitions are written with REFERENCE handling for named resources.
        MWSWriter.writeConnectionSet(xmlWriter, connections, NamedResourceHandling.REFERENCE);
        MWSWriter.writeDataSourceDefinitionList(xmlWriter, Collections.singletonList(dsDef), null, NamedResourceHandling.REFERENCE);
        labelSourceWriter.write(resource);

        xmlWriter.writeEndElement();
    }
}
