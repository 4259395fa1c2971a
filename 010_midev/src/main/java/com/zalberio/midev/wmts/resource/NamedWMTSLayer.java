/*
 * Wraps a WMTS layer definition as a named resource that is stored in a JCR repository. Storage,
 * copying, change tracking, content and type detection are all handed to a ResourceSupport. This
 * class supplies the XML read and write steps and reference parsing for that support. Saving or
 * updating first lets the support write the node, then records the layer identifier as a string
 * property on that node's content node. The property can only be set after that write, because the
 * save path looks the node up by id.
 */
package com.zalberio.midev.wmts.resource;

import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.IXMLResource;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.wmts.layer.IWMTSLayer;
import com.zalberio.midev.wmts.layer.WMTSLayer;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

public final class NamedWMTSLayer implements IWMTSLayer, INamedResource<IWMTSLayer>, IReferenceResolver {
  static final String NAMESPACE = "http://www.zalberio.com/midev/service/wmts/resource/v1";
  static final String NAMESPACE_OWS = "http://www.opengis.net/ows/1.1";

  public static final String PROPERTY_NAME_IDENTIFIER = "mi:wmtsLayerIdentifier";

  /**
   * Matches only a document whose root element has the local name NamedWMTSLayer in NAMESPACE.
   * getType(Document) passes this expression to the support to recognise such documents.
   */
  private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport
    .createIdentifier("/*[local-name()='NamedWMTSLayer' and namespace-uri()='"+NAMESPACE+"']");

  private final ResourceSupport<IWMTSLayer> m_resourceSupport;

  public NamedWMTSLayer(ResourceSupport<IWMTSLayer> resourceSupport) {
    m_resourceSupport = resourceSupport;
  }

  public NamedWMTSLayer() {
    // This instance fills every object argument, so the support has no collaborator other than
    // this wrapper.
    m_resourceSupport = new ResourceSupport<IWMTSLayer>(this, this, this);
  }

  public NamedWMTSLayer(String content, String name)  {
    m_resourceSupport = new ResourceSupport<IWMTSLayer>(this, this, content, name, this);
  }

  public NamedWMTSLayer(IWMTSLayer definition, String name) {
    m_resourceSupport = new ResourceSupport<IWMTSLayer>(this, this, definition, name, this);
  }

  public IWMTSLayer getResource() {
    return m_resourceSupport.getResource();
  }

  private NamedWMTSLayer(NamedWMTSLayer toCopy) {
    // The copy gets the support's own getCopy result rather than the same support reference, so
    // the two wrappers do not share one field value.
    m_resourceSupport = toCopy.m_resourceSupport.getCopy();
  }

  @Override
  public ICacheableResource getCopy() {
    return new NamedWMTSLayer(this);
  }

  @Override
  public boolean isModified(Session session) {
    return m_resourceSupport.isModified(session);
  }

  public boolean isModified() {
    return isModified(null);
  }

  @Override
  public String getNamedTilePath() {
    return m_resourceSupport.getResource().getNamedTilePath();
  }

  @Override
  public String getIdentifier() {
    return m_resourceSupport.getResource().getIdentifier();   
  }

  @Override
  public String getTitle() {
    return m_resourceSupport.getResource().getTitle();  
  }

  public String getType(Document doc) {
    return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
  }

  public IXMLResource newInstance(String content, String name) {
    return new NamedWMTSLayer(content, name);
  }

  public String getContent() {
    return m_resourceSupport.getContent();
  }

  public String getTypeCND() {
    return m_resourceSupport.getTypeCND();
  }

  public void loadFrom(Node node, TableDepot tableDepot) {
    m_resourceSupport.loadFrom(node, tableDepot);
  }

  @Override
  public IWMTSLayer read(IXmlReader xmlReader, TableDepot tableDepot) {
    return NamedWMTSLayerReader.read(xmlReader);
  }

  @Override
  public void write(IWMTSLayer resource, IXmlWriter xmlWriter) {
    NamedWMTSLayerWriter.write(resource, xmlWriter);
  }

  public void updateTo(Node nodeToUpdate) {
    m_resourceSupport.updateTo(nodeToUpdate);
    // Properties are written after the support update, so the identifier is read from the resource
    // as the support now holds it.
    setProperties(nodeToUpdate);
  }

  public void saveTo(Node parent) {
    m_resourceSupport.saveTo(parent);
    // The node saved by the support is found again as the child of parent named by getId(). That
    // child must exist after saveTo, or there is no node to set the property on.
    setProperties(JCRUtilities.getChildNode(parent, getId()));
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

  public Calendar getLastModified() {
    return m_resourceSupport.getLastModified();
  }

  @Override
  public List<String> parseReferences(String xmlcontent) {
    return m_resourceSupport.parseReferences(xmlcontent);
  }

  // Stores the layer identifier as a searchable property on the content node.
  private void setProperties(Node nodeToUpdate) {
    // The cast accepts only the concrete WMTSLayer class. Any other IWMTSLayer implementation held
    // by the support raises ClassCastException here.
    WMTSLayer wmtsLayer = (WMTSLayer)getResource();
    JCRUtilities.setStringPropertyOnContentNode(nodeToUpdate, PROPERTY_NAME_IDENTIFIER, wmtsLayer.getIdentifier());
  }

}
