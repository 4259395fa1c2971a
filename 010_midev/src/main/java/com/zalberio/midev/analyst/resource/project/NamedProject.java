/*
 * Wraps a project as a named repository resource. Identity, content, storage, copying and
 * reference parsing are all forwarded to a ResourceSupport, which is given this object in several
 * roles. write and read frame the project body in a NamedProject element of the mxp namespace. The
 * IProject getters and the setter forward to whatever project getResource returns.
 */
package com.zalberio.midev.analyst.resource.project;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.map.BaseMap;
import com.zalberio.midev.analyst.resource.project.map.Group;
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

public final class NamedProject implements IProject, INamedResource<IProject>, IReferenceResolver {

    /**
     * Matches the root element by local name and namespace URI, so the result does not depend on
     * which prefix a document uses.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport
            .createIdentifier("/*[local-name()='NamedProject' and namespace-uri()='http://www.zalberio.com/mxp']");

    private final ResourceSupport<IProject> m_resourceSupport;

    public NamedProject(ResourceSupport<IProject> resourceSupport) {
        m_resourceSupport = resourceSupport;
    }

    /**
     * The ResourceSupport receives this object in several roles through the interfaces it
     * implements; m_resourceSupport is assigned only after the ResourceSupport constructor
     * returns.
     */
    public NamedProject() {
        m_resourceSupport = new ResourceSupport<>(this, this, this);
    }

    public NamedProject(String content, String name) {
        m_resourceSupport = new ResourceSupport<>(this, this, content, name, this);
    }

    public NamedProject(IProject definition, String name) {
        m_resourceSupport = new ResourceSupport<>(this, this, definition, name, this);
    }

    /**
     * Used only by getCopy; the copy holds the ResourceSupport's own copy instead of sharing the
     * same instance.
     */
    private NamedProject(NamedProject toCopy) {
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    public IProject getResource() {
        return m_resourceSupport.getResource();
    }

    @Override
    public NamedProject getCopy() {
        return new NamedProject(this);
    }

    @Override
    public boolean isModified(Session session) {
        return m_resourceSupport.isModified(session);
    }

    /**
     * Convenience form that passes a null session to the session-based check.
     */
    public boolean isModified() {
        return isModified(null);
    }

    public String getType(Document doc) {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public IXMLResource newInstance(String content, String name) {
        return new NamedProject(content, name);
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
     * A project body that can serialize itself does so. Any other IProject is copied into a
     * Project through Project.write, which applies Project's constructor checks, so null settings
     * fail there.
     */
    @Override
    public void write(IProject project, IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("xmlns", "NamedProject", "http://www.zalberio.com/mxp");
        // Root attributes must follow the start element before the body is written, because they
        // belong to the open NamedProject tag.
        m_resourceSupport.writeRootElementAttributes(xmlWriter);

        if (project instanceof IWritable) {
            ((IWritable) project).write(xmlWriter);

        } else {
            Project.write(project, xmlWriter);
        }

        xmlWriter.writeEndElement();
    }

    /**
     * Mirrors write by consuming the NamedProject wrapper around the body that ProjectReader
     * parses; the table depot is not used here.
     */
    @Override
    public IProject read(IXmlReader xmlReader, TableDepot tableDepot) {
        xmlReader.readStartElement("NamedProject", "http://www.zalberio.com/mxp");
        IProject project = ProjectReader.read(xmlReader);
        xmlReader.readEndElement();
        return project;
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

    @Override
    public List<String> parseReferences(String xmlContent) {
        return m_resourceSupport.parseReferences(xmlContent);
    }

    /**
     * These IProject methods call getResource() each time, so a thumbnail change goes to the
     * wrapped project rather than being stored here.
     */
    @Override
    public String getThumbnail() {
        return getResource().getThumbnail();
    }

    @Override
    public void setThumbnail(String thumbnail) {
        getResource().setThumbnail(thumbnail);
    }

    @Override
    public ProjectSettings getProjectSettings() {
        return getResource().getProjectSettings();
    }

    @Override
    public List<Group> getBusinessMapGroups() {
        return getResource().getBusinessMapGroups();
    }

    @Override
    public List<BaseMap> getBaseMaps() {
        return getResource().getBaseMaps();
    }
}
