/*
 * Wraps a graduated symbol layer so that it can be stored and looked up as a named workspace
 * resource. Layer properties go to the wrapped layer that ResourceSupport returns from
 * getResource(). Identity and repository work, such as id, path, type, load, save, update, content
 * and references, goes to ResourceSupport itself. ResourceSupport is the wrapper's only state, and
 * copying, equality and hashing all go through it. Reading parses a NamedLayer element, and
 * writing is handed to LayerWriterHelper; the modified check combines ResourceSupport's flag with
 * checks on the layer's table and its two symbol styles.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.IGraduatedSymbolLayer;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.legend.LegendRowOverride;
import com.zalberio.midev.mapping.mws.LayerReader;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.mapping.thematics.GraduationMethod;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.LayerWriterHelper;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.IStyle;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.mws.DataSourceDefinitionSet;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.beans.VetoableChangeListener;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * This class wraps an IGraduatedSymbolLayer for use in a Workspace.
 * 
 */
@SuppressWarnings({ "serial" })
public class NamedGraduatedSymbolLayer
        implements IGraduatedSymbolLayer, INamedResource<IGraduatedSymbolLayer>, IReferenceResolver {

    // Matches a FeatureGraduatedSymbolTheme under an ObjectThemeLayer under a root NamedLayer, all
    // in the mxp namespace. Testing local-name() and namespace-uri() makes the match independent
    // of the prefixes a document uses. getType(Document) passes this expression to
    // ResourceSupport.
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport
            .createIdentifier("/*[local-name()='NamedLayer' and namespace-uri()='"
                    + "http://www.zalberio.com/mxp" + "']" + "/*[local-name()='" + "ObjectThemeLayer"
                    + "' and namespace-uri()='" + "http://www.zalberio.com/mxp" + "']" + "/*[local-name()='"
                    + "FeatureGraduatedSymbolTheme" + "' and namespace-uri()='"
                    + "http://www.zalberio.com/mxp" + "']");

    // The wrapped layer is reached through getResource(), and the resource's id, path and type
    // through ResourceSupport's own getters.
    private final ResourceSupport<IGraduatedSymbolLayer> m_resourceSupport;

    /**
     * Empty constructor.
     */
    public NamedGraduatedSymbolLayer() {
        // This object is passed in three roles, and no layer or content is given, so whatever
        // layer later exists comes from ResourceSupport.
        m_resourceSupport = new ResourceSupport<IGraduatedSymbolLayer>(this, this, this);
    }

    /**
     * Constructor from graduated symbol layer and name.
     * 
     * @param layer graduated symbol layer to wrap
     * @param name name
     */
    public NamedGraduatedSymbolLayer(IGraduatedSymbolLayer layer, String name) {
        // The given layer and name are handed over together with this object in its resource and
        // resolver roles.
        m_resourceSupport =
                new ResourceSupport<IGraduatedSymbolLayer>(this, this, layer, name, this);
    }

    /**
     * Constructor from xml content and name.
     * 
     * @param content xml content
     * @param name name
     */
    public NamedGraduatedSymbolLayer(String content, String name) {
        // The XML text goes to ResourceSupport together with this object, which supplies read and
        // write for the NamedLayer format.
        m_resourceSupport = new ResourceSupport<IGraduatedSymbolLayer>(this, this, content, name, this);
    }

    /**
     * Copy constructor.
     * 
     * @param toCopy instance to copy.
     */
    private NamedGraduatedSymbolLayer(NamedGraduatedSymbolLayer toCopy) {
        // The copy holds whatever ResourceSupport.getCopy returns rather than the original's
        // support object.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    /** {@inheritDoc} */
    public String getDescription() {
        // This accessor and the layer accessors that follow forward to the layer from
        // getResource(), so their results and side effects are those of the wrapped layer.
        return m_resourceSupport.getResource().getDescription();
    }

    /** {@inheritDoc} */
    public void setDescription(String name) {
        m_resourceSupport.getResource().setDescription(name);
    }

    /** {@inheritDoc} */
    public Envelope getBounds() {
        return m_resourceSupport.getResource().getBounds();
    }

    /** {@inheritDoc} */
    public void setRenderable(boolean isRenderable) {
        m_resourceSupport.getResource().setRenderable(isRenderable);
    }

    /** {@inheritDoc} */
    public boolean isRenderable() {
        return m_resourceSupport.getResource().isRenderable();
    }

    /** {@inheritDoc} */
    public VisibilityConstraintList getVisibilityConstraints() {
        return m_resourceSupport.getResource().getVisibilityConstraints();
    }

    /** {@inheritDoc} */
    public String getLayerId() {
        return m_resourceSupport.getResource().getLayerId();
    }

    /** {@inheritDoc} */
    public void setLayerId(String layerId) {
        m_resourceSupport.getResource().setLayerId(layerId);
    }

    /** {@inheritDoc} */
    public void addVetoableChangeListener(VetoableChangeListener listener) {
        // Listeners are registered on the wrapped layer, not on this wrapper.
        m_resourceSupport.getResource().addVetoableChangeListener(listener);
    }

    /** {@inheritDoc} */
    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        m_resourceSupport.getResource().removeVetoableChangeListener(listener);
    }

    /** {@inheritDoc} */
    public NamedGraduatedSymbolLayer getCopy() {
        // Returns the wrapper type, so callers get a named resource and not just a layer.
        return new NamedGraduatedSymbolLayer(this);
    }

    /** {@inheritDoc} */
    public ITable getTable() {
        return m_resourceSupport.getResource().getTable();
    }

    /** {@inheritDoc} */
    public String getValueExpression() {
        return m_resourceSupport.getResource().getValueExpression();
    }

    /** {@inheritDoc} */
    public String getSpatialExpression() {
        return m_resourceSupport.getResource().getSpatialExpression();
    }

    /** {@inheritDoc} */
    public void setValueAtSize(double value) {
        m_resourceSupport.getResource().setValueAtSize(value);
    }

    /** {@inheritDoc} */
    public double getValueAtSize() {
        return m_resourceSupport.getResource().getValueAtSize();
    }

    /** {@inheritDoc} */
    public IStyle getPositiveSymbol() {
        return m_resourceSupport.getResource().getPositiveSymbol();
    }

    /** {@inheritDoc} */
    public void setPositiveSymbol(IStyle style) {
        m_resourceSupport.getResource().setPositiveSymbol(style);
    }

    /** {@inheritDoc} */
    public boolean isPositiveSymbolVisible() {
        return m_resourceSupport.getResource().isPositiveSymbolVisible();
    }

    /** {@inheritDoc} */
    public void setPositiveSymbolVisible(boolean showPositiveSymbol) {
        m_resourceSupport.getResource().setPositiveSymbolVisible(showPositiveSymbol);
    }

    /** {@inheritDoc} */
    public IStyle getNegativeSymbol() {
        return m_resourceSupport.getResource().getNegativeSymbol();
    }

    /** {@inheritDoc} */
    public void setNegativeSymbol(IStyle style) {
        m_resourceSupport.getResource().setNegativeSymbol(style);
    }

    /** {@inheritDoc} */
    public boolean isNegativeSymbolVisible() {
        return m_resourceSupport.getResource().isNegativeSymbolVisible();
    }

    /** {@inheritDoc} */
    public void setNegativeSymbolVisible(boolean showNegativeSymbol) {
        m_resourceSupport.getResource().setNegativeSymbolVisible(showNegativeSymbol);
    }

    /** {@inheritDoc} */
    public boolean isNegativeSymbolStyleNonDefault() {
        return m_resourceSupport.getResource().isNegativeSymbolStyleNonDefault();
    }

    /** {@inheritDoc} */
    public double getIgnoredValue() {
        return m_resourceSupport.getResource().getIgnoredValue();
    }

    /** {@inheritDoc} */
    public void setIgnoredValue(double ignoredValue) {
        m_resourceSupport.getResource().setIgnoredValue(ignoredValue);
    }

    /** {@inheritDoc} */
    public boolean isIgnoreEnabled() {
        return m_resourceSupport.getResource().isIgnoreEnabled();
    }

    /** {@inheritDoc} */
    public void setIgnoreEnabled(boolean enable) {
        m_resourceSupport.getResource().setIgnoreEnabled(enable);
    }

    /** {@inheritDoc} */
    public void setGraduationMethod(GraduationMethod graduationMethod) {
        m_resourceSupport.getResource().setGraduationMethod(graduationMethod);
    }

    /** {@inheritDoc} */
    public GraduationMethod getGraduationMethod() {
        return m_resourceSupport.getResource().getGraduationMethod();
    }

    /** {@inheritDoc} */
    public double getReferenceScale() {
        return m_resourceSupport.getResource().getReferenceScale();
    }

    /** {@inheritDoc} */
    public void setReferenceScale(double referenceScale) {
        m_resourceSupport.getResource().setReferenceScale(referenceScale);
    }

    /** {@inheritDoc} */
    public boolean isReferenceScaleEnabled() {
        return m_resourceSupport.getResource().isReferenceScaleEnabled();
    }

    /** {@inheritDoc} */
    public void setReferenceScaleEnabled(boolean referenceScaleEnabled) {
        m_resourceSupport.getResource().setReferenceScaleEnabled(referenceScaleEnabled);
    }

    /** {@inheritDoc} */
    public String getId() {
        // Unlike the layer properties, identity data comes from ResourceSupport and not from the
        // wrapped layer.
        return m_resourceSupport.getId();
    }

    /** {@inheritDoc} */
    public String getPath() {
        return m_resourceSupport.getPath();
    }

    /** {@inheritDoc} */
    public Calendar getLastModified() {
        return m_resourceSupport.getLastModified();
    }

    /** {@inheritDoc} */
    public String getType() {
        return m_resourceSupport.getType();
    }

    /** {@inheritDoc} */
    public String getTypeCND() {
        return m_resourceSupport.getTypeCND();
    }

    /** {@inheritDoc} */
    public void loadFrom(Node node, TableDepot tableDepot) {
        // The table depot is passed through so that ResourceSupport can resolve tables while
        // loading.
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    /** {@inheritDoc} */
    public void saveTo(Node namedLayerParent) {
        m_resourceSupport.saveTo(namedLayerParent);
    }

    /** {@inheritDoc} */
    public void updateTo(Node namedLayerParent) {
        m_resourceSupport.updateTo(namedLayerParent);
    }

    /** {@inheritDoc} */
    public IGraduatedSymbolLayer read(IXmlReader r, TableDepot tableDepot) {
        // The reader must be positioned at a NamedLayer start element in the mxp namespace.
        r.readStartElement("NamedLayer", "http://www.zalberio.com/mxp");
        // Data source definitions are parsed first because the LayerReader below is built from
        // them to resolve the layer's data sources.
        DataSourceDefinitionSet dataSourceDefinitionSet =
                MapReader.parseDataSourceDefinitionSet(r, tableDepot, null);
        // The parsed object theme layer is cast to a graduated symbol layer; any other layer type
        // makes the cast throw ClassCastException.
        IGraduatedSymbolLayer gradLayer =
                (IGraduatedSymbolLayer) new LayerReader(null, tableDepot, dataSourceDefinitionSet)
                        .parseObjectThemeLayer(r);
        // Consumes the NamedLayer end tag so the reader is left just after this element.
        r.readEndElement();
        return gradLayer;
    }

    /** {@inheritDoc} */
    public void write(IGraduatedSymbolLayer layer, IXmlWriter xmlWriter) {
        // Writes the layer that is passed in, which need not be the wrapped one, with
        // ResourceSupport supplying the resource data.
        LayerWriterHelper.write(layer, xmlWriter, m_resourceSupport);
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing classes means a subclass instance is never equal to this class, keeping equals
        // symmetric.
        if (o == null || getClass() != o.getClass())
            return false;

        NamedGraduatedSymbolLayer that = (NamedGraduatedSymbolLayer) o;
        // Two wrappers are equal exactly when their ResourceSupport objects are equal.
        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal wrappers get equal hash codes.
        return m_resourceSupport.hashCode();
    }

    /** {@inheritDoc} */
    public boolean isModified() {
        // Delegates with a null session.
        return isModified(null);
    }

    /** {@inheritDoc} */
    public boolean isModified(Session session) {
        // The support's own check runs first; the layer, its table and its styles are inspected
        // only when that check reports no change.
        if (m_resourceSupport.isModified(session)) {
            return true;
        }
        IGraduatedSymbolLayer resource = m_resourceSupport.getResource();
        return isModified(resource, session);
    }
    
    // Static and given the layer explicitly, so it can check any graduated symbol layer, not only
    // one held by this wrapper.
    static boolean isModified(IGraduatedSymbolLayer resource, Session session) {
        // The layer must have a table; a null table makes the isClosed call below throw
        // NullPointerException.
        ITable table = resource.getTable();
        // The ICacheableResource test comes first, so a table that is both kinds is checked only
        // through the session-aware method.
        if (table instanceof ICacheableResource<?>) {
            if (((ICacheableResource<?>) table).isModified(session)) {
                return true;
            }
        } else if (table instanceof ICacheable) {
            // Plain cacheable tables have no session-aware check, so the session is not used here.
            if (table.isModified()) {
                return true;
            }
        }
        // a closed table counts as modified
        if (table.isClosed()) {
            return true;
        }
        IGraduatedSymbolLayer layer = resource;
        IStyle style = layer.getNegativeSymbol();
        // The negative symbol is checked before the positive one; JCRUtilities decides what counts
        // as a modified style for the session.
        if (JCRUtilities.isModified(session, style)) {
            return true;
        }
        style = layer.getPositiveSymbol();
        if (JCRUtilities.isModified(session, style)) {
            return true;
        }
        // False only when the table is neither modified nor closed and neither symbol style is
        // modified.
        return false;
    }

    /** {@inheritDoc} */
    public Map<Integer, LegendRowOverride> getLegendRowOverride() {
        return m_resourceSupport.getResource().getLegendRowOverride();
    }

    /** {@inheritDoc} */
    public String getGeometryColumn() {
        return m_resourceSupport.getResource().getGeometryColumn();
    }

    // Decides the resource type from a parsed document with the XPath above.
    public String getType(Document doc) {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    // The XML content comes from ResourceSupport, not from serializing the layer here.
    public String getContent() {
        return m_resourceSupport.getContent();
    }

    // Acts as a factory so generic code can build this resource type from content and a name.
    public NamedGraduatedSymbolLayer newInstance(String content, String name) {
        return new NamedGraduatedSymbolLayer(content, name);
    }

    // Reference parsing of raw XML text is done entirely by ResourceSupport.
    public List<String> parseReferences(String xmlcontent) {
        return m_resourceSupport.parseReferences(xmlcontent);
    }

    // Legend row order is stored on the wrapped layer like the other layer properties.
    public void setLegendRowOrder(LegendRowOrder legendRowOrder) {
        m_resourceSupport.getResource().setLegendRowOrder(legendRowOrder);
    }

    public LegendRowOrder getLegendRowOrder() {
        return m_resourceSupport.getResource().getLegendRowOrder();
    }

    // The ref id belongs to the wrapped layer and is separate from the id returned by getId.
    public void setRefId(String refId) {
        m_resourceSupport.getResource().setRefId(refId);
    }

    public String getRefId() {
        return m_resourceSupport.getResource().getRefId();
    }

    // Returns the wrapped layer's own result for its bound parameters.
    public List<BoundParameter> getBoundParameters() {
        return m_resourceSupport.getResource().getBoundParameters();
    }

    /**
     * Set the parameters which the theme will use.
     *
     */
    public void setBoundParameters(List<BoundParameter> boundParameters) {
        // The list is handed straight to the wrapped layer, which decides whether to keep it or
        // copy it.
        m_resourceSupport.getResource().setBoundParameters(boundParameters);
    }
}
