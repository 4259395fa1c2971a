/*
 * A named, repository-backed geocoding configuration that stores its state in a ResourceSupport
 * and exposes the IExternalGeocodingConfiguration getters by forwarding them to the resource it
 * holds. Each constructor hands this object to ResourceSupport in several argument positions,
 * together with no data, a content string and name, or a ready definition and name. The read and
 * write callbacks delegate XML parsing to ExternalGeocodingConfigurationReader and XML output to
 * ExternalGeocodingConfigurationWriter. getType(Document) uses IDENTIFIER_XPATH to recognise
 * documents whose root is this resource's element.
 */
package com.zalberio.midev.analyst.resource.geocoding;

import com.zalberio.midev.analyst.resource.APIType;
import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.Option;
import com.zalberio.midev.repository.IXMLResource;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * This class define a configuration for using an external geocoding server.
 */
public final class NamedExternalGeocodingConfiguration implements
        IExternalGeocodingConfiguration,
        INamedResource<IExternalGeocodingConfiguration>,
        IReferenceResolver {

    /**
     * Selects elements declaring that this is a named external configuration resource.
     */
    private final static XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier(
            "/*[local-name()='NamedExternalGeocodingConfiguration' and namespace-uri()='http://www.zalberio.com/mxp']");

    /**
     * Holds all content, identity and persistence state; every persistence method and every
     * configuration getter delegates here.
     */
    private final ResourceSupport<IExternalGeocodingConfiguration> m_resourceSupport;

    /**
     * Creates an instance.
     */
    public NamedExternalGeocodingConfiguration(final ResourceSupport<IExternalGeocodingConfiguration> resourceSupport) {
        m_resourceSupport = resourceSupport;
    }

    /**
     * Creates an empty instance.
     */
    public NamedExternalGeocodingConfiguration() {
        // Creates an instance with no content or name supplied.
        m_resourceSupport = new ResourceSupport<>(this, this, this);
    }

    /**
     * Creates an instance for reading.
     *
     * @param content an XML domain document
     * @param name    the resource name
     */
    public NamedExternalGeocodingConfiguration(final String content, final String name) {
        // Keeps the raw XML content and the name instead of a parsed definition; parsing goes
        // through the read method of this class.
        m_resourceSupport = new ResourceSupport<>(this, this, content, name, this);
    }

    /**
     * Creates an instance with specified content.
     *
     * @param definition the value of the resource
     * @param name       the resource name
     */
    public NamedExternalGeocodingConfiguration(final IExternalGeocodingConfiguration definition, final String name) {
        // Takes a configuration that is already built, such as an ExternalGeocodingConfiguration,
        // together with the name under which it is stored.
        m_resourceSupport = new ResourceSupport<>(this, this, definition, name, this);
    }

    private NamedExternalGeocodingConfiguration(final NamedExternalGeocodingConfiguration toCopy) {
        // Whatever state is duplicated for the copy is decided by ResourceSupport.getCopy.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    public IExternalGeocodingConfiguration getResource() {
        return m_resourceSupport.getResource();
    }

    @Override
    public NamedExternalGeocodingConfiguration getCopy() {
        return new NamedExternalGeocodingConfiguration(this);
    }

    @Override
    public boolean isModified(final Session session) {
        return m_resourceSupport.isModified(session);
    }

    public boolean isModified() {
        // Passes a null session; what that means for the check is decided by ResourceSupport.
        return isModified(null);
    }

    @Override
    public IExternalGeocodingConfiguration read(final IXmlReader xmlReader, final TableDepot tableDepot) {
        // tableDepot is not used, because parsing needs only the XML reader.
        return ExternalGeocodingConfigurationReader.read(xmlReader);
    }

    @Override
    public void write(final IExternalGeocodingConfiguration resource, final IXmlWriter xmlWriter) {
        // The writer throws UnsupportedOperationException when the service type is EGMService and
        // the authentication is OAuth2.
        ExternalGeocodingConfigurationWriter.write(resource, xmlWriter);
    }

    @Override
    public List<String> parseReferences(final String xmlContent) {
        return m_resourceSupport.parseReferences(xmlContent);
    }

    public void updateTo(final Node nodeToUpdate) {
        m_resourceSupport.updateTo(nodeToUpdate);
    }

    public String getType(final Document doc) {
        // The expression matches the root element by local name and namespace URI, so the prefix
        // used in the document does not matter.
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public IXMLResource newInstance(final String content, final String name) {
        // Builds the instance from raw content and a name, the same as the (String, String)
        // constructor.
        return new NamedExternalGeocodingConfiguration(content, name);
    }

    public String getContent() {
        return m_resourceSupport.getContent();
    }

    public String getTypeCND() {
        return m_resourceSupport.getTypeCND();
    }

    public void loadFrom(final Node node, final TableDepot tableDepot) {
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(final Node parent) {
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

    /**
     * Gets the service url.
     */
    @Override
    public String getUrl() {
        // Each getter calls getResource() again rather than caching it, so it reflects the
        // resource currently held by ResourceSupport.
        return m_resourceSupport.getResource().getUrl();
    }

    /**
     * Gets the geocode url.
     */
    @Override
    public String getGeocodeUrl() {
        return m_resourceSupport.getResource().getGeocodeUrl();
    }

    /**
     * Gets the API.
     */
    @Override
    public APIType getApi() {
        return m_resourceSupport.getResource().getApi();
    }

    /**
     * Gets the authentication method.
     */
    @Override
    public IAuthentication getAuthentication() {
        return m_resourceSupport.getResource().getAuthentication();
    }

    /**
     * Gets the list of options.
     */
    @Override
    public List<Option> getOptionList() {
        // A non-null list is wrapped in a read-only view, so callers cannot change the stored
        // options through it.
        final List<Option> optionList = m_resourceSupport.getResource().getOptionList();
        // The option list is absent when the configuration has no OptionList element
        return optionList == null ? null : Collections.unmodifiableList(optionList);
    }

    /**
     * Gets the deployment type value.
     */
    @Override
    public DeploymentType getDeployment() {
        return m_resourceSupport.getResource().getDeployment();
    }

    /**
     * Gets the type of the server.
     * <p>Ex. GGMService, EGMService.</p>
     */
    @Override
    public GeocodingServiceType getServiceType() {
        return m_resourceSupport.getResource().getServiceType();
    }
}
