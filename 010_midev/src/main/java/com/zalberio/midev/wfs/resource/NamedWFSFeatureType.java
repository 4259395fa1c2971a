/*
 * Wraps a WFS feature type as a named repository resource, forwarding each feature-type getter to
 * the WFSFeatureType held by a ResourceSupport helper. When the type is saved or updated, it also
 * writes its name, namespace URI and namespace prefix as string properties on the node's content.
 * The static valueOf lookups then find a node again with a JCR XPath query on those properties.
 * read and write convert between a NamedFeatureType XML element in the mxp namespace and a
 * WFSFeatureType, going through FeatureType, IOUtils and Converters. The two-argument isModified
 * also consults the feature type's table, so a change to the table marks the feature type as
 * modified.
 */
package com.zalberio.midev.wfs.resource;

import com.zalberio.midev.data.ITable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.repository.utils.RepositoryUtilities;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.service.wfs.configuration.FeatureType;
import com.zalberio.midev.table.resource.NamedTable;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.wfs.config.Converters;
import com.zalberio.midev.wfs.config.IOUtils;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSColumnDefinition;
import com.zalberio.midev.wfs.config.WFSFeatureType;
import com.zalberio.midev.wfs.config.WFSNamespaceDefinition;
import com.zalberio.midev.wfs.config.WFSResourceProvider;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

public final class NamedWFSFeatureType implements IWFSFeatureType, INamedResource<WFSFeatureType>, IReferenceResolver
{
    /**
     * Matches a root NamedFeatureType element in the mxp namespace by local name and namespace
     * URI, so any prefix matches; getType(Document) uses it.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier("/*[local-name()='NamedFeatureType' and namespace-uri()='http://www.zalberio.com/mxp']");
    /**
     * One provider shared by all instances and handed to Converters in read.
     */
    private static final WFSResourceProvider RESOURCE_PROVIDER = new WFSResourceProvider();
    /**
     * Stored on the content node by setProperties and queried under jcr:content by search; the
     * namespace URI and prefix properties below work the same way.
     */
    private static final String PROPERTY_NAME = "mi:wfsFeatureTypeName";
    private static final String PROPERTY_NAMESPACE_URI = "mi:wfsFeatureTypeNamespaceURI";
    private static final String PROPERTY_NAMESPACE_PREFIX = "mi:wfsFeatureTypeNamespacePrefix";
    private final ResourceSupport<WFSFeatureType> m_support;

    public NamedWFSFeatureType()
    {
        super();
        m_support = new ResourceSupport<>(this, this, this);
    }

    public NamedWFSFeatureType(final WFSFeatureType featureType, final String name)
    {
        super();
        m_support = new ResourceSupport<>(this, this, featureType, name, this);
    }

    private NamedWFSFeatureType(final NamedWFSFeatureType toCopy)
    {
        super();
        m_support = toCopy.m_support.getCopy();
    }

    /**
     * Private, so it is reached only through newInstance, which builds an instance from XML text.
     */
    private NamedWFSFeatureType(final String content, final String name)
    {
        super();
        m_support = new ResourceSupport<>(this, this, content, name, this);
    }

    public ITable getTable()
    {
        return m_support.getResource().getTable();
    }

    public String getName()
    {
        return m_support.getResource().getName();
    }

    public String getTitle()
    {
        return m_support.getResource().getTitle();
    }

    public String getAbstract()
    {
        return m_support.getResource().getAbstract();
    }

    public List<String> getKeywords()
    {
        return m_support.getResource().getKeywords();
    }

    public Code getSRS()
    {
        return m_support.getResource().getSRS();
    }

    public List<String> getOperations()
    {
        return m_support.getResource().getOperations();
    }

    public Envelope getLatLongBoundingBox()
    {
        return m_support.getResource().getLatLongBoundingBox();
    }

    public String getResourceURL()
    {
        return m_support.getResource().getResourceURL();
    }

    public WFSNamespaceDefinition getNamespace()
    {
        return m_support.getResource().getNamespace();
    }

    public List<WFSColumnDefinition> getColumns()
    {
        return m_support.getResource().getColumns();
    }

    public WFSColumnDefinition getColumnDefinitionByName(String name)
    {
        return m_support.getResource().getColumnDefinitionByName(name);
    }

    public boolean shouldWriteFeatureBounds()
    {
        return m_support.getResource().shouldWriteFeatureBounds();
    }

    @Override
    public NamedWFSFeatureType getCopy()
    {
        return new NamedWFSFeatureType(this);
    }

    @Override
    public boolean isModified(final Session session)
    {
        // Unlike the no-argument overload, this one rejects a null session at once with a
        // NullPointerException carrying this message.
        Objects.requireNonNull(session, "Specified session cannot be null.");
        if (m_support.isModified(session))
        {
            return true;
        }
        // Reached only when the helper reports no change; the table is cast to NamedTable, so a
        // table of any other type makes this throw ClassCastException.
        return ((NamedTable) getTable()).isModified(session);
    }

    public void updateTo(final Node nodeToUpdate)
    {
        // The helper updates the node first, then the lookup properties are rewritten from the
        // current name and namespace so queries see the new values.
        m_support.updateTo(nodeToUpdate);
        setProperties(nodeToUpdate);
    }

    public String getType(final Document doc)
    {
        return m_support.getType(doc, IDENTIFIER_XPATH);
    }

    @Override
    public NamedWFSFeatureType newInstance(final String content, final String name)
    {
        return new NamedWFSFeatureType(content, name);
    }

    public String getContent()
    {
        return m_support.getContent();
    }

    public String getTypeCND()
    {
        return m_support.getTypeCND();
    }

    public void loadFrom(final Node node, final TableDepot tableDepot)
    {
        m_support.loadFrom(node, tableDepot);
    }

    public void saveTo(final Node parent)
    {
        m_support.saveTo(parent);
        // The helper must create the child first; the child named by getId is then looked up under
        // the parent to receive the lookup properties.
        setProperties(JCRUtilities.getChildNode(parent, getId()));
    }

    public String getId()
    {
        return m_support.getId();
    }

    public String getPath()
    {
        return m_support.getPath();
    }

    public String getType()
    {
        return m_support.getType();
    }

    public Calendar getLastModified()
    {
        return m_support.getLastModified();
    }

    @Override
    public WFSFeatureType read(final IXmlReader r, final TableDepot t)
    {
        // Expects the wrapper element written by write, reads the FeatureType inside it, and then
        // consumes the closing tag.
        r.readStartElement("NamedFeatureType", "http://www.zalberio.com/mxp");
        FeatureType ft = IOUtils.read(r);
        r.readEndElement();
        // The shared provider is passed with a null first argument; valueOf turns the parsed
        // FeatureType into the resource object.
        Converters converters = new Converters(null, RESOURCE_PROVIDER);
        return converters.valueOf(ft);
    }

    @Override
    public void write(final WFSFeatureType wfsFeatureType, final IXmlWriter xmlWriter)
    {
        FeatureType featureType = Converters.toFeatureType(wfsFeatureType);
        // Mirrors read: the FeatureType is wrapped in a NamedFeatureType element in the mxp
        // namespace.
        xmlWriter.writeStartElement("xmlns", "NamedFeatureType", "http://www.zalberio.com/mxp");
        IOUtils.write(featureType, xmlWriter);
        xmlWriter.writeEndElement();
    }

    @Override
    public List<String> parseReferences(final String xmlcontent)
    {
        return m_support.parseReferences(xmlcontent, "<ResourcePath>", "</ResourcePath>");
    }

    public boolean isModified()
    {
        return m_support.isModified();
    }

    /**
     * Gets the NamedWFSFeatureType for the specified qualified name.
     *
     * @param session the session containing the WFS feature type resource.
     * @param featureTypeName the qualified name of the WFS feature type.
     *
     * @return the WFS feature type if found.
     * @throws IllegalStateException if multiple NamedWFSFeatureType were found for the
     * specified name.
     */
    public static Optional<NamedWFSFeatureType> valueOf(final Session session,
            final QName featureTypeName)
    {
        // The session is checked here and again in search.
        ArgumentValidator.assertNotNullReference("session", session);
        final String namespaceURI = featureTypeName.getNamespaceURI();
        final String name = featureTypeName.getLocalPart();
        return search(session, name, PROPERTY_NAMESPACE_URI, namespaceURI,
                () -> new IllegalStateException("Multiple feature types found for specified name: "
                        + name));
    }

    /**
     * Gets the NamedWFSFeatureType for the specified local name and prefix.
     *
     * @param session the session containing the WFS feature type resource.
     * @param localName the local name of the feature type.
     * @param prefix a non-empty string.
     *
     * @return the WFS feature type if found.
     * @throws IllegalStateException if multiple NamedWFSFeatureType were found for the
     * specified name and prefix.
     */
    public static Optional<NamedWFSFeatureType> valueOf(final Session session,
            final String localName, final String prefix)
    {
        // A null or empty prefix fails here before any query runs; the session and local name are
        // checked inside search.
        ArgumentValidator.assertNotEmptyString(prefix, "prefix");
        return search(session, localName, PROPERTY_NAMESPACE_PREFIX, prefix,
                () -> new IllegalStateException("Multiple feature types found for specified" +
                        " name and prefix: " + localName + ", " + prefix));
    }

    private static Optional<NamedWFSFeatureType> search(final Session session, final String name,
            final String secondaryPropertyName, final String secondaryPropertyValue,
            final Supplier<IllegalStateException> supplier)
    {
        ArgumentValidator.assertNotNullReference("session", session);
        ArgumentValidator.assertNotEmptyString(name, "name");
        // Both values are escaped before they go between single quotes in the query, so a quote
        // inside a name cannot end the literal early.
        final String escapedName = RepositoryUtilities.escapeXPathLiteral(name);
        final String escapedSecondaryFilter = RepositoryUtilities
                .escapeXPathLiteral(secondaryPropertyValue);
        // For name roads and the URI property this yields //element(*,
        // mi:NamedWFSFeatureType)[jcr:content/mi:wfsFeatureTypeName='roads' and
        // jcr:content/mi:wfsFeatureTypeNamespaceURI='…'].
        final String xpath = "//element(*, mi:NamedWFSFeatureType)[jcr:content/" + PROPERTY_NAME +
                "='" + escapedName + "' and jcr:content/" + secondaryPropertyName + "='" +
                escapedSecondaryFilter + "']";
        final NodeIterator nodeIterator = JCRUtilities.searchNodes(session.getJCRSession(), xpath);
        // No hits gives an empty Optional, one hit is loaded and returned, and two or more make
        // the caller's supplier produce the exception; only the first two nodes are ever read.
        if (!nodeIterator.hasNext())
        {
            return Optional.empty();
        }
        final Node node = nodeIterator.nextNode();
        if (nodeIterator.hasNext())
        {
            throw supplier.get();
        }
        final NamedWFSFeatureType namedWFSFeatureType = new NamedWFSFeatureType();
        // Each loaded result gets its own new TableDepot.
        namedWFSFeatureType.loadFrom(node, new TableDepot());
        return Optional.of(namedWFSFeatureType);
    }

    private void setProperties(final Node nodeToUpdate)
    {
        // getNamespace() must return a non-null value here, since its URI and prefix are both
        // read.
        final WFSFeatureType wfsFeatureType = m_support.getResource();
        JCRUtilities.setStringPropertyOnContentNode(nodeToUpdate, PROPERTY_NAME, wfsFeatureType.getName());
        JCRUtilities.setStringPropertyOnContentNode(nodeToUpdate, PROPERTY_NAMESPACE_URI,
                wfsFeatureType.getNamespace().getUri());
        JCRUtilities.setStringPropertyOnContentNode(nodeToUpdate, PROPERTY_NAMESPACE_PREFIX,
                wfsFeatureType.getNamespace().getPrefix());
    }
}
