/*
 * NamedGroupLayer makes a group layer storable as a named repository resource by pairing it with a
 * ResourceSupport. Every layer and list operation forwards to the group returned by getResource(),
 * while identity, path, type, node persistence, copying and content go to ResourceSupport itself.
 * isModified first asks ResourceSupport, then walks the child layers recursively and dispatches on
 * each layer's type. write first walks the whole tree to gather connections and data source
 * definitions, then emits a NamedLayer element holding a ConnectionSet, the definition list and
 * the group; read consumes the NamedLayer element, the definitions and the group in that order.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.IFeatureLayer;
import com.zalberio.midev.mapping.IGraduatedSymbolLayer;
import com.zalberio.midev.mapping.IGroupLayer;
import com.zalberio.midev.mapping.ILayer;
import com.zalberio.midev.mapping.ILayerList;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.labeling.ILabelLayer;
import com.zalberio.midev.mapping.layers.bar.IBarLayer;
import com.zalberio.midev.mapping.layers.linechart.ILineChartLayer;
import com.zalberio.midev.mapping.layers.linelinkage.ILineLinkageLayer;
import com.zalberio.midev.mapping.layers.pie.IPieLayer;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.mws.CommonWriter;
import com.zalberio.midev.mapping.mws.FeatureLayerWriter;
import com.zalberio.midev.mapping.mws.IFeatureLayerWriter;
import com.zalberio.midev.mapping.mws.ILabelLayerWriter;
import com.zalberio.midev.mapping.mws.ILineLinkageLayerWriter;
import com.zalberio.midev.mapping.mws.IObjectThemeLayerWriter;
import com.zalberio.midev.mapping.mws.LabelLayerWriter;
import com.zalberio.midev.mapping.mws.LayerReader;
import com.zalberio.midev.mapping.mws.LineLinkageLayerWriter;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.mapping.mws.MapWriter;
import com.zalberio.midev.mapping.mws.ObjectThemeLayerWriter;
import com.zalberio.midev.mapping.util.ILayerChangeListener;
import com.zalberio.midev.repository.ICacheableResource;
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
import com.zalberio.midev.xml.mws.MWSDataSourceReaderRegistry;
import com.zalberio.midev.xml.mws.MWSWriter;
import com.zalberio.midev.xml.mws.NamedResourceHandling;
import com.zalberio.midev.xml.mws.TableWriter;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.w3c.dom.Document;

/**
 * Wraps an IGroupLayer so that it can be persisted in the JCR repository.
 */
public class NamedGroupLayer implements IGroupLayer, INamedResource<IGroupLayer>, IReferenceResolver {

	/*
	 * XPath that identifies a named group layer document
	 */
	private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier("/*[local-name()='NamedLayer' and namespace-uri()='http://www.zalberio.com/mxp']/*[local-name()='LayerGroup' and namespace-uri()='http://www.zalberio.com/mxp']");
	
	
	/**
	 * Holds all of this object's state; the wrapped group layer is reached only through
	 * getResource(), so every delegating method below acts on that one instance.
	 */
	private final ResourceSupport<IGroupLayer> m_resourceSupport;
	
	public NamedGroupLayer() {		
		// Passes this instance for each role the ResourceSupport constructor takes, with no
		// initial layer or content.
		m_resourceSupport = new ResourceSupport<IGroupLayer>(this, this, this);
	}

	
	/**
	 * Wraps the given group layer under the given name.
	 */
	public NamedGroupLayer(IGroupLayer groupLayer, String groupLayerMwsPath) {
		// Starts from an in-memory group layer stored under the given path.
		m_resourceSupport = new ResourceSupport<IGroupLayer>(this, this, groupLayer, groupLayerMwsPath, this);
	}
	
	/**
	 * Creates a named group layer from its XML content under the given name.
	 */
	public NamedGroupLayer(String content, String groupLayerMwsPath) {
		// Starts from serialized XML content rather than a layer object.
		m_resourceSupport = new ResourceSupport<IGroupLayer>(this, this, content, groupLayerMwsPath, this);
	}
	
	/**
	 * Constructs from an existing NamedGroupLayer, using a copy of its
	 * underlying ResourceSupport<IGroupLayer> instance.
	 */
	private NamedGroupLayer(NamedGroupLayer toCopy) {
		// The copy's state is whatever ResourceSupport.getCopy returns; getCopy below is the only
		// caller of this constructor.
		m_resourceSupport = toCopy.m_resourceSupport.getCopy();
	}
	
	@Override
	public String getDescription() {
		// Each IGroupLayer and layer-list method from here on forwards unchanged to getResource(),
		// so results for a bad index, an unknown layer id or a null argument are those of the
		// wrapped layer.
		return m_resourceSupport.getResource().getDescription();
	}


	@Override
	public void setDescription(String name) {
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
	public void addVetoableChangeListener(VetoableChangeListener listener) {
		m_resourceSupport.getResource().addVetoableChangeListener(listener);
	}


	@Override
	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		m_resourceSupport.getResource().removeVetoableChangeListener(listener);
	}


	@Override
	public void add(ILayer layer) {
		// Adding or removing children changes the wrapped group, which isModified below detects
		// only through the children's own change tracking or ResourceSupport's flag.
		m_resourceSupport.getResource().add(layer);
	}


	@Override
	public void add(int index, ILayer layer) {
		m_resourceSupport.getResource().add(index, layer);
	}


	@Override
	public void addAll(List<ILayer> layers) {
		m_resourceSupport.getResource().addAll(layers);	
	}


	@Override
	public void addAll(ILayerList layers) {
		m_resourceSupport.getResource().addAll(layers);	
	}


	@Override
	public void addLayers(ILayer[] layers) {
		m_resourceSupport.getResource().addLayers(layers);	
	}


	@Override
	public ILayer get(int index) {
		return m_resourceSupport.getResource().get(index);
	}


	@Override
	public ILayer get(String layerId) {
		// Lookup by layer id is done by the wrapped group, not by this wrapper's repository id
		// from getId().
		return m_resourceSupport.getResource().get(layerId);
	}


	@Override
	public ILayer remove(int index) {
		return m_resourceSupport.getResource().remove(index);
	}


	@Override
	public ILayer remove(String layerId) {
		return m_resourceSupport.getResource().remove(layerId);
	}


	@Override
	public boolean remove(ILayer layer) {
		return m_resourceSupport.getResource().remove(layer);
	}


	@Override
	public boolean contains(String layerId) {
		return m_resourceSupport.getResource().contains(layerId);
	}


	@Override
	public boolean contains(ILayer layer) {
		return m_resourceSupport.getResource().contains(layer);
	}


	@Override
	public void clear() {
		// Clears the wrapped group's children; the repository identity kept in ResourceSupport is
		// untouched.
		m_resourceSupport.getResource().clear();
	}


	@Override
	public boolean isEmpty() {
		return m_resourceSupport.getResource().isEmpty();
	}


	@Override
	public int size() {
		return m_resourceSupport.getResource().size();
	}


	@Override
	public List<ILayer> toList() {
		return m_resourceSupport.getResource().toList();
	}


	@Override
	public ListIterator<ILayer> listIterator() {
		return m_resourceSupport.getResource().listIterator();
	}


	@Override
	public ListIterator<ILayer> listIterator(int index) {
		return m_resourceSupport.getResource().listIterator(index);
	}


	@Override
	public void addLayerChangeListener(ILayerChangeListener<ILayer> listener) {
		m_resourceSupport.getResource().addLayerChangeListener(listener);	
	}


	@Override
	public void removeLayerChangeListener(ILayerChangeListener<ILayer> listener) {
		m_resourceSupport.getResource().removeLayerChangeListener(listener);
	}


	@Override
	public Iterator<ILayer> iterator() {
		// Iteration over this wrapper is iteration over the wrapped group, which is what the
		// static isModified walk relies on.
		return m_resourceSupport.getResource().iterator();
	}


	@Override
	public List<ILayer> getGroupLayerList() {
		return m_resourceSupport.getResource().getGroupLayerList();
	}	
	
	/**
	 * Repository identity comes from ResourceSupport and is separate from getLayerId, which
	 * belongs to the wrapped layer.
	 */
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
	
	public boolean isModified() {
		// A null session is passed straight through to ResourceSupport and to every child check.
		return isModified(null);
	}
	
	@Override
	public boolean isModified(Session session) {
		// The resource-level flag short-circuits the check, so the child walk runs only when
		// ResourceSupport reports no change.
		if ( m_resourceSupport.isModified( session ) ) {
			return true;
		}
		
		// Casting to ILayerList selects the list overload below, so the group's children are
		// checked rather than the group as a single layer.
		ILayerList groupLayer = (ILayerList) m_resourceSupport.getResource();
		return isModified( groupLayer, session );
	}
	
	
	
	/**
	 * Returns true at the first modified child and false for an empty list; nested groups are
	 * handled by recursion through the single-layer overload.
	 */
	static boolean isModified( ILayerList layerList, Session session ) {
		for ( ILayer curLayer : layerList ) {
					
			if ( isModified( curLayer, session ) ) {
				return true;
			}
		}
		
		return false;
	}
	
	
	/*
	 * check if a layer (within the group layer) has been modified or not.
	 */
	private static boolean isModified( ILayer layer, Session session ) {
		// Branch order decides dispatch: a layer matching several of these types is checked only
		// by the first matching branch, so a cacheable layer always reports its own state.
		if ( layer instanceof ICacheableResource ) {
			return ((ICacheableResource) layer).isModified(session);
		}
		
		else if ( layer instanceof IBarLayer ) {
			return NamedBarLayer.isModified( (IBarLayer) layer, session );
		}
		
		else if ( layer instanceof IFeatureLayer ) {
			return NamedFeatureLayer.isModified( (IFeatureLayer) layer, session );
		}
		
		else if ( layer instanceof IGraduatedSymbolLayer ) {
			return NamedGraduatedSymbolLayer.isModified((IGraduatedSymbolLayer) layer, session );
		}
		
		else if ( layer instanceof IGroupLayer ) {
			// Nested groups recurse through the list overload, so depth is limited only by the
			// layer tree.
			return isModified( (ILayerList) layer, session );
		}
		
		else if ( layer instanceof ILabelLayer ) {
			return NamedLabelLayer.isModified( (ILabelLayer) layer, session );
		}
		
		else if ( layer instanceof ILineChartLayer ) {
			return NamedLineChartLayer.isModified( (ILineChartLayer) layer, session );
		}
		
		else if ( layer instanceof ILineLinkageLayer ) {
			return NamedLineLinkageLayer.isModified( (ILineLinkageLayer) layer, session );
		}
		
		else if ( layer instanceof IPieLayer ) {
			return NamedPieLayer.isModified( (IPieLayer) layer, session );
		}
		
		// unsupported layer type
		return false;
	}
	
	
	public String getTypeCND() {
		return m_resourceSupport.getTypeCND();
	}


	/**
	 * Loading, saving and updating JCR nodes are done entirely by ResourceSupport.
	 */
	public void loadFrom(Node node, TableDepot tableDepot) {
		m_resourceSupport.loadFrom(node, tableDepot);
	}


	public void saveTo(Node parent) {
		m_resourceSupport.saveTo(parent);
	}


	public void updateTo(Node nodeToUpdate) {
		m_resourceSupport.updateTo(nodeToUpdate);
	}
	

	@Override
	public NamedGroupLayer getCopy() {
		// Delegates to the private copy constructor, which takes ResourceSupport.getCopy().
		return new NamedGroupLayer(this);
	}


	@Override
	public IGroupLayer read(IXmlReader xmlReader, TableDepot tableDepot) {		
		// Expects a NamedLayer root; the data source definition set is parsed before the group and
		// handed to the LayerReader, so the group's layers are read against those definitions.
		xmlReader.readStartElement("NamedLayer", "http://www.zalberio.com/mxp");
		DataSourceDefinitionSet dataSourceDefinitionSet = MapReader.parseDataSourceDefinitionSet(xmlReader, tableDepot, null);
        LayerReader layerReader = new LayerReader( null, tableDepot, dataSourceDefinitionSet );
        // The cast assumes parseLayerGroup yields an IGroupLayer; anything else ends in a
        // ClassCastException.
        IGroupLayer layer = (IGroupLayer) layerReader.parseLayerGroup(xmlReader);
		xmlReader.readEndElement();
		return layer;
	}


	@Override
	public void write(IGroupLayer groupLayer, IXmlWriter xmlWriter) {		
		// idGenerator is shared by the definition gathering step and every writer, so ids handed
		// out during gathering and during writing come from one sequence.
		final IDGenerator idGenerator = new IDGenerator("id");

		final IDGenerator nameGenerator = new IDGenerator("name");
		final List<DataSourceDefinitionEx> dataSourceDefsList = new ArrayList<DataSourceDefinitionEx>();
		// Keys are compared case-insensitively, so two connection keys differing only in letter
		// case end up as a single entry and a single written connection.
		final Map<String, IConnection> connectionMap = new CaseInsensitiveMap<String, IConnection>();
		// This generator is shared with the line linkage writer, which receives it in place of
		// idGenerator.
		final IDGenerator connectionIDGenerator = new IDGenerator("Connection_");

		// Must run before the writers are built, because TableWriter takes a definition set made
		// from the list filled here; an unsupported layer throws here, before any XML has been
		// written.
		createDataSourceDefinition(groupLayer, connectionMap, dataSourceDefsList, connectionIDGenerator, idGenerator);
		
		// Writers and MWSWriter receive this read-only view, so the definition list cannot change
		// once gathering has finished.
		final List<DataSourceDefinitionEx> unmodifiableDataSourceDefsList = Collections.unmodifiableList(dataSourceDefsList);

		final ITableWriter tableWriter = new TableWriter(xmlWriter, new DataSourceDefinitionSet(unmodifiableDataSourceDefsList));
		final CommonWriter commonWriter = new CommonWriter(xmlWriter);
		final StyleWriter styleWriter = new StyleWriter(xmlWriter);

		final IFeatureLayerWriter featureLayerWriter = new FeatureLayerWriter(xmlWriter, idGenerator, nameGenerator, commonWriter, styleWriter, tableWriter);
		final ILabelLayerWriter labelLayerWriter = new LabelLayerWriter(xmlWriter, idGenerator, nameGenerator, styleWriter, tableWriter);
		final IObjectThemeLayerWriter objectThemeLayerWriter = new ObjectThemeLayerWriter(xmlWriter, idGenerator, nameGenerator, commonWriter, styleWriter, tableWriter);
		final ILineLinkageLayerWriter lineLinkageLayerWriter = new LineLinkageLayerWriter(xmlWriter, connectionIDGenerator, nameGenerator, commonWriter, styleWriter, tableWriter);

		// MapWriter is given the four specialised writers and uses them to write the group layer
		// at the end of this method.
		final MapWriter mapWriter = new MapWriter(xmlWriter, idGenerator, nameGenerator, commonWriter, styleWriter, featureLayerWriter, labelLayerWriter, objectThemeLayerWriter, lineLinkageLayerWriter);		

		xmlWriter.writeStartElement("NamedLayer", "http://www.zalberio.com/mxp");
		// ResourceSupport adds the resource's own attributes to the NamedLayer root before any
		// child elements are written.
		m_resourceSupport.writeRootElementAttributes( xmlWriter );
		
		// write the connection set and the datasource definition set, then write the group layer
		xmlWriter.writeStartElement("ConnectionSet", "http://www.zalberio.com/mxp");
		// One connection element is written per distinct map key, in the map's iteration order.
		for (IConnection connection : connectionMap.values()) {
			MWSDataSourceReaderRegistry.writeConnection(xmlWriter, connection);
		}
		xmlWriter.writeEndElement();

		// Definitions are written with NamedResourceHandling.REFERENCE and follow the
		// ConnectionSet, matching the order read expects.
		MWSWriter.writeDataSourceDefinitionList(xmlWriter, unmodifiableDataSourceDefsList, null, NamedResourceHandling.REFERENCE);
		mapWriter.writeGroupLayer(groupLayer);
		// Closes the NamedLayer element opened above.
		xmlWriter.writeEndElement();
	}
	
	/*
	 * a recursive helper method for the write method
	 */
	private void createDataSourceDefinition(IGroupLayer groupLayer, final Map<String, IConnection> connectionMap, final List<DataSourceDefinitionEx> dataSourceDefsList, 
			final IDGenerator connectionIDGenerator, final IDGenerator idGenerator  ) {
		
		// Fills the shared connection map and definition list from the table of each layer,
		// dispatching on layer type in the order shown.
		for (ILayer layer : groupLayer) {
			if (layer instanceof IFeatureLayer) {
				MWSWriter.addDataSourceDefAndConnectionForTable(((IFeatureLayer) layer).getTable(), null, connectionMap, connectionIDGenerator, dataSourceDefsList, idGenerator);
			}
			
			else if(layer instanceof IBarLayer){
				MWSWriter.addDataSourceDefAndConnectionForTable(((IBarLayer) layer).getTable(), null, connectionMap, connectionIDGenerator, dataSourceDefsList, idGenerator);
			}
			
			else if(layer instanceof IPieLayer){
				MWSWriter.addDataSourceDefAndConnectionForTable(((IPieLayer) layer).getTable(), null, connectionMap, connectionIDGenerator, dataSourceDefsList, idGenerator);
			}
			
			else if(layer instanceof ILineLinkageLayer){
				// Line linkage layers contribute two tables, geometry and linkage, so they may add
				// two definitions.
				MWSWriter.addDataSourceDefAndConnectionForTable(((ILineLinkageLayer) layer).getGeometryTable(), null, connectionMap, connectionIDGenerator, dataSourceDefsList, idGenerator);
				MWSWriter.addDataSourceDefAndConnectionForTable(((ILineLinkageLayer) layer).getLinkageTable(), null, connectionMap, connectionIDGenerator, dataSourceDefsList, idGenerator);
			}			
			
			else if(layer instanceof ILineChartLayer){
				MWSWriter.addDataSourceDefAndConnectionForTable(((ILineChartLayer) layer).getTable(), null, connectionMap, connectionIDGenerator, dataSourceDefsList, idGenerator);
			}
			
			else if(layer instanceof IGraduatedSymbolLayer){
				MWSWriter.addDataSourceDefAndConnectionForTable(((IGraduatedSymbolLayer) layer).getTable(), null, connectionMap, connectionIDGenerator, dataSourceDefsList, idGenerator);
			}
			
			else if (layer instanceof IGroupLayer) {
				IGroupLayer gl = (IGroupLayer)layer;
				// Nested groups reuse the same map, list and generators, so definitions from every
				// depth end up in one flat list.
				createDataSourceDefinition(gl, connectionMap, dataSourceDefsList, connectionIDGenerator, idGenerator);
			}
			
			else if (layer instanceof ILabelLayer) {
				final ILabelLayer labelLayer = (ILabelLayer) layer;
				// Label layers use a helper instead of a single getTable call, so how many
				// definitions they add is decided there.
				LayerWriterHelper.setLabelLayerDataSourceDefAndConnections(labelLayer, connectionMap, connectionIDGenerator, dataSourceDefsList, idGenerator);
			}
			
			else {
				// Unlike the isModified dispatch, which returns false for unknown types, this
				// aborts the whole write.
				throw new UnsupportedOperationException("Layer: " + layer.getClass());
			}
		}
	}

	
	public String getType(Document doc) {
		// Type detection uses the XPath for a NamedLayer root with a LayerGroup child, both in the
		// mxp namespace.
		return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);		
	}
	
	public String getContent() {		
		// Returns the serialized content held by ResourceSupport, which may differ from the
		// in-memory group until the resource is written again.
		return m_resourceSupport.getContent();
	}
	
	@Override
	public NamedGroupLayer newInstance(String content, String name) {
		// Builds a new wrapper from content, the same path as the String constructor.
		return new NamedGroupLayer(content, name);
	}

	
	@Override
	public List<String> parseReferences(String xmlcontent) {
		// Reference extraction from XML content is done entirely by ResourceSupport.
		return m_resourceSupport.parseReferences(xmlcontent);
	}


	@Override
	public void setLegendRowOrder(LegendRowOrder legendRowOrder) {
		// The legend, reference id and bound parameter accessors below also forward unchanged to
		// the wrapped group layer.
		m_resourceSupport.getResource().setLegendRowOrder( legendRowOrder );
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
		m_resourceSupport.getResource().setBoundParameters( boundParameters );
	}

}
