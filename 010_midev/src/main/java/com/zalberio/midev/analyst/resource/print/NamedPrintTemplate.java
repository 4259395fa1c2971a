/*
 * Gives a print template a name and a repository identity by pairing it with a ResourceSupport.
 * Nearly every method delegates to that support object: content, id, path, type, modification
 * state, reference parsing, and loading from or saving to JCR nodes. The class also supplies the
 * XML conversion for its resource, reading through PrintTemplateReader and writing through
 * PrintTemplateWriter. The IPrintTemplate getters fetch the resource from ResourceSupport on each
 * call and forward to it, so the wrapper can stand in wherever a plain print template is expected.
 */
package com.zalberio.midev.analyst.resource.print;

import com.zalberio.midev.analyst.resource.print.elements.GraphicElement;
import com.zalberio.midev.analyst.resource.print.elements.HorizontalLineElement;
import com.zalberio.midev.analyst.resource.print.elements.RectangleElement;
import com.zalberio.midev.analyst.resource.print.elements.StaticTextElement;
import com.zalberio.midev.analyst.resource.print.elements.VerticalLineElement;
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
 * A named print template.
 * <p>
 * Wraps {@link com.zalberio.midev.analyst.resource.print.IPrintTemplate}.
 */
public final class NamedPrintTemplate implements IPrintTemplate, INamedResource<IPrintTemplate>, IReferenceResolver
{
    /**
     * Matches a document whose root element has the local name NamedPrintTemplate in the expected
     * namespace. It tests local name and namespace URI rather than a prefixed name, so any prefix
     * is accepted. getType(Document) hands it to ResourceSupport.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier("/*[local-name()='NamedPrintTemplate' and namespace-uri()='http://www.zalberio.com/mxp']");

    private final ResourceSupport<IPrintTemplate> m_resourceSupport;

    public NamedPrintTemplate(final ResourceSupport<IPrintTemplate> resourceSupport)
    {
        m_resourceSupport = resourceSupport;
    }

    /**
     * Each public constructor except the first passes this instance to ResourceSupport in three
     * argument positions, so the support object is bound to the wrapper that creates it.
     */
    public NamedPrintTemplate()
    {
        m_resourceSupport = new ResourceSupport<>(this, this, this);
    }

    /**
     * Builds from stored XML content and a name, as opposed to the next constructor, which takes
     * an already built template definition.
     */
    public NamedPrintTemplate(final String content, final String name)
    {
        m_resourceSupport = new ResourceSupport<>(this, this, content, name, this);
    }

    public NamedPrintTemplate(final IPrintTemplate definition, final String name)
    {
        m_resourceSupport = new ResourceSupport<>(this, this, definition, name, this);
    }

    /**
     * Used only by getCopy; the new instance holds whatever ResourceSupport.getCopy returns for
     * the original's support object.
     */
    private NamedPrintTemplate(final NamedPrintTemplate toCopy)
    {
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    public IPrintTemplate getResource()
    {
        return m_resourceSupport.getResource();
    }

    @Override
    public NamedPrintTemplate getCopy()
    {
        return new NamedPrintTemplate(this);
    }

    @Override
    public boolean isModified(final Session session)
    {
        return m_resourceSupport.isModified(session);
    }
    /**
     * Convenience form that calls isModified with a null session; how a null session is treated is
     * decided by ResourceSupport.
     */
    public boolean isModified()
    {
        return isModified(null);
    }
    /**
     * The table depot argument is not used; the template is parsed from the XML reader alone.
     */
    @Override
    public IPrintTemplate read(final IXmlReader xmlReader, final TableDepot tableDepot)
    {
        return PrintTemplateReader.read(xmlReader);
    }

    @Override
    public void write(final IPrintTemplate resource, final IXmlWriter xmlWriter)
    {
        PrintTemplateWriter.write(resource, xmlWriter);
    }

    @Override
    public List<String> parseReferences(final String xmlContent)
    {
        return m_resourceSupport.parseReferences(xmlContent);
    }

    public void updateTo(final Node nodeToUpdate)
    {
        m_resourceSupport.updateTo(nodeToUpdate);
    }

    public String getType(final Document doc)
    {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    /**
     * Creates a separate NamedPrintTemplate from the given content and name, leaving this instance
     * unchanged.
     */
    public IXMLResource newInstance(final String content, final String name)
    {
        return new NamedPrintTemplate(content, name);
    }

    public String getContent()
    {
        return m_resourceSupport.getContent();
    }

    public String getTypeCND()
    {
        return m_resourceSupport.getTypeCND();
    }

    public void loadFrom(final Node node, final TableDepot tableDepot)
    {
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(final Node parent)
    {
        m_resourceSupport.saveTo(parent);
    }

    public String getId()
    {
        return m_resourceSupport.getId();
    }

    public String getPath()
    {
        return m_resourceSupport.getPath();
    }

    public String getType()
    {
        return m_resourceSupport.getType();
    }

    public Calendar getLastModified()
    {
        return m_resourceSupport.getLastModified();
    }

    @Override
    public PageProperties getPageProperties()
    {
        // Each IPrintTemplate getter asks ResourceSupport for the resource again instead of
        // caching it. Results therefore follow whatever resource the support object holds at the
        // time of the call.
        return m_resourceSupport.getResource().getPageProperties();
    }

    @Override
    public List<VerticalLineElement> getVerticalLineElements()
    {
        return m_resourceSupport.getResource().getVerticalLineElements();
    }

    @Override
    public List<HorizontalLineElement> getHorizontalLineElements()
    {
        return m_resourceSupport.getResource().getHorizontalLineElements();
    }

    @Override
    public List<StaticTextElement> getStaticTextElements()
    {
        return m_resourceSupport.getResource().getStaticTextElements();
    }

    @Override
    public List<GraphicElement> getGraphicElements()
    {
        return m_resourceSupport.getResource().getGraphicElements();
    }

    @Override
    public List<RectangleElement> getRectangleElements()
    {
        return m_resourceSupport.getResource().getRectangleElements();
    }

    @Override
    public MapTemplate getMapTemplate()
    {
        return m_resourceSupport.getResource().getMapTemplate();
    }
}
