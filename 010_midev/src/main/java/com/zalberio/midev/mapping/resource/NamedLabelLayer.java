/*
 * Wraps a label layer as a named repository resource. The label-layer getters and setters reach
 * the wrapped layer through m_resourceSupport.getResource(). Identity, path, type, load, save and
 * update calls go to the ResourceSupport itself. read and write convert between the layer and a
 * NamedLayer element in the mxp namespace, whose body holds connections and data source
 * definitions ahead of the label layer. A change is reported when the ResourceSupport's own state
 * or one of the layer's label sources reports one, and the same instance also acts as reference
 * resolver for XML content.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.labeling.ILabelLayer;
import com.zalberio.midev.mapping.labeling.ILabelSource;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.mws.ILabelLayerWriter;
import com.zalberio.midev.mapping.mws.LabelLayerReader;
import com.zalberio.midev.mapping.mws.LabelLayerWriter;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.LayerWriterHelper;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.StyleWriter;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.IDGenerator;
import com.zalberio.midev.xml.mws.DataSourceDefinitionEx;
import com.zalberio.midev.xml.mws.DataSourceDefinitionSet;
import com.zalberio.midev.xml.mws.ITableWriter;
import com.zalberio.midev.xml.mws.MWSWriter;
import com.zalberio.midev.xml.mws.NamedResourceHandling;
import com.zalberio.midev.xml.mws.TableWriter;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.w3c.dom.Document;

public final class NamedLabelLayer implements ILabelLayer, INamedResource<ILabelLayer>, IReferenceResolver {

    /**
     * Selects a LabelLayer element that is a direct child of the root NamedLayer element, both in
     * the mxp namespace. Matching on local-name() and namespace-uri() makes it independent of the
     * prefix used in the document. getType(Document) hands it to ResourceSupport.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier(
            "/*[local-name()='NamedLayer' and namespace-uri()='http://www.zalberio.com/mxp']/*[local-name()='LabelLayer' and namespace-uri()='http://www.zalberio.com/mxp']");
    /**
     * Sole state of the wrapper, holding the wrapped layer and its repository data, so equals,
     * hashCode and every delegating method depend only on it.
     */
    private final ResourceSupport<ILabelLayer> m_resourceSupport;

    /**
     * Supplies no layer, name or XML content; this instance goes to ResourceSupport twice.
     */
    public NamedLabelLayer() {
        m_resourceSupport = new ResourceSupport<ILabelLayer>(this, this);
    }

    public NamedLabelLayer(ILabelLayer layer, String name) {
        m_resourceSupport = new ResourceSupport<ILabelLayer>(this, this, layer, name, this);
    }

    /**
     * Builds the wrapper from XML content and a name instead of a layer object; newInstance uses
     * this constructor.
     */
    public NamedLabelLayer(String xmlcontent, String name) {
        m_resourceSupport = new ResourceSupport<ILabelLayer>(this, this, xmlcontent, name, this);
    }

    /**
     * Called only from getCopy. The new wrapper takes the object returned by getCopy() on the
     * original's ResourceSupport rather than sharing that field.
     */
    private NamedLabelLayer(final NamedLabelLayer toCopy) {
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    @Override
    public String getDescription() {
        return m_resourceSupport.getResource().getDescription();
    }

    @Override
    public void setDescription(final String name) {
        m_resourceSupport.getResource().setDescription(name);
    }

    @Override
    public String getLayerId() {
        return m_resourceSupport.getResource().getLayerId();
    }

    @Override
    public void setLayerId(String layerId) {
        m_resourceSupport.getResource().setLayerId(layerId);
    }

    @Override
    public List<ILabelSource> getLabelSources() {
        return m_resourceSupport.getResource().getLabelSources();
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
    public void addVetoableChangeListener(final VetoableChangeListener listener) {
        m_resourceSupport.getResource().addVetoableChangeListener(listener);
    }

    @Override
    public void removeVetoableChangeListener(final VetoableChangeListener listener) {
        m_resourceSupport.getResource().removeVetoableChangeListener(listener);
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

    public void loadFrom(final Node node, final TableDepot tableDepot) {
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(final Node parent) {
        m_resourceSupport.saveTo(parent);
    }

    public void updateTo(final Node parent) {
        m_resourceSupport.updateTo(parent);
    }

    @Override
    public ILabelLayer read(final IXmlReader r, final TableDepot tableDepot) {
        // Expects the reader positioned at the NamedLayer start tag. The data source definitions
        // must be parsed first, because the LabelLayerReader is built with that set. The closing
        // readEndElement consumes the NamedLayer end tag, leaving the reader after the whole
        // element.
        r.readStartElement("NamedLayer", "http://www.zalberio.com/mxp");
        DataSourceDefinitionSet dataSourceDefinitionSet = MapReader.parseDataSourceDefinitionSet(r, tableDepot, null);
        ILabelLayer labelLayer = new LabelLayerReader(null, tableDepot, dataSourceDefinitionSet).parseLabelLayer(r);
        r.readEndElement();
        return labelLayer;
    }

    @Override
    public void write(final ILabelLayer layer, final IXmlWriter xmlWriter) {
        // create the id generator shared by the data sources and the label layer
        IDGenerator idGenerator = new IDGenerator("id");
        List<DataSourceDefinitionEx> dataSourceDefsList = new ArrayList<DataSourceDefinitionEx>();
        // Keys compare without regard to case, so two connections whose keys differ only in case
        // end up as one entry.
        Map<String, IConnection> connectionMap = new CaseInsensitiveMap<String, IConnection>();
        // Fills connectionMap and dataSourceDefsList from the layer. Connection ids come from a
        // separate generator prefixed "Connection_", while data source ids are drawn from
        // idGenerator, the same instance later handed to the LabelLayerWriter.
        LayerWriterHelper.setLabelLayerDataSourceDefAndConnections(layer,
                                                                   connectionMap,
                                                                   new IDGenerator("Connection_"),
                                                                   dataSourceDefsList,
                                                                   idGenerator);
        // Frozen after the helper has filled it, so the TableWriter's definition set and the later
        // writeDataSourceDefinitionList call see one unchanging list.
        dataSourceDefsList = Collections.unmodifiableList(dataSourceDefsList);
        ITableWriter tableWriter = new TableWriter(xmlWriter, new DataSourceDefinitionSet(dataSourceDefsList));
        ILabelLayerWriter labelLayerWriter = new LabelLayerWriter(xmlWriter,
                                                                  idGenerator,
                                                                  new IDGenerator("name"),
                                                                  new StyleWriter(xmlWriter),
                                                                  tableWriter);
        // Inside NamedLayer the order is root attributes, connection set, data source definitions,
        // then the label layer. read parses the data source definitions before the label layer, so
        // this order has to be kept.
        xmlWriter.writeStartElement("NamedLayer", "http://www.zalberio.com/mxp");
        m_resourceSupport.writeRootElementAttributes(xmlWriter);
        MWSWriter.writeConnectionSet(xmlWriter, connectionMap.values(), NamedResourceHandling.REFERENCE);
        MWSWriter.writeDataSourceDefinitionList(xmlWriter, dataSourceDefsList, null, NamedResourceHandling.REFERENCE);
        labelLayerWriter.write(layer);
        xmlWriter.writeEndElement();
    }

    @Override
    public NamedLabelLayer getCopy() {
        return new NamedLabelLayer(this);
    }

    /**
     * Passes a null session to the session-aware check.
     */
    public boolean isModified() {
        return isModified(null);
    }

    @Override
    public boolean isModified(final Session session) {
        // The ResourceSupport's own state is checked first; the label sources are inspected only
        // when it reports no change.
        if (m_resourceSupport.isModified(session)) {
            return true;
        }
        ILabelLayer resource = m_resourceSupport.getResource();
        return isModified(resource, session);
    }

    /**
     * Returns true as soon as one label source reports a change through
     * NamedFeatureLabelSource.isModified. It returns false when the list is empty or no source
     * changed. Being static, it accepts any ILabelLayer, wrapped or not.
     */
    static boolean isModified(ILabelLayer resource, final Session session) {
        for (ILabelSource labelSource : resource.getLabelSources()) {
            if (NamedFeatureLabelSource.isModified(labelSource, session)) {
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
        // Compares exact classes, so only another NamedLabelLayer can be equal; equality then
        // rests on the two ResourceSupport objects.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        final NamedLabelLayer that = (NamedLabelLayer)o;
        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which also compares only m_resourceSupport.
        return m_resourceSupport.hashCode();
    }

    /**
     * Passes IDENTIFIER_XPATH, the NamedLayer/LabelLayer path, for ResourceSupport to apply to
     * doc.
     */
    public String getType(Document doc) {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public String getContent() {
        return m_resourceSupport.getContent();
    }

    // Code for ReferenceResolver.
    @Override
    public NamedLabelLayer newInstance(String xmlcontent, String name) {
        return new NamedLabelLayer(xmlcontent, name);
    }

    @Override
    public List<String> parseReferences(String xmlcontent) {
        return m_resourceSupport.parseReferences(xmlcontent);
    }

    @Override
    public void setLegendRowOrder(LegendRowOrder legendRowOrder) {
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
