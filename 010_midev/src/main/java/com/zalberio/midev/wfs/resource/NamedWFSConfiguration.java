/*
 * Wraps a WFS service configuration as a named repository resource, so it can be used both as an
 * IWFSConfiguration and as a stored node. Every WFS getter asks the ResourceSupport helper for its
 * current resource and forwards the call; identity, path, persistence and modification checks go
 * to the helper itself. The class hands itself to the helper in its constructors, and implements
 * read, write, newInstance and parseReferences for that helper to call back into. loadFrom also
 * keeps the node's raw XML text, which getContent returns in preference to the helper's content.
 */
package com.zalberio.midev.wfs.resource;

import com.zalberio.midev.configuration.IServiceConfiguration;
import com.zalberio.midev.configuration.InputStreamConfigReader;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.service.wfs.configuration.Configuration;
import com.zalberio.midev.service.wfs.configuration.ContactInformation;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.MapInfoRuntimeException;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSConfiguration;
import com.zalberio.midev.wfs.config.WFSConfigurationReader;
import com.zalberio.midev.wfs.config.WFSConfigurationWriter;
import com.zalberio.midev.wfs.request.WFSRequestType;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpression;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

/**
 * This class represents a WFS Configuration as stored in the JCR repository
 */
public final class NamedWFSConfiguration implements IWFSConfiguration,
	INamedResource<IWFSConfiguration>, IServiceConfiguration, IReferenceResolver
{

    /**
     * Matches a root element named Configuration in the WFS configuration v1 namespace; it tests
     * local-name() and namespace-uri() so that any prefix matches. getType(Document) passes it to
     * the helper.
     */
    private final static XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier("/*[local-name()='Configuration' and namespace-uri()='http://www.zalberio.com/midev/service/configuration/wfs/v1']");

    /**
     * Raw XML captured by loadFrom; it stays null for instances built by the public constructors
     * until loadFrom runs, and getContent then falls back to the helper.
     */
    private String m_content;
    /**
     * Holds the resource, its name and its repository state; nearly every method here delegates to
     * it.
     */
    private final ResourceSupport<IWFSConfiguration> m_resourceSupport;

    public NamedWFSConfiguration()
    {
        super();
        m_resourceSupport = new ResourceSupport<>(this, this);
    }

    /**
     * Builds a resource from an existing configuration object and a resource name.
     */
    public NamedWFSConfiguration(final IWFSConfiguration config, final String name)
    {
        super();
        m_resourceSupport = new ResourceSupport<>(this, this, config, name, this);
    }

    /**
     * Builds a resource from configuration XML text and a name; newInstance uses this form.
     */
    public NamedWFSConfiguration(final String content, final String name)
    {
        super();
        m_resourceSupport = new ResourceSupport<>(this, this, content, name, this);
    }

    /**
     * Used by getCopy: the helper is duplicated through its own getCopy, while the immutable
     * content string is shared.
     */
    private NamedWFSConfiguration(final NamedWFSConfiguration toCopy)
    {
        super();
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
        m_content = toCopy.m_content;
    }

    @Override
    public List<WFSRequestType> getCapabilities()
    {
        // Each WFS getter fetches the helper's current resource on every call instead of caching
        // it.
        return m_resourceSupport.getResource().getCapabilities();
    }

    @Override
    public ContactInformation getContactInformation()
    {
        return m_resourceSupport.getResource().getContactInformation();
    }

    @Override
    public IWFSFeatureType getFeatureType(final String name)
    {
        return m_resourceSupport.getResource().getFeatureType(name);
    }

    @Override
    public IWFSFeatureType getFeatureType(final QName name)
    {
        return m_resourceSupport.getResource().getFeatureType(name);
    }

    @Override
    public Long getMaximumFeatures()
    {
        return m_resourceSupport.getResource().getMaximumFeatures();
    }

    @Override
    public List<IWFSFeatureType> getFeatureTypeList()
    {
        return m_resourceSupport.getResource().getFeatureTypeList();
    }

    @Override
    public List<String> getOperations()
    {
        return m_resourceSupport.getResource().getOperations();
    }

    @Override
    public String getAbstract()
    {
        return m_resourceSupport.getResource().getAbstract();
    }

    @Override
    public String getAccessConstraints()
    {
        return m_resourceSupport.getResource().getAccessConstraints();
    }

    @Override
    public String getFees()
    {
        return m_resourceSupport.getResource().getFees();
    }

    @Override
    public List<String> getKeywordList()
    {
        return m_resourceSupport.getResource().getKeywordList();
    }

    @Override
    public String getName()
    {
        return m_resourceSupport.getResource().getName();
    }

    @Override
    public URL getOnlineResource()
    {
        return m_resourceSupport.getResource().getOnlineResource();
    }

    @Override
    public String getTitle()
    {
        return m_resourceSupport.getResource().getTitle();
    }

    /* Resource Stuff */
    public String getId()
    {
        return m_resourceSupport.getId();
    }

    public String getPath()
    {
        return m_resourceSupport.getPath();
    }

    public Calendar getLastModified()
    {
        return m_resourceSupport.getLastModified();
    }

    public String getType()
    {
        return m_resourceSupport.getType();
    }

    public String getTypeCND()
    {
        return m_resourceSupport.getTypeCND();
    }

    public void loadFrom(final Node node, final TableDepot tableDepot)
    {
    	// Expanded-name path: the content child node, then its data property, both in the JCR 1.0
    	// namespace.
    	final String DATA_PROPERTY = "{http://www.jcp.org/jcr/1.0}content/{http://www.jcp.org/jcr/1.0}data";
    	final InputStream inputStream = JCRUtilities.getStreamProperty(DATA_PROPERTY, node);

        try
        {
          // Decodes the stream as UTF-8; any failure is rethrown as MapInfoRuntimeException with
          // the same message and cause.
          m_content = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
        }
        catch(Exception exp)
        {
        	throw new MapInfoRuntimeException(exp.getMessage(), exp);
        }
        finally
        {
        	// Runs on success and failure alike, so the stream is released before the helper
        	// loads.
        	IOUtils.closeQuietly(inputStream);
        }

        // Runs only after the raw text was read; if reading threw, the helper is left unloaded.
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(final Node parent)
    {
        m_resourceSupport.saveTo(parent);
    }

    public void updateTo(final Node parent)
    {
        m_resourceSupport.updateTo(parent);
    }

    /**
     * get the xml representation of the configuration
     * @return xml
     */
    public String getContent() {
        // Content read from the repository wins over whatever the helper would produce.
        if ( m_content != null)
        {
            return m_content;
        }
        else
        {
            return m_resourceSupport.getContent();
        }
    }

    public String getTenantID() {
        String id = getId();

        //replace '__' with '/'
        id = id.replaceAll("__","/");

        return id;
    }

    @Override
    public NamedWFSConfiguration getCopy()
    {
        return new NamedWFSConfiguration(this);
    }

    public boolean isModified()
    {
        // Forwards a null session to the helper's session-aware check.
        return isModified(null);
    }

    @Override
    public boolean isModified(final Session session)
    {
        return m_resourceSupport.isModified(session);
    }

    @Override
    public IWFSConfiguration read(IXmlReader r, TableDepot t)
    {
        // Takes the whole current element, including its own tag, as text and re-encodes it as
        // UTF-8 bytes so the stream-based configuration reader can parse it.
        String configXml = r.readOuterXml();

        InputStreamConfigReader reader = new InputStreamConfigReader(configXml.getBytes(StandardCharsets.UTF_8));
        Configuration configuration = WFSConfigurationReader.read(reader);
        // The parsed Configuration is wrapped in a WFSConfiguration, which becomes the helper's
        // resource.
        return new WFSConfiguration(configuration);
    }

    @Override
    public void write(IWFSConfiguration resource, final IXmlWriter xmlWriter)
    {
        WFSConfigurationWriter.write(resource, xmlWriter);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        // Compares exact runtime classes rather than using instanceof.
        if (o == null || getClass() != o.getClass()) return false;

        NamedWFSConfiguration that = (NamedWFSConfiguration) o;

        // Equality and hashCode both come from the helper alone, so they stay consistent;
        // m_content plays no part.
        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    @Override
    public int hashCode()
    {
        return m_resourceSupport.hashCode();
    }


    public String getType(final Document doc)
    {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }


    @Override
    public NamedWFSConfiguration newInstance(final String content, final String name)
    {
        return new NamedWFSConfiguration(content, name);
    }

    @Override
    public List<String> parseReferences(String xmlcontent)
    {
        // References are the texts found between ResourcePath start and end tags in the given XML.
        return m_resourceSupport.parseReferences(xmlcontent,"<ResourcePath>", "</ResourcePath>");
    }

}
