/*
 * Wraps an analyst configuration as a named repository resource. Every configuration getter and
 * every identity, persistence and modification query is forwarded to a single ResourceSupport,
 * which holds the configuration together with its name and repository state. ResourceSupport
 * receives this object at construction, and the object supplies the read and write callbacks that
 * turn XML into an IAnalystConfiguration and back. read hands the whole current element to the
 * configuration reader and write hands the configuration to the configuration writer, so the XML
 * format itself lives in those two classes.
 */
package com.zalberio.midev.analyst.resource.config;

import com.zalberio.midev.analyst.configuration.AnalystConfiguration;
import com.zalberio.midev.analyst.configuration.AnalystConfigurationReader;
import com.zalberio.midev.analyst.configuration.AnalystConfigurationWriter;
import com.zalberio.midev.analyst.configuration.GoogleMapAuth;
import com.zalberio.midev.analyst.configuration.IAnalystConfiguration;
import com.zalberio.midev.configuration.InputStreamConfigReader;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

public final class NamedAnalystConfiguration implements IAnalystConfiguration, INamedResource<IAnalystConfiguration> {
    /**
     * Selects the root element when its local name is Configuration in the analyst v1
     * configuration namespace. Matching by local-name() and namespace-uri() makes the prefix
     * irrelevant: a root written as a:Configuration with the right namespace binding matches, but
     * a Configuration root in any other namespace does not. Only getType(Document) uses it.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier("/*[local-name()='Configuration' and namespace-uri()='http://www.zalberio.com/midev/service/configuration/analyst/v1']");

    /**
     * The only state of this object; equals, hashCode, copying and every getter go through it.
     */
    private final ResourceSupport<IAnalystConfiguration> m_resourceSupport;

    /**
     * No configuration, content or name is supplied here, and null is passed as the final
     * argument, where NamedDataBind passes itself.
     */
    public NamedAnalystConfiguration() {
        m_resourceSupport = new ResourceSupport<>(this, this, null);
    }

    public NamedAnalystConfiguration(IAnalystConfiguration config, String name) {
        m_resourceSupport = new ResourceSupport<>(this, this, config, name, null);
    }

    /**
     * The content is XML text; newInstance uses this constructor to create a resource from text
     * and a name.
     */
    public NamedAnalystConfiguration(String content, String name) {
        m_resourceSupport = new ResourceSupport<>(this, this, content, name, null);
    }

    /**
     * Used only by getCopy; the new wrapper gets whatever ResourceSupport.getCopy returns rather
     * than the original support object.
     */
    private NamedAnalystConfiguration(NamedAnalystConfiguration toCopy) {
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    @Override
    public short getSessionTimeout() {
        // Each configuration getter asks ResourceSupport for the current configuration and
        // forwards the call, so no values are cached here.
        return m_resourceSupport.getResource().getSessionTimeout();
    }

    @Override
    public boolean isRetainViewOnProjectSwitch() {
        return m_resourceSupport.getResource().isRetainViewOnProjectSwitch();
    }

    @Override
    public String getDefaultBrand() {
        return m_resourceSupport.getResource().getDefaultBrand();
    }

    @Override
    public String getUrl() {
        return m_resourceSupport.getResource().getUrl();
    }

    @Override
    public String getLocatorServiceUrl() {
        return m_resourceSupport.getResource().getLocatorServiceUrl();
    }

    @Override
    public String getCustomHelpLink() {
        return m_resourceSupport.getResource().getCustomHelpLink();
    }

    @Override
    public GoogleMapAuth getGoogleMapAuth() {
        return m_resourceSupport.getResource().getGoogleMapAuth();
    }

    @Override
    public String getAPIKey() {
        return m_resourceSupport.getResource().getAPIKey();
    }

    public String getId() {
        return m_resourceSupport.getId();
    }

    public String getPath() {
        return m_resourceSupport.getPath();
    }

    public Calendar getLastModified() {
        return m_resourceSupport.getLastModified();
    }

    public String getType() {
        return m_resourceSupport.getType();
    }

    public String getTypeCND() {
        return m_resourceSupport.getTypeCND();
    }

    public void loadFrom(Node node, TableDepot tableDepot) {
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(Node parent) {
        m_resourceSupport.saveTo(parent);
    }

    public void updateTo(Node nodeToUpdate) {
        m_resourceSupport.updateTo(nodeToUpdate);
    }

    @Override
    public IAnalystConfiguration read(IXmlReader r, TableDepot tableDepot) {
        // Captures the current element, including its own tags, as a string, then encodes it as
        // UTF-8 bytes because InputStreamConfigReader is built from a byte array; the parsed
        // result is wrapped in a new AnalystConfiguration.
        String configXml = r.readOuterXml();
        InputStreamConfigReader reader = new InputStreamConfigReader(configXml.getBytes(StandardCharsets.UTF_8));
        return new AnalystConfiguration(AnalystConfigurationReader.read(reader));
    }

    @Override
    public void write(IAnalystConfiguration configuration, IXmlWriter writer) {
        // Serialization is left entirely to AnalystConfigurationWriter, whose output has to be
        // something read can parse back.
        AnalystConfigurationWriter.write(configuration, writer);
    }

    public String getContent() {
        return m_resourceSupport.getContent();
    }

    @Override
    public NamedAnalystConfiguration getCopy() {
        return new NamedAnalystConfiguration(this);
    }

    public boolean isModified() {
        // Convenience overload that passes a null session to isModified(Session).
        return isModified(null);
    }

    @Override
    public boolean isModified(Session session) {
        return m_resourceSupport.isModified(session);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NamedAnalystConfiguration that = (NamedAnalystConfiguration) o;
        // Two wrappers are equal exactly when their ResourceSupport instances are equal, and
        // hashCode uses the same object, which keeps the two consistent.
        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    @Override
    public int hashCode() {
        return m_resourceSupport.hashCode();
    }

    public String getType(Document doc) {
        // Passes this class's root-element XPath along with the document, so the check is made
        // against a Configuration root in the analyst namespace.
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    @Override
    public NamedAnalystConfiguration newInstance(String content, String name) {
        return new NamedAnalystConfiguration(content, name);
    }
}
