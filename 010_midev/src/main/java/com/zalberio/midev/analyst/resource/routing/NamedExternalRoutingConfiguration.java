/*
 * Wraps an IExternalRoutingConfiguration as a named repository resource and hands storage,
 * copying, content and modification tracking to a ResourceSupport. Every routing getter forwards
 * to the resource the support currently holds. The constructors choose where the definition comes
 * from: XML content with a name, a ready definition with a name, an empty support, or a support
 * the caller supplies. Each support built here is given this object. read and write delegate to
 * ExternalRoutingConfigurationReader and ExternalRoutingConfigurationWriter.
 */
package com.zalberio.midev.analyst.resource.routing;

import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.Option;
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
 * Defines an external routing configuration resource.
 */
public final class NamedExternalRoutingConfiguration
	implements IExternalRoutingConfiguration, INamedResource<IExternalRoutingConfiguration>, IReferenceResolver {

	/**
	 * Matches a document whose root element is NamedExternalRoutingConfiguration in the mxp
	 * namespace, whatever its prefix. getType(Document) tests documents with it.
	 */
	private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier("/*[local-name()='NamedExternalRoutingConfiguration' and namespace-uri()='http://www.zalberio.com/mxp']");

	private final ResourceSupport<IExternalRoutingConfiguration> m_resourceSupport;
	
	/**
	 * Constructs an instance from a pre-populated resource support.
	 * @param resourceSupport
	 */
	public NamedExternalRoutingConfiguration(ResourceSupport<IExternalRoutingConfiguration> resourceSupport) {
		// No copy is made, so this instance shares the support object with the caller.
		m_resourceSupport = resourceSupport;
	}
	
	/**
	 * No-args constructor.
	 */
	public NamedExternalRoutingConfiguration() {
		m_resourceSupport = new ResourceSupport<IExternalRoutingConfiguration>(this, this, this);
	}
	
	/**
	 * Constructs an instance of the concrete class, from a name and content
	 * @param content The XML definition of the configuration
	 * @param name The name of the configuration
	 */
	public NamedExternalRoutingConfiguration(String content, String name) {
		m_resourceSupport = new ResourceSupport<IExternalRoutingConfiguration>(this, this, content, name, this);
	}
	
	/**
	 * Constructs an instance of the concrete class, from an user-implemented definition and name
	 * @param definition The definition of the configuration
	 * @param name The name of the configuration
	 */
	public NamedExternalRoutingConfiguration(IExternalRoutingConfiguration definition, String name) {
		m_resourceSupport = new ResourceSupport<IExternalRoutingConfiguration>(this, this, definition, name, this);
	}

	/**
	 * Constructs an instance of the concrete class, from another instance (i.e. a copy constructor).
	 * @param toCopy The instance to copy.
	 */
	private NamedExternalRoutingConfiguration(NamedExternalRoutingConfiguration toCopy) {
		// The copy gets the support returned by getCopy rather than sharing the field of toCopy.
		m_resourceSupport = toCopy.m_resourceSupport.getCopy();
	}
	
	public IExternalRoutingConfiguration getResource() {
		return m_resourceSupport.getResource();
	}

	@Override
	public String getServiceURL() {
		// Each getter asks the support for its resource on every call instead of keeping its own
		// reference, so it reflects the support's current resource.
		return m_resourceSupport.getResource().getServiceURL();
	}

	@Override
	public IAuthentication getAuthentication() {
		return m_resourceSupport.getResource().getAuthentication();
	}

	@Override
	public DeploymentType getDeployment() {
		return m_resourceSupport.getResource().getDeployment();
	}

	@Override
	public boolean isHistoricTrafficTimeBucket() {
		return m_resourceSupport.getResource().isHistoricTrafficTimeBucket();
	}
	
	@Override
	public List<Option> getOptions() {
		return m_resourceSupport.getResource().getOptions();
	}

	@Override
	public List<Database> getDatabases() {
		return m_resourceSupport.getResource().getDatabases();
	}
	
	@Override
	public String getDefaultDatabase() {
		return m_resourceSupport.getResource().getDefaultDatabase();
	}	
	
	@Override
	public DefaultTravelDistanceBoundary getDefaultTravelDistanceBoundary(){
		return m_resourceSupport.getResource().getDefaultTravelDistanceBoundary();
	}
	
	@Override
	public DefaultTravelTimeBoundary getDefaultTravelTimeBoundary(){
		return m_resourceSupport.getResource().getDefaultTravelTimeBoundary();
	}

	@Override
	public ICacheableResource getCopy() {
		// Goes through the private copy constructor, so the new instance holds the support copy,
		// not this one.
		return new NamedExternalRoutingConfiguration(this);
	}

	@Override
	public boolean isModified(Session session) {
		return m_resourceSupport.isModified(session);
	}
	
	public boolean isModified() {
		// The session-less form, which passes null as the session to ResourceSupport.isModified.
		return isModified(null);
	}

	public String getType(Document doc) {
		// Decides the type by testing the document against IDENTIFIER_XPATH.
		return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
	}

	public IXMLResource newInstance(String content, String name) {
		// Returns a new instance built from the given content and name. This instance is left
		// unchanged.
		return new NamedExternalRoutingConfiguration(content, name);
	}

	public String getContent() {
		return m_resourceSupport.getContent();
	}

	public String getTypeCND() {
		return m_resourceSupport.getTypeCND();
	}
	
	public void loadFrom(Node node, TableDepot tableDepot) {
		// Loading fills the support from the node. The getters below then read the resource it
		// produces.
		m_resourceSupport.loadFrom(node, tableDepot);
	}

	@Override
	public IExternalRoutingConfiguration read(IXmlReader xmlReader, TableDepot tableDepot) {
		// Parsing is done by ExternalRoutingConfigurationReader, which yields an
		// ExternalRoutingConfiguration for the support to hold.
		return ExternalRoutingConfigurationReader.read(xmlReader);
	}

	@Override
	public void write(IExternalRoutingConfiguration resource, IXmlWriter xmlWriter) {
		// The output must keep the element order that read expects, since the reader only moves
		// forward.
		ExternalRoutingConfigurationWriter.write(resource, xmlWriter);
	}

	public void updateTo(Node nodeToUpdate) {
		m_resourceSupport.updateTo(nodeToUpdate);
	}
	
	/**
	 * Saves this resource under the given parent node
	 */
	public void saveTo(Node parent) {
		// Creates the resource under a parent node, while updateTo writes into a node that already
		// exists.
		m_resourceSupport.saveTo(parent);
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
	public List<String> parseReferences(String content) {
		// Reference parsing is handled entirely by the support.
		return m_resourceSupport.parseReferences(content);
	}
}
