/*
 * Exposes a grid style as a named repository resource. Every grid property getter and setter acts
 * on the style object held by a ResourceSupport, which also carries the id, path, last-modified
 * time and node persistence. read parses the stored XML form and newInstance builds new instances,
 * but unlike the composite variant this class passes null where a reference resolver would go.
 * Storing to a node needs XML content, because write always throws rather than serializing the
 * style.
 */
package com.zalberio.midev.style.resource;

import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.IGridStyle;
import com.zalberio.midev.style.Inflection;
import com.zalberio.midev.style.RenderStyle;
import com.zalberio.midev.style.StyleReader;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.awt.Color;
import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * A named Grid Style.
 */
public final class NamedGridStyle implements IGridStyle, INamedResource<IGridStyle> {
    /**
     * Identifies a document whose root is an mxp NamedStyle element with a GridStyle child.
     * getType(Document) hands this expression to ResourceSupport, and prefixes do not matter
     * because matching uses local-name() and namespace-uri().
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier(
            "/*[local-name()='NamedStyle' and namespace-uri()='http://www.zalberio.com/mxp']" +
            "/*[local-name()='GridStyle' and namespace-uri()='http://www.zalberio.com/mxp']");
    /**
     * Holds both the wrapped grid style and its metadata, and is assigned once by each
     * constructor.
     */
    private final ResourceSupport<IGridStyle> m_resourceSupport;

    /**
     * Constructs a NamedGridStyle.
     */
    public NamedGridStyle(){
        // The null takes the place where NamedCompositeStyle passes itself as resolver, since this
        // class does not implement IReferenceResolver.
        m_resourceSupport = new ResourceSupport<IGridStyle>(this, null);
    }

    /**
     * Constructs a NamedGridStyle with the specified GridStyle.
     * @param gridStyle the underlying style
     * @param name the style name
     */
    public NamedGridStyle(IGridStyle gridStyle, String name){
        // Wraps an existing grid style under a name, again without a resolver.
        m_resourceSupport = new ResourceSupport<IGridStyle>(this, gridStyle, name, null);
    }

    /**
     * Constructs a NamedGridStyle from an XML string and name.
     * @param content the XML which describes the style
     * @param name the style name
     */
    public NamedGridStyle(String content, String name) {
        // Keeps the XML content, which is what later allows saveTo and updateTo to succeed.
        m_resourceSupport = new ResourceSupport<IGridStyle>(this, this, content, name, null);
    }

    /**
     * Constructs a NamedGridStyle which is copy of another.
     * @param toCopy the other style
     */
    private NamedGridStyle(NamedGridStyle toCopy){
        // Reached only from getCopy, so the copy holds whatever ResourceSupport.getCopy returns.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    /**
     * Every getter and setter below fetches the wrapped style through getResource and forwards to
     * it, so brightness, contrast, opacity, inflections and the other properties live only in that
     * style.
     */
    @Override
    public Number getBrightness(){
        return m_resourceSupport.getResource().getBrightness();
    }

    @Override
    public Number getContrast(){
        return m_resourceSupport.getResource().getContrast();
    }

    @Override
    public Boolean getGrayscale(){
        return m_resourceSupport.getResource().getGrayscale();
    }

    @Override
    public List<Inflection> getInflectionList(){
        return m_resourceSupport.getResource().getInflectionList();
    }

    @Override
    public Color getNullColor(){
        return m_resourceSupport.getResource().getNullColor();
    }

    @Override
    public Number getOpacity(){
        return m_resourceSupport.getResource().getOpacity();
    }

    @Override
    public Boolean isNullTransparent(){
        return m_resourceSupport.getResource().isNullTransparent();
    }

    @Override
    public Boolean isShowHillshade(){
        return m_resourceSupport.getResource().isShowHillshade();
    }

    @Override
    public RenderStyle getRenderStyle(){
        return m_resourceSupport.getResource().getRenderStyle();
    }

    @Override
    public void setBrightness(Number brightness){
        m_resourceSupport.getResource().setBrightness(brightness);
    }

    @Override
    public void setContrast(Number contrast){
        m_resourceSupport.getResource().setContrast(contrast);
    }

    @Override
    public void setGrayscale(Boolean grayscale){
        m_resourceSupport.getResource().setGrayscale(grayscale);
    }

    @Override
    public void setInflectionList(List<Inflection> inflectionList){
        m_resourceSupport.getResource().setInflectionList(inflectionList);
    }

    @Override
    public void setNullColor(Color nullColor){
        m_resourceSupport.getResource().setNullColor(nullColor);
    }

    @Override
    public void setNullTransparent(Boolean nullTransparent){
        m_resourceSupport.getResource().setNullTransparent(nullTransparent);
    }

    @Override
    public void setOpacity(Number opacity){
        m_resourceSupport.getResource().setOpacity(opacity);
    }

    @Override
    public void setShowHillshade(Boolean showHillshade){
        m_resourceSupport.getResource().setShowHillshade(showHillshade);
    }

    @Override
    public void setRenderStyle(RenderStyle renderStyle){
        m_resourceSupport.getResource().setRenderStyle(renderStyle);
    }

    public String getId() {
        return m_resourceSupport.getId();
    }

    public String getPath() {
        return m_resourceSupport.getPath();
    }

    public Calendar getLastModified(){
        return m_resourceSupport.getLastModified();
    }

    public String getType(){
        return m_resourceSupport.getType();
    }

    public String getTypeCND(){
        return m_resourceSupport.getTypeCND();
    }

    public void loadFrom(Node node, TableDepot tableDepot){
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    /**
     * With null content this throws UnsupportedOperationException rather than creating a node.
     */
    public void saveTo(Node parent) {
        if (m_resourceSupport.getContent() != null) {
            m_resourceSupport.saveTo(parent);
            return;
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Follows the same content requirement as saveTo when overwriting an existing node.
     */
    public void updateTo(Node nodeToUpdate) {
        if (m_resourceSupport.getContent() != null) {
            m_resourceSupport.updateTo(nodeToUpdate);
            return;
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Consumes an mxp NamedStyle start element, parses the one grid style inside it, then consumes
     * the end element. Unlike the composite variant, no resource resolver is passed and the table
     * depot is unused.
     */
    @Override
    public IGridStyle read(final IXmlReader r, final TableDepot tableDepot) {
        IGridStyle style = null;
        r.readStartElement("NamedStyle", "http://www.zalberio.com/mxp");
        style = StyleReader.parseGridStyle(r);
        r.readEndElement();
        return style;
    }

    /**
     * Always throws, so storing relies solely on the XML content held by ResourceSupport.
     */
    @Override
    public void write(final IGridStyle resource, final IXmlWriter xmlWriter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public NamedGridStyle getCopy() {
        return new NamedGridStyle(this);
    }

    /**
     * Checks the modified state with a null session.
     */
    public boolean isModified() {
        return isModified(null);
    }

    @Override
    public boolean isModified(Session session) {
        return m_resourceSupport.isModified(session);
    }

    /**
     * Requires the exact same class and equal ResourceSupport objects. hashCode delegates to the
     * same field, so equality and hashing agree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NamedGridStyle that = (NamedGridStyle) o;
        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    @Override
    public int hashCode() {
        return m_resourceSupport.hashCode();
    }

    /**
     * Evaluates IDENTIFIER_XPATH against the document through ResourceSupport to report the
     * resource type.
     */
    public String getType(Document doc) {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public String getContent() {
        return m_resourceSupport.getContent();
    }

    /**
     * Factory for new grid resources from content and a name, using the content constructor.
     */
    @Override
    public NamedGridStyle newInstance(String content, String name) {
        return new NamedGridStyle(content, name);
    }
}
