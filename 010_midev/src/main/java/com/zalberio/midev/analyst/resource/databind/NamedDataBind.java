/*
 * Makes a data binding a named repository resource. Identity, persistence, content and
 * modification queries are delegated to a ResourceSupport, while the binding's two tables are
 * exposed through IDataBind. ResourceSupport receives this object and uses its read and write
 * methods to move between XML and the binding. Most constructors also pass the object as the final
 * argument, and the class implements IReferenceResolver, whose parseReferences again forwards to
 * ResourceSupport. read and write wrap DataBind's XML in a NamedDataBind root element, so the two
 * must stay symmetric.
 */
package com.zalberio.midev.analyst.resource.databind;

import com.zalberio.midev.analyst.resource.IWritable;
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

public final class NamedDataBind implements IDataBind, INamedResource<IDataBind>, IReferenceResolver {
    /**
     * Identifies documents whose root element is NamedDataBind in the mxp namespace, whatever the
     * prefix; getType(Document) supplies it to ResourceSupport.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier("/*[local-name()='NamedDataBind' and namespace-uri()='http://www.zalberio.com/mxp']");

    private final ResourceSupport<IDataBind> m_resourceSupport;

    /**
     * Adopts the given support object as it is, without passing this instance to it, unlike the
     * other constructors.
     */
    public NamedDataBind(ResourceSupport<IDataBind> resourceSupport) {
        m_resourceSupport = resourceSupport;
    }

    public NamedDataBind() {
        m_resourceSupport = new ResourceSupport<>(this, this, this);
    }

    public NamedDataBind(String content, String name) {
        m_resourceSupport = new ResourceSupport<>(this, this, content, name, this);
    }

    public NamedDataBind(IDataBind definition, String name) {
        m_resourceSupport = new ResourceSupport<>(this, this, definition, name, this);
    }

    /**
     * The table getters below go through this method, so they reflect whatever binding
     * ResourceSupport currently holds.
     */
    public IDataBind getResource(){
        return m_resourceSupport.getResource();
    }

    private NamedDataBind(NamedDataBind toCopy) {
        // Used only by getCopy; the copy's state comes from ResourceSupport.getCopy.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    @Override
    public DataBindTable getSpatialTable() {
        return getResource().getSpatialTable();
    }

    @Override
    public DataBindTable getAssociatedTable() {
        return getResource().getAssociatedTable();
    }

    @Override
    public NamedDataBind getCopy() {
        return new NamedDataBind(this);
    }

    @Override
    public boolean isModified(final Session session) {
        return m_resourceSupport.isModified(session);
    }

    public boolean isModified() {
        // Passes a null session to isModified(Session).
        return isModified(null);
    }

    public String getType(Document content) {
        return m_resourceSupport.getType(content, IDENTIFIER_XPATH);
    }

    /**
     * Creates a new resource from XML text and a name through the content constructor, with its
     * own ResourceSupport.
     */
    public IXMLResource newInstance(String content, String name) {
        return new NamedDataBind(content, name);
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
    public IDataBind read(IXmlReader xmlReader, TableDepot tableDepot) {
        // Consumes the NamedDataBind wrapper, hands the inner DataBind element to DataBind.read,
        // then closes the wrapper; the order mirrors write.
        xmlReader.readStartElement("NamedDataBind", "http://www.zalberio.com/mxp");
        IDataBind dataBind = DataBind.read(xmlReader);
        xmlReader.readEndElement();
        return dataBind;
    }

    @Override
    public void write(IDataBind resource, IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("xmlns", "NamedDataBind", "http://www.zalberio.com/mxp");
        // Root attributes are written right after the start element and before any child content,
        // since XML attributes have to come before child elements.
        m_resourceSupport.writeRootElementAttributes(xmlWriter);
        // A DataBind writes itself directly. Any other IDataBind, a NamedDataBind included, is
        // first copied into a DataBind by the static write, so the output has the same shape
        // either way.
        if (resource instanceof IWritable) {
            ((IWritable) resource).write(xmlWriter);
        }
        else {
            DataBind.write(resource, xmlWriter);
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

    @Override
    public List<String> parseReferences(String xmlcontent) {
        // Reference parsing is passed unchanged to ResourceSupport.
        return m_resourceSupport.parseReferences(xmlcontent);
    }
}
