/*
 * Wraps a line chart layer as a named repository resource. Chart, style, axis, alignment and
 * legend accessors reach the wrapped layer through m_resourceSupport.getResource(), while
 * identity, path, type and persistence calls go to the ResourceSupport itself. read parses a
 * NamedLayer element in the mxp namespace, taking the data source definitions first and then an
 * object theme layer cast to ILineChartLayer; write hands the whole job to LayerWriterHelper. A
 * change is reported when the ResourceSupport says so, when the table is closed, or when the
 * layer's table, line style or a category fill style is modified. The instance also acts as
 * reference resolver.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.layers.linechart.ChartAxis;
import com.zalberio.midev.mapping.layers.linechart.ChartPlot;
import com.zalberio.midev.mapping.layers.linechart.ILineChartLayer;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.legend.LegendRowOverride;
import com.zalberio.midev.mapping.mws.LayerReader;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.mapping.thematics.Category;
import com.zalberio.midev.mapping.thematics.CategoryList;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.LayerWriterHelper;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.HorizontalAlignment;
import com.zalberio.midev.style.IStyle;
import com.zalberio.midev.style.VerticalAlignment;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.unit.PaperLength;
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

public final class NamedLineChartLayer implements ILineChartLayer, INamedResource<ILineChartLayer>,
        IReferenceResolver {

    /**
     * Selects a FeatureLineChartTheme element under an ObjectThemeLayer element under the root
     * NamedLayer, all in the mxp namespace. Elements are matched by local-name() and
     * namespace-uri(), so the prefix does not matter. A NamedLayer holding another kind of object
     * theme does not match.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier(
            "/*[local-name()='NamedLayer' and namespace-uri()='http://www.zalberio.com/mxp']/*[local-name()='ObjectThemeLayer' and namespace-uri()='http://www.zalberio.com/mxp']/*[local-name()='FeatureLineChartTheme' and namespace-uri()='http://www.zalberio.com/mxp']");
    /**
     * Only field; all delegation, persistence and equality go through it.
     */
    private final ResourceSupport<ILineChartLayer> m_resourceSupport;

    public NamedLineChartLayer() {
        // Supplies no layer, name or XML content; this instance goes to ResourceSupport three
        // times, once more than in the NamedLabelLayer no-argument constructor.
        m_resourceSupport = new ResourceSupport<ILineChartLayer>(this, this, this);
    }

    public NamedLineChartLayer(ILineChartLayer layer, String name) {
        m_resourceSupport = new ResourceSupport<ILineChartLayer>(this, this, layer, name, this);
    }

    public NamedLineChartLayer(String xmlcontent, String name) {
        // Builds from XML content and a name; newInstance relies on this constructor.
        m_resourceSupport = new ResourceSupport<ILineChartLayer>(this, this, xmlcontent, name, this);
    }

    private NamedLineChartLayer(final NamedLineChartLayer toCopy) {
        // Called only from getCopy. The copy gets its own ResourceSupport from getCopy() on the
        // original's.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    // delegation methods
    @Override
    public String getDescription() {
        return m_resourceSupport.getResource().getDescription();
    }

    @Override
    public void setDescription(String name) {
        m_resourceSupport.getResource().setDescription(name);
    }

    @Override
    public void setRenderable(boolean isRenderable) {
        m_resourceSupport.getResource().setRenderable(isRenderable);
    }

    @Override
    public boolean isRenderable() {
        return m_resourceSupport.getResource().isRenderable();
    }

    @Override
    public VisibilityConstraintList getVisibilityConstraints() {
        return m_resourceSupport.getResource().getVisibilityConstraints();
    }

    @Override
    public String getLayerId() {
        return m_resourceSupport.getResource().getLayerId();
    }

    @Override
    public void setLayerId(String id) {
        m_resourceSupport.getResource().setLayerId(id);
    }

    @Override
    public void addVetoableChangeListener(final VetoableChangeListener listener) {
        m_resourceSupport.getResource().addVetoableChangeListener(listener);
    }

    @Override
    public void removeVetoableChangeListener(final VetoableChangeListener listener) {
        m_resourceSupport.getResource().removeVetoableChangeListener(listener);
    }

    @Override
    public NamedLineChartLayer getCopy() {
        return new NamedLineChartLayer(this);
    }

    @Override
    public IStyle getLineStyle() {
        return m_resourceSupport.getResource().getLineStyle();
    }

    @Override
    public void setLineStyle(IStyle style) {
        m_resourceSupport.getResource().setLineStyle(style);
    }

    @Override
    public ITable getTable() {
        return m_resourceSupport.getResource().getTable();
    }

    @Override
    public String getReferenceGeometryExpression() {
        return m_resourceSupport.getResource().getReferenceGeometryExpression();
    }

    @Override
    public CategoryList getCategoryList() {
        return m_resourceSupport.getResource().getCategoryList();
    }

    @Override
    public PaperLength getChartHeight() {
        return m_resourceSupport.getResource().getChartHeight();
    }

    @Override
    public void setChartHeight(PaperLength height) {
        m_resourceSupport.getResource().setChartHeight(height);
    }

    @Override
    public PaperLength getChartWidth() {
        return m_resourceSupport.getResource().getChartWidth();
    }

    @Override
    public void setChartWidth(PaperLength width) {
        m_resourceSupport.getResource().setChartWidth(width);
    }

    @Override
    public Number getOpacity() {
        return m_resourceSupport.getResource().getOpacity();
    }

    @Override
    public void setOpacity(Number opacity) {
        m_resourceSupport.getResource().setOpacity(opacity);
    }

    @Override
    public Map<String, LegendRowOverride> getLegendRowOverride() {
        return m_resourceSupport.getResource().getLegendRowOverride();
    }

    @Override
    public String getGeometryColumn() {
        return m_resourceSupport.getResource().getGeometryColumn();
    }

    @Override
    public boolean isUseScale() {
        return m_resourceSupport.getResource().isUseScale();
    }

    @Override
    public void setUseScale(boolean useScale) {
        m_resourceSupport.getResource().setUseScale(useScale);
    }

    @Override
    public void setMapScale(double mapScale) {
        m_resourceSupport.getResource().setMapScale(mapScale);
    }

    @Override
    public double getMapScale() {
        return m_resourceSupport.getResource().getMapScale();
    }

    @Override
    public ChartAxis getDomainAxis() {
        return m_resourceSupport.getResource().getDomainAxis();
    }

    @Override
    public ChartAxis getRangeAxis() {
        return m_resourceSupport.getResource().getRangeAxis();
    }

    @Override
    public void setDomainAxis(ChartAxis axis) {
        m_resourceSupport.getResource().setDomainAxis(axis);
    }

    @Override
    public void setRangeAxis(ChartAxis axis) {
        m_resourceSupport.getResource().setRangeAxis(axis);
    }

    @Override
    public ChartPlot getPlot() {
        return m_resourceSupport.getResource().getPlot();
    }

    @Override
    public void setPlot(ChartPlot plot) {
        m_resourceSupport.getResource().setPlot(plot);
    }

    @Override
    public HorizontalAlignment getHorizontalAlignment() {
        return m_resourceSupport.getResource().getHorizontalAlignment();
    }

    @Override
    public VerticalAlignment getVerticalAlignment() {
        return m_resourceSupport.getResource().getVerticalAlignment();
    }

    @Override
    public void setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        m_resourceSupport.getResource().setHorizontalAlignment(horizontalAlignment);
    }

    @Override
    public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
        m_resourceSupport.getResource().setVerticalAlignment(verticalAlignment);
    }

    // resource support methods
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

    public void loadFrom(final Node node, final TableDepot tableDepot) {
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(final Node namedLayerParent) {
        m_resourceSupport.saveTo(namedLayerParent);
    }

    public void updateTo(final Node namedLayerParent) {
        m_resourceSupport.updateTo(namedLayerParent);
    }

    @Override
    public ILineChartLayer read(final IXmlReader r, final TableDepot tableDepot) {
        ILineChartLayer layer = null;
        // Expects the reader at the NamedLayer start tag. The data source definitions are parsed
        // before the layer because the LayerReader is built with that set.
        r.readStartElement("NamedLayer", "http://www.zalberio.com/mxp");
        DataSourceDefinitionSet dataSourceDefinitionSet = MapReader.parseDataSourceDefinitionSet(r, tableDepot, null);
        // The result of parseObjectThemeLayer is cast to ILineChartLayer, so a result of another
        // layer type makes the cast throw ClassCastException.
        layer = (ILineChartLayer)new LayerReader(null, tableDepot, dataSourceDefinitionSet).parseObjectThemeLayer(r);
        r.readEndElement();
        return layer;
    }

    @Override
    public void write(final ILineChartLayer layer, final IXmlWriter xmlWriter) {
        // Unlike NamedLabelLayer.write, which sets up connections, data source definitions and
        // writers itself, this passes the layer, the writer and m_resourceSupport to
        // LayerWriterHelper.
        LayerWriterHelper.write(layer, xmlWriter, m_resourceSupport);
    }

    public boolean isModified() {
        // Passes a null session.
        return isModified(null);
    }

    @Override
    public boolean isModified(final Session session) {
        // ResourceSupport state is checked first; the layer's content is inspected only if it
        // reports no change.
        if (m_resourceSupport.isModified(session)) {
            return true;
        }
        ILineChartLayer resource = m_resourceSupport.getResource();
        return isModified(resource, session);
    }

    /**
     * Being static, it accepts any ILineChartLayer. It checks, in order, the table's modification
     * state, whether the table is closed, the line style, then each category's fill style. It
     * returns true at the first change found and false otherwise.
     */
    static boolean isModified(ILineChartLayer resource, final Session session) {
        ITable table = resource.getTable();
        // ICacheableResource is tested before ICacheable, so a table implementing
        // ICacheableResource gets only the session-aware check. A table that is only ICacheable
        // uses the session-less isModified(), and other tables skip this step.
        if (table instanceof ICacheableResource) {
            if (((ICacheableResource)table).isModified(session)) {
                return true;
            }
        } else if (table instanceof ICacheable) {
            if (table.isModified()) {
                return true;
            }
        }
        // A closed table counts as modified even when none of the checks above found a change.
        if (table.isClosed()) {
            return true;
        }
        IStyle style = resource.getLineStyle();
        // Style changes are judged by JCRUtilities against the same session.
        if (JCRUtilities.isModified(session, style)) {
            return true;
        }
        // Each category's fill style is checked the same way; an empty category list adds no
        // check.
        for (Category c : resource.getCategoryList()) {
            style = c.getFill();
            if (JCRUtilities.isModified(session, style)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison; equality then rests only on the ResourceSupport objects,
        // matching hashCode.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        final NamedLineChartLayer that = (NamedLineChartLayer)o;
        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    @Override
    public int hashCode() {
        return m_resourceSupport.hashCode();
    }

    public String getType(Document doc) {
        // Passes IDENTIFIER_XPATH, the NamedLayer/ObjectThemeLayer/FeatureLineChartTheme path, for
        // ResourceSupport to apply to doc.
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public String getContent() {
        return m_resourceSupport.getContent();
    }

    // Code for ReferenceResolver.
    @Override
    public NamedLineChartLayer newInstance(String xmlcontent, String name) {
        // Builds a separate wrapper from the XML and name; nothing from this instance carries
        // over.
        return new NamedLineChartLayer(xmlcontent, name);
    }

    @Override
    public List<String> parseReferences(String xmlcontent) {
        return m_resourceSupport.parseReferences(xmlcontent);
    }

    @Override
    public void setLegendRowOrder(LegendRowOrder legendRowOrder) {
        // Legend, reference id and bound parameter accessors, like the chart accessors, act on the
        // wrapped layer returned by getResource(), not on the wrapper itself.
        m_resourceSupport.getResource().setLegendRowOrder(legendRowOrder);
    }

    @Override
    public LegendRowOrder getLegendRowOrder() {
        return m_resourceSupport.getResource().getLegendRowOrder();
    }

    @Override
    public void setRefId(String refId) {
        m_resourceSupport.getResource().setRefId(refId);
    }

    @Override
    public String getRefId() {
        return m_resourceSupport.getResource().getRefId();
    }

    @Override
    public List<BoundParameter> getBoundParameters() {
        return m_resourceSupport.getResource().getBoundParameters();
    }

    @Override
    public void setBoundParameters(List<BoundParameter> boundParameters) {
        m_resourceSupport.getResource().setBoundParameters(boundParameters);
    }

}
