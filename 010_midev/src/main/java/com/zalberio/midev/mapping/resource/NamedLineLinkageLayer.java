/*
 * Wraps a line-linkage layer so that it can be stored and referenced as a named resource with an
 * id, path, type and content. All state sits in one ResourceSupport object, and the layer
 * accessors forward to the layer it returns. The class passes itself to that support object in
 * each constructor and supplies the XML read and write steps, copying, type detection and
 * reference parsing. The XML form has a NamedLayer root holding the connection set, the data
 * source definitions and then the layer, and read expects the same order. isModified combines the
 * support object's own state with the layer's two tables and every style reachable from its
 * feature style modifiers.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.collections.UniqueIDCollection;
import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.data.range.RangeBin;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.layers.linelinkage.ILineLinkageLayer;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.mws.CommonWriter;
import com.zalberio.midev.mapping.mws.ILineLinkageLayerWriter;
import com.zalberio.midev.mapping.mws.LayerReader;
import com.zalberio.midev.mapping.mws.LineLinkageLayerWriter;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.mapping.thematics.AllOthers;
import com.zalberio.midev.mapping.thematics.AttributeMap;
import com.zalberio.midev.mapping.thematics.DotDensityTheme;
import com.zalberio.midev.mapping.thematics.FeatureStyleOverride;
import com.zalberio.midev.mapping.thematics.IFeatureStyleModifier;
import com.zalberio.midev.mapping.thematics.IndividualValueTheme;
import com.zalberio.midev.mapping.thematics.RangeTheme;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.IStyle;
import com.zalberio.midev.style.StyleWriter;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.IDGenerator;
import com.zalberio.midev.xml.mws.DataSourceDefinitionEx;
import com.zalberio.midev.xml.mws.DataSourceDefinitionSet;
import com.zalberio.midev.xml.mws.ITableWriter;
import com.zalberio.midev.xml.mws.MWSWriter;
import com.zalberio.midev.xml.mws.NamedResourceHandling;
import com.zalberio.midev.xml.mws.TableWriter;
import com.zalberio.midev.xml.mws.Utilities;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * This class wraps an ILineLinkageLayer and makes it possible to add an Id.
 */
public final class NamedLineLinkageLayer implements ILineLinkageLayer, INamedResource<ILineLinkageLayer>,
        IReferenceResolver {

    /**
     * Matches a document whose root is NamedLayer with a LineLinkageLayer child, both in the mxp
     * namespace, compared by local name and namespace URI so any prefix works; getType(Document)
     * passes it to the support object.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport
            .createIdentifier("/*[local-name()='NamedLayer' and namespace-uri()='http://www.zalberio.com/mxp']/*[local-name()='LineLinkageLayer' and namespace-uri()='http://www.zalberio.com/mxp']");

    /**
     * Only field: it holds the wrapped layer and the resource metadata, so equals, hashCode and
     * getCopy all depend on this object alone.
     */
    private final ResourceSupport<ILineLinkageLayer> m_resourceSupport;

    /**
     * Constructor.
     */
    public NamedLineLinkageLayer() {
        // This object is passed for each role argument because the class implements the layer,
        // named-resource and reference-resolver interfaces itself.
        m_resourceSupport = new ResourceSupport<ILineLinkageLayer>(this, this, this);
    }

    /**
     * Constructor.
     * 
     * @param layer current wrapped layer
     * @param name the resource name
     */
    public NamedLineLinkageLayer(final ILineLinkageLayer layer, final String name) {
        m_resourceSupport = new ResourceSupport<ILineLinkageLayer>(this, this, layer, name, this);
    }

    /**
     * Builds the wrapper from serialized content plus a name; newInstance uses this path.
     */
    public NamedLineLinkageLayer(final String content, final String name) {
        m_resourceSupport = new ResourceSupport<ILineLinkageLayer>(this, this, content, name, this);
    }

    /**
     * Private copy constructor reached only through getCopy; how deep the copy goes is decided by
     * the support object's getCopy.
     */
    private NamedLineLinkageLayer(final NamedLineLinkageLayer toCopy) {
        this.m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    /**
     * Each ILineLinkageLayer accessor from here on forwards to the layer returned by
     * getResource(), so the wrapper keeps no layer values of its own.
     */
    @Override
    public String getDescription() {
        return m_resourceSupport.getResource().getDescription();
    }

    @Override
    public void setDescription(final String name) {
        m_resourceSupport.getResource().setDescription(name);
    }

    @Override
    public void setRenderable(final boolean isRenderable) {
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
    public void setLayerId(final String layerId) {
        m_resourceSupport.getResource().setLayerId(layerId);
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
    public ITable getGeometryTable() {
        return m_resourceSupport.getResource().getGeometryTable();
    }

    @Override
    public IStyle getSourcePointStyle() {
        return m_resourceSupport.getResource().getSourcePointStyle();
    }

    @Override
    public void setSourcePointStyle(final IStyle pointStyle) {
        m_resourceSupport.getResource().setSourcePointStyle(pointStyle);
    }

    @Override
    public IStyle getDestinationPointStyle() {
        return m_resourceSupport.getResource().getDestinationPointStyle();
    }

    @Override
    public void setDestinationPointStyle(final IStyle pointStyle) {
        m_resourceSupport.getResource().setDestinationPointStyle(pointStyle);
    }

    @Override
    public void setDirectionArrowOn(final boolean isDirectionArrowOn) {
        m_resourceSupport.getResource().setDirectionArrowOn(isDirectionArrowOn);
    }

    @Override
    public boolean isDirectionArrowOn() {
        return m_resourceSupport.getResource().isDirectionArrowOn();
    }

    @Override
    public String getRelationshipExpression() {
        return m_resourceSupport.getResource().getRelationshipExpression();
    }

    @Override
    public String getMetricExpression() {
        return m_resourceSupport.getResource().getMetricExpression();
    }

    @Override
    public String getSourceExpression() {
        return m_resourceSupport.getResource().getSourceExpression();
    }

    @Override
    public String getDestinationExpression() {
        return m_resourceSupport.getResource().getDestinationExpression();
    }

    @Override
    public ITable getLinkageTable() {
        return m_resourceSupport.getResource().getLinkageTable();
    }

    @Override
    public UniqueIDCollection<IFeatureStyleModifier> getFeatureStyleModifierList() {
        return m_resourceSupport.getResource().getFeatureStyleModifierList();
    }

    @Override
    public String getReferenceGeometryExpression() {
        return m_resourceSupport.getResource().getReferenceGeometryExpression();
    }

    /**
     * Resource metadata (id, path, type, last-modified time) comes from the support object, not
     * from the wrapped layer.
     */
    public String getId() {
        return this.m_resourceSupport.getId();
    }

    public String getPath() {
        return this.m_resourceSupport.getPath();
    }

    public String getType() {
        return this.m_resourceSupport.getType();
    }

    public Calendar getLastModified() {
        return this.m_resourceSupport.getLastModified();
    }

    /**
     * Session-less form: the null session is handed to both the support check and the static table
     * and style checks.
     */
    public boolean isModified() {
        return isModified(null);
    }

    /**
     * Checks the resource's own state first and returns at once if it reports a change, so the
     * more costly walk over tables and styles runs only when that check is false.
     */
    @Override
    public boolean isModified(final Session session) {

        if (this.m_resourceSupport.isModified(session)) {
            return true;
        }

        final ILineLinkageLayer resource = m_resourceSupport.getResource();

        return isModified(resource, session);
    }

    /**
     * Package-visible static check that returns true at the first sign of change, in the order
     * geometry table, linkage table, then each feature style modifier. A table counts as modified
     * when it reports a change or is closed. Any modifier type without a branch below throws
     * instead of being ignored.
     */
    static boolean isModified(final ILineLinkageLayer resource, final Session session) {

        final ITable geometryTable = resource.getGeometryTable();
        // The ICacheableResource test comes first, so a table that also implements ICacheable is
        // judged only by the session-aware check; tables with neither interface are judged only by
        // whether they are closed.
        if (geometryTable instanceof ICacheableResource) {
            if (((ICacheableResource) geometryTable).isModified(session)) {
                return true;
            }
        } else if (geometryTable instanceof ICacheable && geometryTable.isModified()) {
            return true;
        }
        // A closed table reports modified even when its content has not changed.
        if (geometryTable.isClosed()) {
            return true;
        }

        final ITable linkageTable = resource.getLinkageTable();
        if (linkageTable instanceof ICacheableResource) {
            if (((ICacheableResource) linkageTable).isModified(session)) {
                return true;
            }
        } else if (linkageTable instanceof ICacheable && linkageTable.isModified()) {
            return true;
        }
        if (linkageTable.isClosed()) {
            return true;
        }

        // Each modifier contributes the styles it holds. Example: a RangeTheme with three bins
        // leads to three bin-style checks and then one check for its all-others style.
        for (final IFeatureStyleModifier iFeatureStyleModifier : resource.getFeatureStyleModifierList()) {
            if (iFeatureStyleModifier instanceof FeatureStyleOverride) {
                final IStyle style = ((FeatureStyleOverride) iFeatureStyleModifier).getStyle();
                if (JCRUtilities.isModified(session, style)) {
                    return true;
                }

            } else if (iFeatureStyleModifier instanceof RangeTheme) {
                for (final RangeBin rangeBin : ((RangeTheme) iFeatureStyleModifier).getRangeStyleBinList()) {
                    // Bin styles are cast to IStyle before being checked.
                    final IStyle style = (IStyle) rangeBin.getStyle();
                    if (JCRUtilities.isModified(session, style)) {
                        return true;
                    }
                }
                final AllOthers allOthers = ((RangeTheme) iFeatureStyleModifier).getAllOthers();
                // Yields null when the theme has no AllOthers entry, and that null is then passed
                // to JCRUtilities.isModified.
                final IStyle style = getAllOthersStyle(allOthers);
                if (JCRUtilities.isModified(session, style)) {
                    return true;
                }

            } else if (iFeatureStyleModifier instanceof IndividualValueTheme) {
                // Every style in the value-to-style map is checked, followed by the all-others
                // style.
                final AttributeMap<IStyle> binMap = ((IndividualValueTheme) iFeatureStyleModifier).getValueBinMap();
                for (final IStyle style : binMap.values()) {
                    if (JCRUtilities.isModified(session, style)) {
                        return true;
                    }
                }
                final AllOthers allOthers = ((IndividualValueTheme) iFeatureStyleModifier).getAllOthers();
                final IStyle style = getAllOthersStyle(allOthers);
                if (JCRUtilities.isModified(session, style)) {
                    return true;
                }

            } else if (iFeatureStyleModifier instanceof DotDensityTheme) {
                final IStyle style = ((DotDensityTheme) iFeatureStyleModifier).getPointStyle();
                if (JCRUtilities.isModified(session, style)) {
                    return true;
                }

            } else {
                // Adding a new feature style modifier class requires a branch here, or isModified
                // will throw for layers that use it.
                throw new UnsupportedOperationException("Unsupported feature style");
            }
        }

        return false;
    }

    /**
     * Null-safe accessor shared by the range and individual value branches.
     */
    private static IStyle getAllOthersStyle(final AllOthers allOthers) {
        return allOthers == null ? null : allOthers.getStyle();
    }

    /**
     * Reads the form that write produces: the NamedLayer start element, then the data source
     * definition set, which the layer parser needs in order to resolve the layer's tables, then
     * the layer, then the closing element.
     */
    @Override
    public ILineLinkageLayer read(final IXmlReader xmlReader, final TableDepot tableDepot) {
        xmlReader.readStartElement("NamedLayer", "http://www.zalberio.com/mxp");

        final DataSourceDefinitionSet dataSourceDefinitionSet = MapReader.parseDataSourceDefinitionSet(xmlReader,
                tableDepot, null);

        final ILineLinkageLayer layer = new LayerReader(null, tableDepot, dataSourceDefinitionSet)
                .parseLineLinkageLayer(xmlReader);

        xmlReader.readEndElement();

        return layer;
    }

    /**
     * Writes the layer as a NamedLayer document. One id generator is shared by the data source
     * definitions and the layer writer, so both draw ids from the same sequence, while a separate
     * generator supplies names.
     */
    @Override
    public void write(final ILineLinkageLayer layer, final IXmlWriter xmlWriter) {
        final IDGenerator idGenerator = new IDGenerator("id");

        final DataSourceDefinitionEx geometryDsDef = Utilities.createDataSourceDefinitionForTable(layer
                .getGeometryTable(), idGenerator);
        final DataSourceDefinitionEx linkageDsDef = Utilities.createDataSourceDefinitionForTable(layer
                .getLinkageTable(), idGenerator);

        // Definitions are kept in the order geometry table, then linkage table.
        final List<DataSourceDefinitionEx> dsDefList = new ArrayList<DataSourceDefinitionEx>(2);
        dsDefList.add(geometryDsDef);
        dsDefList.add(linkageDsDef);

        // The geometry and linkage tables' connections are written, each once; if neither has one,
        // a null connection collection is passed on.
        Collection<IConnection> connections = null;
        if (geometryDsDef.getConnection() != null || linkageDsDef.getConnection() != null) {
            connections = new ArrayList<IConnection>(2);
            if (geometryDsDef.getConnection() != null) {
                connections.add(geometryDsDef.getConnection());
            }
            // Example: when both definitions return the same connection object, contains finds it
            // and the list stays at one entry.
            if (linkageDsDef.getConnection() != null && !connections.contains(linkageDsDef.getConnection())) {
                connections.add(linkageDsDef.getConnection());
            }
        }

        // A single unmodifiable view is given both to the table writer and to
        // writeDataSourceDefinitionList, so the definitions the layer refers to match the ones
        // written out.
        final List<DataSourceDefinitionEx> dataSourceDefsList = Collections.unmodifiableList(dsDefList);
        final ITableWriter tableWriter = new TableWriter(xmlWriter, new DataSourceDefinitionSet(dataSourceDefsList));

        final ILineLinkageLayerWriter layerWriter = new LineLinkageLayerWriter(xmlWriter, idGenerator, new IDGenerator(
                "name"), new CommonWriter(xmlWriter), new StyleWriter(xmlWriter), tableWriter);

        // Children must follow the root attributes in this order: connection set, data source
        // definitions, then the layer itself, matching what read expects.
        xmlWriter.writeStartElement("NamedLayer", "http://www.zalberio.com/mxp");
        m_resourceSupport.writeRootElementAttributes(xmlWriter);

        MWSWriter.writeConnectionSet(xmlWriter, connections, NamedResourceHandling.REFERENCE);

        MWSWriter.writeDataSourceDefinitionList(xmlWriter, dataSourceDefsList, null, NamedResourceHandling.REFERENCE);

        layerWriter.write(layer);

        xmlWriter.writeEndElement();
    }

    /**
     * Repository persistence methods delegate straight to the support object; loadFrom also takes
     * the table depot so that tables can be resolved while loading.
     */
    public String getTypeCND() {
        return this.m_resourceSupport.getTypeCND();
    }

    public void loadFrom(final Node node, final TableDepot tableDepot) {
        this.m_resourceSupport.loadFrom(node, tableDepot);
    }

    public void saveTo(final Node linkageParent) {
        this.m_resourceSupport.saveTo(linkageParent);
    }

    public void updateTo(final Node namedLayerNode) {
        this.m_resourceSupport.updateTo(namedLayerNode);
    }

    /**
     * Returns a new wrapper around a copy of the support object; the resulting instance equals
     * this one as far as the support object's equals holds after copying.
     */
    @Override
    public NamedLineLinkageLayer getCopy() {
        return new NamedLineLinkageLayer(this);
    }

    /**
     * Equality looks only at the support object and requires the exact same class.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        }

        final NamedLineLinkageLayer that = (NamedLineLinkageLayer) o;

        return this.m_resourceSupport.equals(that.m_resourceSupport);

    }

    /**
     * Uses the same single field as equals, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return this.m_resourceSupport.hashCode();
    }

    /**
     * Finds the resource type of a parsed document using the NamedLayer/LineLinkageLayer
     * expression above.
     */
    public String getType(final Document doc) {
        return this.m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public String getContent() {
        return this.m_resourceSupport.getContent();
    }

    /**
     * Factory method: it ignores this instance's state and builds a new wrapper from the given
     * content and name.
     */
    @Override
    public NamedLineLinkageLayer newInstance(final String content, final String name) {
        return new NamedLineLinkageLayer(content, name);
    }

    /**
     * Serves the reference-resolver role by delegating the scan of the XML content to the support
     * object.
     */
    @Override
    public List<String> parseReferences(final String xmlcontent) {
        return this.m_resourceSupport.parseReferences(xmlcontent);
    }

    /**
     * Legend order and ref id are forwarded to the wrapped layer just like the other layer
     * properties.
     */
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
 
	/**
	 * The bound-parameter list is passed straight to and from the wrapped layer without any change
	 * here.
	 */
	@Override
	public List<BoundParameter> getBoundParameters() {
		return m_resourceSupport.getResource().getBoundParameters();
	}

	@Override
	public void setBoundParameters(List<BoundParameter> boundParameters) {
		m_resourceSupport.getResource().setBoundParameters(boundParameters);
	}

    
}
