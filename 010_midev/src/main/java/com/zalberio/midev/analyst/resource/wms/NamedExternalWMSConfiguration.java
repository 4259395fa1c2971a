package com.zalberio.midev.analyst.resource.wms;

import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.IXMLResource;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * External WMS Data Source Configuration
 */
public final class NamedExternalWMSConfiguration implements IExternalWMSConfiguration,
    INamedResource<IExternalWMSConfiguration>,
    IReferenceResolver {


  /** Identifier xpath. */
  private static final XPathExpression IDENTIFIER_XPATH =
      ResourceSupport.createIdentifier("/*[local-name()='NamedExternalWMSConfiguration' and " +
          "namespace-uri()='http://www.zalberio.com/mxp']");

  /** Resource support implementation. */
  private final ResourceSupport<IExternalWMSConfiguration> m_resourceSupport;

  /**
   * Creates an instance with a specified ResourceSupport.
   * @param resourceSupport resource support implementation
   */
  public NamedExternalWMSConfiguration(final ResourceSupport<IExternalWMSConfiguration> resourceSupport) {
    // The given support object is used as is; nothing here ties it back to this instance.
    m_resourceSupport = resourceSupport;
  }

  /** Default constructor. */
  public NamedExternalWMSConfiguration() {
    // Passes this instance in each of the support object's callback roles, so the read, write and
    // parseReferences methods below are the ones it is handed.
    m_resourceSupport = new ResourceSupport<IExternalWMSConfiguration>(this, this, this);
  }

  /**
   * Creates an instance from XML content.
   * @param content xml content
   * @param path resource path
   */
  public NamedExternalWMSConfiguration(final String content, final String path) {
    m_resourceSupport = new ResourceSupport<IExternalWMSConfiguration>(this, this, content, path, this);
  }

  /**
   * Creates an instance from a resource and the path.
   * @param resource to copy
   * @param path resource path
   */
  public NamedExternalWMSConfiguration(final IExternalWMSConfiguration resource, final String path) {
    m_resourceSupport = new ResourceSupport<IExternalWMSConfiguration>(this, this, resource, path, this);
  }

  /**
   * Copy constructor.
   * @param toCopy instance to copy
   */
  private NamedExternalWMSConfiguration(final NamedExternalWMSConfiguration toCopy) {
    // The copy gets whatever toCopy's support returns from getCopy, not toCopy's own field.
    m_resourceSupport = toCopy.m_resourceSupport.getCopy();
  }

  public IExternalWMSConfiguration getResource() {
    return m_resourceSupport.getResource();
  }

  @Override
  public ICacheableResource getCopy() {
    // Returns a new wrapper built by the private copy constructor, never this instance.
    return new NamedExternalWMSConfiguration(this);
  }

  @Override
  public boolean isModified(final Session session) {
    return m_resourceSupport.isModified(session);
  }

  @Override
  public boolean isModified() {
    // Same check as isModified(Session) with a null session.
    return isModified(null);
  }

  @Override
  public String getType(final Document doc) {
    // Recognises this type by a root element named NamedExternalWMSConfiguration in the mxp
    // namespace; other roots are left to the support object.
    return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
  }

  @Override
  public IXMLResource newInstance(final String content, final String path) {
    return new NamedExternalWMSConfiguration(content, path);
  }

  @Override
  public String getContent() {
    return m_resourceSupport.getContent();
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
  public IExternalWMSConfiguration read(final IXmlReader xmlReader, final TableDepot tableDepot) {
    // The table depot is not used; only the XML reader feeds the configuration.
    return ExternalWMSConfigurationReader.read(xmlReader);
  }

  @Override
  public void write(final IExternalWMSConfiguration resource, final IXmlWriter xmlWriter) {
    ExternalWMSConfigurationWriter.write(resource, xmlWriter);
  }

  @Override
  public void updateTo(final Node nodeToUpdate) {
    m_resourceSupport.updateTo(nodeToUpdate);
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
  public List<String> parseReferences(final String xmlcontent) {
    return m_resourceSupport.parseReferences(xmlcontent);
  }

  @Override
  public WebMappingService getWebMappingService() {
    // Each of these getters asks the support object for the resource on every call; no value is
    // kept here.
    return m_resourceSupport.getResource().getWebMappingService();
  }

  @Override
  public IAuthentication getAuthentication() {
    return m_resourceSupport.getResource().getAuthentication();
  }

  @Override
  public Envelope getEnvelope() {
    return m_resourceSupport.getResource().getEnvelope();
  }
}
