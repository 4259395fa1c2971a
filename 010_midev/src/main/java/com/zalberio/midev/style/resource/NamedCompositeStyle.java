/*
 * Wraps a composite style as a named repository resource. Each style getter and setter forwards to
 * the style object held by a ResourceSupport, and that object also supplies the id, path,
 * modification time, node persistence and reference parsing. The class gives ResourceSupport what
 * it needs: read parses the XML form, newInstance builds new instances, and the class itself
 * serves as the reference resolver. Saving depends on stored XML content, because write never
 * serializes a style object.
 */
package com.zalberio.midev.style.resource;

import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.IAreaStyle;
import com.zalberio.midev.style.ICompositeStyle;
import com.zalberio.midev.style.IGridStyle;
import com.zalberio.midev.style.ILineStyle;
import com.zalberio.midev.style.IPointStyle;
import com.zalberio.midev.style.IRasterStyle;
import com.zalberio.midev.style.ITextStyle;
import com.zalberio.midev.style.StyleReader;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.mws.RepositoryResourceResolver;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * A named Composite Style.
 */
public final class NamedCompositeStyle implements ICompositeStyle, INamedResource<ICompositeStyle>,
    IReferenceResolver
{
    /**
     * Identifies a document whose root is an mxp NamedStyle element with a CompositeStyle child.
     * Matching on local-name() and namespace-uri() means any namespace prefix works.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier(
      "/*[local-name()='NamedStyle' and namespace-uri()='http://www.zalberio.com/mxp']" +
      "/*[local-name()='CompositeStyle' and namespace-uri()='http://www.zalberio.com/mxp']");   // NON-NLS
    /**
     * Holds the wrapped style together with the resource metadata, and is set once by each
     * constructor.
     */
    private final ResourceSupport<ICompositeStyle> m_resourceSupport;
    
    /**
     * Constructs a NamedCompositeStyle.
     */
    public NamedCompositeStyle(){
        // This object is passed both as the owning resource and as the reference resolver, which
        // it can be because it implements IReferenceResolver.
        m_resourceSupport = new ResourceSupport<ICompositeStyle>(this, this);
    }
    
    /**
     * Constructs a NamedCompositeStyle with the specified CompositeStyle.
     * @param compositeStyle the underlying style
     * @param name the style name
     */
    public NamedCompositeStyle(ICompositeStyle compositeStyle, String name){
        // Wraps an existing style object under a name, and again passes this class as the
        // resolver.
        m_resourceSupport = new ResourceSupport<ICompositeStyle>(this, compositeStyle, name, this);
    }
    
    /**
     * Constructs a NamedCompositeStyle from an XML string and name.
     * @param content the XML which describes the style
     * @param name the style name
     */
    public NamedCompositeStyle(String content, String name) {
        // Keeps the XML content, which saveTo and updateTo later require to be non-null.
        m_resourceSupport = new ResourceSupport<ICompositeStyle>(this, this, content, name, this);
    }
    
    /**
     * Constructs a NamedCompositeStyle which is copy of another.
     * @param toCopy the other style
     */
    private NamedCompositeStyle(NamedCompositeStyle toCopy){
        // Used only by getCopy, so a copy holds whatever ResourceSupport.getCopy produces.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }
    
    /**
     * Each accessor from here to setGridStyle calls getResource first and then acts on that style,
     * so changes go straight to the wrapped composite style.
     */
    @Override
    public ILineStyle getLineStyle(){
        return m_resourceSupport.getResource().getLineStyle();
    }
    
    @Override
    public void setLineStyle(ILineStyle lineStyle){
        m_resourceSupport.getResource().setLineStyle(lineStyle);
    }
    
    @Override
    public IAreaStyle getAreaStyle(){
        return m_resourceSupport.getResource().getAreaStyle();
    }
    
    @Override
    public void setAreaStyle(IAreaStyle areaStyle){
        m_resourceSupport.getResource().setAreaStyle(areaStyle);
    }
    
    @Override
    public IPointStyle getPointStyle(){
        return m_resourceSupport.getResource().getPointStyle();
    }
    
    @Override
    public void setPointStyle(IPointStyle compositeStyle){
        m_resourceSupport.getResource().setPointStyle(compositeStyle);
    }
    
    @Override
    public ITextStyle getTextStyle(){
        return m_resourceSupport.getResource().getTextStyle();
    }
    
    @Override
    public void setTextStyle(ITextStyle textStyle){
        m_resourceSupport.getResource().setTextStyle(textStyle);
    }
    
    @Override
    public IRasterStyle getRasterStyle(){
        return m_resourceSupport.getResource().getRasterStyle();
    }
    
    @Override
    public void setRasterStyle(IRasterStyle rasterStyle){
        m_resourceSupport.getResource().setRasterStyle(rasterStyle);
    }
    
    @Override
    public IGridStyle getGridStyle(){
        return m_resourceSupport.getResource().getGridStyle();
    }
    
    @Override
    public void setGridStyle(IGridStyle gridStyle){
        m_resourceSupport.getResource().setGridStyle(gridStyle);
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
     * Without XML content this throws UnsupportedOperationException instead of writing a node,
     * since write cannot serialize the style object.
     */
    public void saveTo(Node parent) {
        if (m_resourceSupport.getContent() != null) {
            m_resourceSupport.saveTo(parent);
            return;
        }
        throw new UnsupportedOperationException();
    }
    
    /**
     * Follows the same rule as saveTo: updating an existing node needs non-null content.
     */
    public void updateTo(Node nodeToUpdate) {
        if (m_resourceSupport.getContent() != null) {
            m_resourceSupport.updateTo(nodeToUpdate);
            return;
        }
        throw new UnsupportedOperationException();
    }
    
    /**
     * Expects the reader at an mxp NamedStyle start element, parses the composite style inside it
     * using the repository resource resolver, then consumes the closing element. The table depot
     * is ignored.
     */
    @Override
    public ICompositeStyle read(final IXmlReader r, final TableDepot tableDepot) {
        ICompositeStyle style = null;
        r.readStartElement("NamedStyle", "http://www.zalberio.com/mxp");
        style = StyleReader.parseCompositeStyle(r, RepositoryResourceResolver.INSTANCE);
        r.readEndElement();
        return style;
    }
    
    /**
     * Always throws, so a named composite style can only be persisted from its XML content.
     */
    @Override
    public void write(final ICompositeStyle resource, final IXmlWriter xmlWriter) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public NamedCompositeStyle getCopy() {
        return new NamedCompositeStyle(this);
    }
    
    /**
     * Passes a null session to isModified(Session).
     */
    public boolean isModified() {
        return isModified(null);
    }
    
    @Override
    public boolean isModified(Session session) {
        return m_resourceSupport.isModified(session);
    }
    
    /**
     * Instances are equal only when both are exactly this class and their ResourceSupport objects
     * are equal. hashCode uses the same object, so equal instances also hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NamedCompositeStyle that = (NamedCompositeStyle) o;
        return m_resourceSupport.equals(that.m_resourceSupport);
    }
    
    @Override
    public int hashCode() {
        return m_resourceSupport.hashCode();
    }
    
    public String getType(Document doc) {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }
    
    public String getContent() {
        return m_resourceSupport.getContent();
    }
    
    /**
     * Factory that builds a new named style from XML content and a name through the content
     * constructor.
     */
    @Override
    public NamedCompositeStyle newInstance(String content, String name) {
        return new NamedCompositeStyle(content, name);
    }
    
    /**
     * Serves as the IReferenceResolver side of the class by delegating content parsing to
     * ResourceSupport.
     */
    @Override
    public List<String> parseReferences(String content) {
        return m_resourceSupport.parseReferences(content);
    }
}
