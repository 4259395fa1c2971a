/*
 * NamedTable makes a stored data source definition usable as an ITable. It keeps the definition in
 * a ResourceSupport and passes table operations through to the table that definition currently
 * holds. Identity, path, content, copying, equality and loading or saving to JCR nodes are handed
 * to that ResourceSupport, which receives this object in several roles. read and write convert
 * between the definition and a NamedDataSourceDefinition XML document. After each save or update,
 * setProperties re-reads the stored XML and copies searchable properties onto the node; isModified
 * combines the resource, connection and table state.
 */
package com.zalberio.midev.table.resource;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.data.CursorProperties;
import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.data.IDataSourceTable;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.data.ITableDefinition;
import com.zalberio.midev.data.ITableMetadata;
import com.zalberio.midev.data.InsertResponse;
import com.zalberio.midev.data.LegendMetadata;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureCollection;
import com.zalberio.midev.feature.IFeatureIterator;
import com.zalberio.midev.feature.IKey;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.language.IDelete;
import com.zalberio.midev.language.IInsert;
import com.zalberio.midev.language.ISearch;
import com.zalberio.midev.language.IUpdate;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.nodeproperty.NodePropertyRegistry;
import com.zalberio.midev.nodeproperty.SearchableProperty;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.IDGenerator;
import com.zalberio.midev.xml.mws.DataProviderHandlerException;
import com.zalberio.midev.xml.mws.DataSourceDefinitionEx;
import com.zalberio.midev.xml.mws.DataSourceDefinitionSet;
import com.zalberio.midev.xml.mws.ITableWriter;
import com.zalberio.midev.xml.mws.MWSDataSourceDefinition;
import com.zalberio.midev.xml.mws.MWSNamedDataSourceDefinition;
import com.zalberio.midev.xml.mws.MWSWriter;
import com.zalberio.midev.xml.mws.NamedResourceHandling;
import com.zalberio.midev.xml.mws.TableWriter;
import com.zalberio.midev.xml.mws.Utilities;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderImpl;
import com.zalberio.midev.xml.read.XmlReaderUtilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

public final class NamedTable implements ITable, INamedResource<DataSourceDefinitionEx>, IReferenceResolver {
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // constants
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier(
            "/*[local-name()='NamedDataSourceDefinition' and namespace-uri()='http://www.zalberio.com/mxp']");

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // constructors
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Creates an empty NamedTable whose resource is supplied later.
     */
    public NamedTable() {
        // No definition is given here, so until loadFrom or another path supplies one, the table
        // methods have nothing to forward to.
        m_resourceSupport = new ResourceSupport<>(this, this, this);
    }

    /**
     * Creates a NamedTable from a data source definition created for the given table.
     *
     * @param table
     *         the table to make a NamedTable from
     * @param name
     *         the name of the resource
     */
    public NamedTable(final ITable table, final String name) {
        // The definition is derived from the supplied table using a fresh IDGenerator created on
        // each call, so two NamedTables built from tables share no generator state.
        m_resourceSupport = new ResourceSupport<>(this, this,
                Utilities.createDataSourceDefinitionForTable(table, new IDGenerator("id")), name, this);
    }

    /**
     * Creates a NamedTable from a DataSourceDefinitionEx, with the specified name.
     *
     * @param dataSourceDef
     *         ref dataSourceDefinitionEx
     * @param name
     *         the name of the resource
     */
    public NamedTable(final DataSourceDefinitionEx dataSourceDef, final String name) {
        // The definition object is handed to ResourceSupport as it is, together with the resource
        // name.
        m_resourceSupport = new ResourceSupport<>(this, this, dataSourceDef, name, this);
    }

    /**
     * Creates a NamedTable from a DataSourceDefinitionEx serialised as xml
     *
     * @param content
     *         the DataSourceDefinitionEx xml
     * @param name
     *         the name of the resource
     */
    public NamedTable(final String content, final String name) {
        // The XML string goes to ResourceSupport as is; newInstance also uses this constructor to
        // rebuild a NamedTable from stored content.
        m_resourceSupport = new ResourceSupport<>(this, this, content, name, this);
    }

    /**
     * Creates a copy of the NamedTable.
     *
     * @param toCopy
     *         the object to copy
     */
    private NamedTable(final NamedTable toCopy) {
        // What the copy shares with the source depends entirely on ResourceSupport.getCopy.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ITable implementation
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public ICursor search(final ISearch search) {
        // Each call looks the table up again through getResource().getTable(), so it always acts
        // on whatever table the current definition holds rather than a cached reference.
        return m_resourceSupport.getResource().getTable().search(search);
    }

    @Override
    public ICursor search(final ISearch search, final Map<CursorProperties, Object> cursorProperties) {
        return m_resourceSupport.getResource().getTable().search(search, cursorProperties);
    }

    @Override
    public ITableMetadata getMetadata() {
        return m_resourceSupport.getResource().getTable().getMetadata();
    }

    @Override
    public IFeatureIterator iterator() {
        return m_resourceSupport.getResource().getTable().iterator();
    }

    /**
     * The key returned by insert is discarded; callers that need it must call insert directly.
     */
    public void add(final IFeature feature) {
        insert(feature);
    }

    /**
     * Goes through the collection insert, so any per-feature keys are dropped here as well.
     */
    public void addAll(final IFeatureCollection featureCollection) {
        insert(featureCollection);
    }

    @Override
    public void remove(final IFeature feature) {
        this.m_resourceSupport.getResource().getTable().remove(feature);
    }

    @Override
    public void removeAll(final IFeatureCollection featureCollection) {
        this.m_resourceSupport.getResource().getTable().removeAll(featureCollection);
    }

    @Override
    public void clear() {
        this.m_resourceSupport.getResource().getTable().clear();
    }

    @Override
    public boolean isTransient() {
        return this.m_resourceSupport.getResource().getTable().isTransient();
    }

    @Override
    public boolean isReadOnly() {
        return this.m_resourceSupport.getResource().getTable().isReadOnly();
    }

    @Override
    public IExpression resolve(final IExpression expression) {
        return this.m_resourceSupport.getResource().getTable().resolve(expression);
    }

    @Override
    public IDataSourceTable getBaseTable() {
        return m_resourceSupport.getResource().getTable().getBaseTable();
    }

    @Override
    public ITableDefinition getDefinition() {
        return m_resourceSupport.getResource().getTable().getDefinition();
    }

    @Override
    public Map<String, Object> getSessionProperties() {
        return this.m_resourceSupport.getResource().getTable().getSessionProperties();
    }

    @Override
    public void close() {
        // Closing the inner table also changes isModified, which reports any closed table as
        // modified.
        m_resourceSupport.getResource().getTable().close();
    }

    @Override
    public boolean isClosed() {
        return this.m_resourceSupport.getResource().getTable().isClosed();
    }

    public String getId() {
        return m_resourceSupport.getId();
    }

    public String getPath() {
        return m_resourceSupport.getPath();
    }

    public String getType() {
        return m_resourceSupport.getType();
    }

    public String getTypeCND() {
        return m_resourceSupport.getTypeCND();
    }

    public Calendar getLastModified() {
        return m_resourceSupport.getLastModified();
    }

    public void loadFrom(final Node parent, final TableDepot tableDepot) {
        m_resourceSupport.loadFrom(parent, tableDepot);
    }

    /**
     * The resource is written under the given parent first, because the child node named by the id
     * exists only afterwards; that child then receives the searchable properties.
     */
    public void saveTo(final Node namedTableParent) {
        m_resourceSupport.saveTo(namedTableParent);
        // Get the jcr node for the content
        setProperties(JCRUtilities.getChildNode(namedTableParent, getId()));
    }

    public void updateTo(final Node namedTableNode) {
        m_resourceSupport.updateTo(namedTableNode);
        // Unlike saveTo, the node already exists and is passed straight to setProperties to
        // refresh its searchable properties.
        setProperties(namedTableNode);
    }

    @Override
    public NamedTable getCopy() {
        return new NamedTable(this);
    }

    @Override
    public boolean isModified() {
        // A null session is passed, so the session-independent modification checks of
        // ResourceSupport and the connection are used.
        return isModified(null);
    }

    @Override
    public boolean isModified(final Session session) {
        // The checks run in order and the first one that finds a change wins; the resource itself
        // is checked before its connection and table.
        if (m_resourceSupport.isModified(session)) {
            return true;
        }
        //
        // Check the connection for changes
        //
        DataSourceDefinitionEx dataSourceDefinition = m_resourceSupport.getResource();
        // A connection that is an ICacheableResource is asked with the session; any other
        // connection is asked without one.
        IConnection connection = dataSourceDefinition.getDataSourceDefinition().getInnerConnection();
        if (connection instanceof ICacheableResource) {
            if (((ICacheableResource) connection).isModified(session)) {
                return true;
            }
        } else if (connection.isModified()) {
            return true;
        }
        //
        // Then a closed table and an underlying table that is ICacheable
        //
        ITable table = dataSourceDefinition.getTable();
        // A closed inner table counts as modified even if nothing else changed.
        if (table.isClosed()) {
            return true;
        }
        IDataSourceTable baseTable = table.getBaseTable();
        // The result is false when the base table is not ICacheable, since only that kind can
        // report its own changes here.
        return (baseTable instanceof ICacheable && ((ICacheable) baseTable).isModified());
    }

    @Override
    public DataSourceDefinitionEx read(final IXmlReader xmlReader, final TableDepot tableDepot) {
        DataSourceDefinitionSet set;
        DataSourceDefinitionEx dataSource;
        // The outer XML is kept as a string so it can be parsed a second time if the first format
        // fails.
        String dsDef = xmlReader.readOuterXml();

        try {
            // First attempt treats the content as a named table definition: the set is built, the
            // table is found by its data set reference id and that table's definition is taken.
            IXmlReader reader = XmlReaderUtilities.getReader(dsDef);
            MWSNamedDataSourceDefinition definition = MapReader.parseNamedTableDefinition(reader);
            set = MapReader.buildDataSourceDefinitionSet(definition, tableDepot, null);
            ITable table = set.getTableByID(definition.getDataSetRefId());
            dataSource = set.get(table);
        } catch (DataProviderHandlerException ex) {
            // Read the content as a data source definition set followed by a data source reference
            IXmlReader reader = XmlReaderUtilities.getReader(dsDef);
            // The first reader has already been consumed, so a new reader starts from the root,
            // then reads a definition set followed by a data source reference, matching the layout
            // that write produces.
            reader.readStartElement("NamedDataSourceDefinition", "http://www.zalberio.com/mxp");
            set = MapReader.parseDataSourceDefinitionSet(reader, tableDepot, null);
            dataSource = set.get(set.parseDataSourceRef(reader));
            reader.readEndElement();
        }

        // When no definition matched, the first one in the set is used; with an empty set,
        // iterator().next() throws NoSuchElementException.
        if (dataSource == null) {
            // fall back to the first definition in the set
            dataSource = (DataSourceDefinitionEx) set.iterator().next();
        }

        return dataSource;
    }

    @Override
    public void write(final DataSourceDefinitionEx resource, final IXmlWriter xmlWriter) {
        // The same one-element list backs both the TableWriter's definition set and the definition
        // list written below, so the table reference resolves against exactly this definition.
        final List<DataSourceDefinitionEx> dataSourceDefsList = Collections.singletonList(resource);
        final ITableWriter tableWriter = new TableWriter(xmlWriter, new DataSourceDefinitionSet(dataSourceDefsList));

        // The root element and its namespace must match IDENTIFIER_XPATH and what read expects at
        // the root; the version attribute and the gml prefix are written before any child content.
        xmlWriter.writeStartElement("xmlns", "NamedDataSourceDefinition", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("version", "MXP_NamedResource_1_5");
        xmlWriter.writeNamespacePrefixDefinition("gml", "http://www.opengis.net/gml");

        // The single connection and then the definition are both written with
        // NamedResourceHandling.REFERENCE.
        MWSWriter.writeConnectionSet(xmlWriter, Collections.singletonList(resource.getConnection()),
                NamedResourceHandling.REFERENCE);

        MWSWriter.writeDataSourceDefinitionList(xmlWriter, dataSourceDefsList, null, NamedResourceHandling.REFERENCE);

        // The table reference comes after the definitions, which is the order the fallback branch
        // of read parses them in.
        tableWriter.writeTableReference(resource.getTable());

        xmlWriter.writeEndElement();
    }

    @Override
    public boolean equals(final Object o) {
        // Equality depends only on the wrapped ResourceSupport, not on the state of the inner
        // table.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NamedTable that = (NamedTable) o;
        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    @Override
    public int hashCode() {
        // Delegates to the same object as equals, so equal NamedTables produce equal hash codes.
        return m_resourceSupport.hashCode();
    }

    public DataSourceDefinitionEx getResource() {
        return m_resourceSupport.getResource();
    }

    @Override
    public LegendMetadata getLegendMetadata(final String columnName, final Envelope metadataMBR) {
        return m_resourceSupport.getResource().getTable().getLegendMetadata(columnName, metadataMBR);
    }

    @Override
    public IKey insert(final IFeature feature) {
        return m_resourceSupport.getResource().getTable().insert(feature);
    }

    @Override
    public List<IKey> insert(final IFeatureCollection features) {
        return m_resourceSupport.getResource().getTable().insert(features);
    }

    @Override
    public List<IKey> insert(final IFeatureCollection features, final int commitSize) {
        return m_resourceSupport.getResource().getTable().insert(features, commitSize);
    }

    @Override
    public int update(final IUpdate update) {
        return m_resourceSupport.getResource().getTable().update(update);
    }

    protected ResourceSupport<DataSourceDefinitionEx> getResourceSupport() {
        return m_resourceSupport;
    }

    public String getType(final Document content) {
        // IDENTIFIER_XPATH matches a root element named NamedDataSourceDefinition in the mxp
        // namespace, the element that write emits, using local-name and namespace-uri so the
        // prefix does not matter.
        return m_resourceSupport.getType(content, IDENTIFIER_XPATH);
    }

    public String getContent() {
        return m_resourceSupport.getContent();
    }

    @Override
    public NamedTable newInstance(final String content, final String name) {
        // Builds the new instance from XML content through the string constructor, leaving this
        // instance unchanged.
        return new NamedTable(content, name);
    }

    @Override
    public List<String> parseReferences(final String xmlcontent) {
        return m_resourceSupport.parseReferences(xmlcontent);
    }

    @Override
    public int delete(IDelete delete) {
        return m_resourceSupport.getResource().getTable().delete(delete);
    }

    @Override
    public InsertResponse insert(IInsert insert) {
        return m_resourceSupport.getResource().getTable().insert(insert);
    }

    // Take the xml content of the node and insert properties for searching
    private void setProperties(Node node) {
        // The node's stored content is turned into a UTF-8 stream, and try-with-resources closes
        // it when parsing ends or fails.
        try (InputStream in = IOUtils.toInputStream(JCRUtilities.getContentData(node), StandardCharsets.UTF_8)) {
            IXmlReader xmlReader = new XmlReaderImpl(in, false);
            MWSNamedDataSourceDefinition mwsdd = MapReader.parseNamedTableDefinition(xmlReader);
            // Get the active data source definition
            MWSDataSourceDefinition active = mwsdd.getActiveDataSourceDefinition();
            List<SearchableProperty> props = NodePropertyRegistry.getJCRNodeProperties(active);
            // A null property list means nothing is written to the node.
            if (props != null) {
                for (SearchableProperty prop : props) {
                    // Single-valued properties are stored as one string; all others are stored as
                    // a string array holding every value.
                    if (prop.hasSingleValue()) {
                        JCRUtilities.setStringPropertyOnContentNode(node, prop.getPropertyName(),
                                prop.getPropertyValue());
                    } else {
                        // The array is sized to the value list, so toArray fills it in place and
                        // returns that same array.
                        String[] values = new String[prop.getPropertyValues().size()];
                        values = prop.getPropertyValues().toArray(values);
                        JCRUtilities.setStringArrayPropertyOnContentNode(node, prop.getPropertyName(), values);
                    }
                }
            }
        } catch (Exception eIO) {
            // ignore any exceptions
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // instance members
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private final ResourceSupport<DataSourceDefinitionEx> m_resourceSupport;

}
