/*
 * Wraps a functionality profile as a named, stored XML resource. A ResourceSupport object answers
 * the identity, content, path and persistence calls. The profile accessors fetch the current
 * definition from it through getResource each time. Reading and writing put the profile body
 * inside a NamedFunctionalityProfile element in the mxp namespace; the body is handled by
 * FunctionalityProfile or by the resource's own IWritable write. parseReferences adds gazetteer
 * names from geocoding settings to the references the support object finds.
 */
package com.zalberio.midev.analyst.resource.functionalityprofile;

import com.zalberio.midev.analyst.resource.IWritable;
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
 * A named functionality profile.
 */
public final class NamedFunctionalityProfile implements IFunctionalityProfile,
                                                        INamedResource<IFunctionalityProfile>,
                                                        IReferenceResolver {

    /**
     * Matches the root by local name and namespace URI, so any prefix works; getType(Document)
     * hands it to the support object.
     */
    private static final XPathExpression IDENTIFIER_XPATH =
                ResourceSupport.createIdentifier(
                        "/*[local-name()='NamedFunctionalityProfile'"
                                + " and namespace-uri()='http://www.zalberio.com/mxp']");

    /**
     * Start and end markers given to the second reference scan in parseReferences.
     */
    private static final String NAMED_GEOCODING_REF_START = "gazetteerName=\"";
    private static final String NAMED_GEOCODING_REF_END = "\"";

    private final ResourceSupport<IFunctionalityProfile> m_resourceSupport;

    public NamedFunctionalityProfile(ResourceSupport<IFunctionalityProfile> resourceSupport) {
        m_resourceSupport = resourceSupport;
    }

    /**
     * This and the next two constructors build their own ResourceSupport, passing this instance in
     * several argument positions; the first constructor instead adopts the one it is given.
     */
    public NamedFunctionalityProfile() {
        m_resourceSupport = new ResourceSupport<>(this, this, this);
    }

    public NamedFunctionalityProfile(String content, String name) {
        m_resourceSupport = new ResourceSupport<>(this, this, content, name, this);
    }


    public NamedFunctionalityProfile(IFunctionalityProfile definition, String name) {
        m_resourceSupport = new ResourceSupport<>(this, this, definition, name, this);
    }

    /**
     * Called only from getCopy; the copy's support object comes from the source's
     * ResourceSupport.getCopy rather than from a fresh one built around this.
     */
    private NamedFunctionalityProfile(NamedFunctionalityProfile toCopy) {
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    public IFunctionalityProfile getResource() {
        return m_resourceSupport.getResource();
    }


    /**
     * Each profile getter looks the resource up again on every call, so it reflects whatever
     * definition the support object holds at that moment.
     */
    @Override
    public ActionProfile getActionProfile() {
        return m_resourceSupport.getResource().getActionProfile();
    }

    @Override
    public Locate getLocate() {
        return m_resourceSupport.getResource().getLocate();
    }

    @Override
    public ToolsProfile getToolsProfile() {
        return m_resourceSupport.getResource().getToolsProfile();
    }

    @Override
    public PrintSettings getPrintSettings() {
        return m_resourceSupport.getResource().getPrintSettings();
    }

    @Override
    public Watermark getWatermark() {
        return m_resourceSupport.getResource().getWatermark();
    }

    @Override
    public String getGlobalCopyright() {
        return m_resourceSupport.getResource().getGlobalCopyright();
    }

    @Override
    public String getTravelBoundaryRef() {
        return m_resourceSupport.getResource().getTravelBoundaryRef();
    }

    @Override
    public ICacheableResource getCopy() {
        return new NamedFunctionalityProfile(this);
    }

    @Override
    public boolean isModified(Session session) {
        return m_resourceSupport.isModified(session);
    }

    /**
     * Asks the support object with a null Session.
     */
    public boolean isModified() {
        return isModified(null);
    }

    public String getType(Document doc) {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public IXMLResource newInstance(String content, String name) {
        return new NamedFunctionalityProfile(content, name);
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

    /**
     * Expects the reader on the NamedFunctionalityProfile start tag. FunctionalityProfile.read
     * parses the body, then the end tag is consumed, leaving the reader just past the wrapper.
     */
    @Override
    public IFunctionalityProfile read(IXmlReader xmlReader, TableDepot tableDepot) {
        xmlReader.readStartElement("NamedFunctionalityProfile", "http://www.zalberio.com/mxp");
        final IFunctionalityProfile functionalityProfile = FunctionalityProfile.read(xmlReader);
        xmlReader.readEndElement();
        return functionalityProfile;
    }

    /**
     * Root attributes go right after the start tag, since attributes cannot follow child content.
     * IWritable resources write their own body; any other implementation goes through
     * FunctionalityProfile.write.
     */
    @Override
    public void write(IFunctionalityProfile resource, IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("xmlns", "NamedFunctionalityProfile", "http://www.zalberio.com/mxp");
        m_resourceSupport.writeRootElementAttributes(xmlWriter);

        if (resource instanceof IWritable) {
            ((IWritable) resource).write(xmlWriter);
        } else {
            FunctionalityProfile.write(resource, xmlWriter);
        }

        xmlWriter.writeEndElement();
    }

    public void updateTo(Node nodeToUpdate) {
        m_resourceSupport.updateTo(nodeToUpdate);
    }

    public void saveTo(Node parent) {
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
     * The gazetteerName scan is skipped only when the content holds both gazetteerService="bing"
     * and gazetteerService="locate"; if either is absent, it runs. Its results are appended with
     * addAll, so the first scan's list must be modifiable.
     */
    @Override
    public List<String> parseReferences(String xmlcontent) {
        final List<String> refs = m_resourceSupport.parseReferences(xmlcontent);

        // Include references to gazetteers used in geocoding
        if (xmlcontent.indexOf("gazetteerService=\"bing\"") == -1 ||
            xmlcontent.indexOf("gazetteerService=\"locate\"") == -1) {
            final List<String> geocodingReferences =
                    m_resourceSupport.parseReferences(xmlcontent, NAMED_GEOCODING_REF_START, NAMED_GEOCODING_REF_END);
            if (!geocodingReferences.isEmpty()) {
                refs.addAll(geocodingReferences);
            }
        }

        return refs;
    }
}
