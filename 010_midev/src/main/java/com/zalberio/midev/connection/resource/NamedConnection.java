package com.zalberio.midev.connection.resource;

import com.zalberio.midev.data.Connection;
import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.data.IDataSource;
import com.zalberio.midev.data.IDataSourceDefinition;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.mws.DataProviderHandlerException;
import com.zalberio.midev.xml.mws.MWSConnectionDefinition;
import com.zalberio.midev.xml.mws.MWSDataSourceReaderRegistry;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderUtilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * Content Management Enabled version of a connection.
 */
public class NamedConnection implements IConnection,
    INamedResource<IConnection>,
    IReferenceResolver {

  /** The identifier xpath expression. */
  private static final XPathExpression IDENTIFIER_XPATH =
      ResourceSupport.createIdentifier("/*[local-name()='NamedConnection' and " +
          "namespace-uri()='http://www.zalberio.com/mxp']");


  /** Resource Support Instance. */
  private final ResourceSupport<IConnection> m_resourceSupport;


  /** Default Constructor. */
  public NamedConnection() {
    m_resourceSupport = new ResourceSupport<IConnection>(this, this, this);
  }

  /**
   * Creates an instance from a IConnection.
   * Used for resource creation.
   * @param connection The connection to wrap.
   * @param path The path to use.
   */
  public NamedConnection(final IConnection connection, final String path) {
    m_resourceSupport = new ResourceSupport<IConnection>(this, this, connection, path, this);
  }

  /**
   * Creates an instance from a content string.
   * Used for resource creation.
   * @param content The content xml to wrap.
   * @param path The path to use.
   */
  public NamedConnection(final String content, final String path) {
    m_resourceSupport = new ResourceSupport<IConnection>(this, this, content, path, this);
  }

  /**
   * Copy constructor.
   * @param toCopy The connection to copy.
   * Used to get a copy
   * @see #getCopy()
   */
  private NamedConnection(final NamedConnection toCopy) {
    // The copy gets whatever toCopy's support returns from getCopy, not toCopy's own field.
    m_resourceSupport = toCopy.m_resourceSupport.getCopy();
  }

  @Override
  public NamedConnection getCopy() {
    return new NamedConnection(this);
  }

  @Override
  public boolean isModified() {
    return isModified(null);
  }

  @Override
  public boolean isModified(final Session session) {
    // A connection also counts as modified when its data source has been closed, even if the
    // stored content has not changed.
    if (m_resourceSupport.isModified(session)) {
      return true;
    } else {
      // check if datasource has been closed
      final IDataSource dataSource = m_resourceSupport.getResource().getDataSource();
      if (dataSource.isClosed()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public IConnection read(final IXmlReader xmlReader, final TableDepot tableDepot) {
    // Stays null, and null is returned, unless the reader is at a NamedConnection start element in
    // the mxp namespace. The table depot is not used.
    IConnection connection = null;

    if (xmlReader.isStartElement("NamedConnection", "http://www.zalberio.com/mxp")) {
      // read new named connection schema
      String inner = xmlReader.readInnerXml();
      IXmlReader innerXmlReader = XmlReaderUtilities.getReader(inner);
      try {
        // this is to attempt to read the new connection name/definition object
        final MWSConnectionDefinition connDefinition =
            MWSDataSourceReaderRegistry.readConnectionDefinition(innerXmlReader);
        // The connection takes its name and data source definition from the parsed connection
        // definition.
        connection = new Connection(connDefinition.getName(), connDefinition.getDataSourceDefinition());

      } catch (DataProviderHandlerException exp) {
        // A fresh reader is needed because the failed attempt has already moved through the first
        // one.
        innerXmlReader = XmlReaderUtilities.getReader(inner);
        // if unable to read the new connection object, try to read it as the previous connection xml
        connection = MWSDataSourceReaderRegistry.readConnection(innerXmlReader);
      }
    }
    return connection;
  }

  @Override
  public void write(final IConnection resource, final IXmlWriter xmlWriter) {
    // Order matters: the version attribute and the gml prefix must be written while the start
    // element is still open, before the connection content, and the element is closed last.
    xmlWriter.writeStartElement("xmlns", "NamedConnection", "http://www.zalberio.com/mxp");
    // Tags the output with the named-resource schema version that this class writes.
    xmlWriter.writeAttributeString("version", "MXP_NamedResource_1_5");
    xmlWriter.writeNamespacePrefixDefinition("gml", "http://www.opengis.net/gml");
    MWSDataSourceReaderRegistry.writeConnection(xmlWriter, resource);
    xmlWriter.writeEndElement();
  }

  @Override
  public void updateTo(final Node nodeToUpdate) {
    m_resourceSupport.updateTo(nodeToUpdate);
  }

  @Override
  public String getTypeCND() {
    return m_resourceSupport.getTypeCND();
  }

  @Override
  public void loadFrom(final Node node, final TableDepot tableDepot) {
    m_resourceSupport.loadFrom(node, tableDepot);
  }

  @Override
  public void saveTo(final Node parent) {
    m_resourceSupport.saveTo(parent);
  }

  /**
   * Gets the unique Id.
   * The Id is a repository specific reference to the resource. In the case of content in a
   * JCR Respoitory, the Id is the JCR UUID.
   * @return unique Id.
   */
  public String getId() {
    return m_resourceSupport.getId();
  }

  /**
   * Gets the path of the resource.
   * @return resource path
   */
  public String getPath() {
    return m_resourceSupport.getPath();
  }

  /**
   * Gets the resource type.
   * @return resource type
   */
  public String getType() {
    return m_resourceSupport.getType();
  }

  /**
   * Gets the date that the resource was last modified.
   * @return last modified date or null
   */
  public Calendar getLastModified() {
    return m_resourceSupport.getLastModified();
  }

  @Override
  public String getName() {
    return m_resourceSupport.getResource().getName();
  }

  @Override
  public IDataSourceDefinition getDataSourceDefinition() {
    return m_resourceSupport.getResource().getDataSourceDefinition();
  }

  @Override
  public IDataSource getDataSource() {
    return m_resourceSupport.getResource().getDataSource();
  }

  public String getType(final Document doc) {
    return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
  }

  public String getContent() {
    return m_resourceSupport.getContent();
  }

  @Override
  public NamedConnection newInstance(final String content, final String path) {
    return new NamedConnection(content, path);
  }

  @Override
  public List<String> parseReferences(final String xmlcontent) {
    return m_resourceSupport.parseReferences(xmlcontent);
  }
}
