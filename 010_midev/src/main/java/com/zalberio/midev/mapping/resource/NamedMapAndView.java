/*
 * Wraps a MapAndView as a named repository resource and turns it into and out of a
 * NamedMapDefinition XML element. Identity, paths, node persistence, content and change tracking
 * are all handed to one ResourceSupport built around this object. Writing first gathers
 * connections and data source definitions from the table depot and, when the map is not a Resource
 * or handling is DEFINITION, from every layer. It then emits a ConnectionSet, a
 * DataSourceDefinitionSet and the map, using a writer chain chosen by the handling mode. Only the
 * five-argument constructor sets the handling mode, named resource list and table depot; the other
 * constructors leave them at REFERENCE, null and null.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.feature.MapView;
import com.zalberio.midev.mapping.ILayer;
import com.zalberio.midev.mapping.ILayerList;
import com.zalberio.midev.mapping.IMap;
import com.zalberio.midev.mapping.IMapAndView;
import com.zalberio.midev.mapping.MapAndView;
import com.zalberio.midev.mapping.mws.CommonWriter;
import com.zalberio.midev.mapping.mws.FeatureLayerWriter;
import com.zalberio.midev.mapping.mws.IFeatureLayerWriter;
import com.zalberio.midev.mapping.mws.ILabelLayerWriter;
import com.zalberio.midev.mapping.mws.ILineLinkageLayerWriter;
import com.zalberio.midev.mapping.mws.IMapWriter;
import com.zalberio.midev.mapping.mws.IObjectThemeLayerWriter;
import com.zalberio.midev.mapping.mws.LabelLayerWriter;
import com.zalberio.midev.mapping.mws.LineLinkageLayerWriter;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.mapping.mws.MapWriter;
import com.zalberio.midev.mapping.mws.NamedFeatureLayerReferenceWriter;
import com.zalberio.midev.mapping.mws.NamedLabelLayerReferenceWriter;
import com.zalberio.midev.mapping.mws.NamedLineLinkageLayerReferenceWriter;
import com.zalberio.midev.mapping.mws.NamedMapAndViewReferenceWriter;
import com.zalberio.midev.mapping.mws.NamedObjectThemeLayerReferenceWriter;
import com.zalberio.midev.mapping.mws.ObjectThemeLayerWriter;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.repository.spi.Resource;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.style.IStyleWriter;
import com.zalberio.midev.style.StyleWriter;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.IDGenerator;
import com.zalberio.midev.xml.mws.DataSourceDefinitionEx;
import com.zalberio.midev.xml.mws.DataSourceDefinitionSet;
import com.zalberio.midev.xml.mws.ITableWriter;
import com.zalberio.midev.xml.mws.MWSDataSourceReaderRegistry;
import com.zalberio.midev.xml.mws.MWSWriter;
import com.zalberio.midev.xml.mws.NamedResourceHandling;
import com.zalberio.midev.xml.mws.NamedStyleReferenceWriter;
import com.zalberio.midev.xml.mws.TableWriter;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.w3c.dom.Document;

public final class NamedMapAndView implements IMapAndView, INamedResource<MapAndView>, IReferenceResolver {
	
	/**
	 * Matches the MapDefinition child of a root NamedMapDefinition in the mxp namespace. It tests
	 * local-name() and namespace-uri() instead of prefixes, so any prefix in the document matches;
	 * getType(Document) uses it.
	 */
	private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier("/*[local-name()='NamedMapDefinition' and namespace-uri()='http://www.zalberio.com/mxp']" +
			"/*[local-name()='MapDefinition' and namespace-uri()='http://www.zalberio.com/mxp']");
	/**
	 * Holds the wrapped MapAndView with its name, id, path and content; most public methods here
	 * simply forward to it.
	 */
	private final ResourceSupport<MapAndView> m_resourceSupport;
	/**
	 * Picks the writer chain in write, and whether layer data sources are collected when the map
	 * is a Resource.
	 */
	private NamedResourceHandling m_namedResourceHandling = NamedResourceHandling.REFERENCE;
	/**
	 * Maps a data source name to a resource ID; when null, write emits every data source
	 * definition inline.
	 */
	private HashMap<String, String> m_namedResourceList = null;
	/**
	 * When null, write adds no table data sources and passes null on to the per-layer collection.
	 */
	private TableDepot m_tableDepot = null;
	
	public NamedMapAndView() {
		super();
		m_resourceSupport = new ResourceSupport<MapAndView>(this, this, this);		
	}

	public NamedMapAndView(MapAndView resource, String name) {
		super();
		m_resourceSupport = new ResourceSupport<MapAndView>(this, this, resource, name, this); 		
	}

	/**
	 * Rejects null for all five arguments, so an instance built here always writes with a depot
	 * and a named resource list.
	 */
	public NamedMapAndView(MapAndView resource, TableDepot tableDepot, NamedResourceHandling namedResourceHandling, HashMap<String, String> namedResources, String name) {
		super();
		ArgumentValidator.assertNotNullReference("mapAndView", resource);
		ArgumentValidator.assertNotNullReference("tableDepot", tableDepot);
		ArgumentValidator.assertNotNullReference("namedResourceHandling", namedResourceHandling);
		ArgumentValidator.assertNotNullReference("namedResources", namedResources);
		ArgumentValidator.assertNotNullReference("name", name);
		m_namedResourceHandling = namedResourceHandling;
		m_namedResourceList = namedResources;
		m_tableDepot = tableDepot;
		m_resourceSupport = new ResourceSupport<MapAndView>(this, this, resource, name, this); 		
	}
	
	/**
	 * Builds the resource from stored XML content; newInstance uses this path.
	 */
	public NamedMapAndView(String content, String name) {		
		super();
		m_resourceSupport = new ResourceSupport<MapAndView>(this, this, content, name, this);		
	}

	/**
	 * Copies only the ResourceSupport; the handling mode, list and depot of the new object keep
	 * their defaults.
	 */
	private NamedMapAndView(NamedMapAndView toCopy) {
		super();
		m_resourceSupport = toCopy.m_resourceSupport.getCopy(); 		
	}

	public IMap getMap() {
		return m_resourceSupport.getResource().getMap();
	}

	public MapView getView() {
		return m_resourceSupport.getResource().getView();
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

	public void loadFrom(Node node, TableDepot tableDepot) {
		m_resourceSupport.loadFrom(node, tableDepot);
		
	}

	public void saveTo(Node parent) {
		m_resourceSupport.saveTo(parent);

	}

	public void updateTo(Node parent) {
		m_resourceSupport.updateTo(parent);
	}
	
	/**
	 * Expects NamedMapDefinition as the current start element. The data source set is parsed
	 * before the map because it is handed to the MapReader that parses the map definition.
	 * readEndElement then consumes the closing tag.
	 */
	public MapAndView read(IXmlReader xmlReader, TableDepot tableDepot) {
		MapAndView mapAndView = null;
		xmlReader.readStartElement("NamedMapDefinition", "http://www.zalberio.com/mxp");
        
		DataSourceDefinitionSet dataSourceDefinitionSet = MapReader.parseDataSourceDefinitionSet(xmlReader, tableDepot, null);
		
		mapAndView = (MapAndView) new MapReader(null, tableDepot, dataSourceDefinitionSet).parseMapDefinition(xmlReader);
		
		xmlReader.readEndElement();
	    return mapAndView;
	}

	public void write(MapAndView resource, IXmlWriter xmlWriter) {
		// Both generators and the connection map are shared by the collection step and the layer
		// writers below. This keeps the generated ids and connection names consistent between the
		// definitions and the layers that use them.
		IDGenerator idGenerator = new IDGenerator( "id" );
		IDGenerator connectionIDGenerator = new IDGenerator( "Connection_" );
		// The map is case-insensitive, so connection keys that differ only in letter case end up
		// as one entry and one written connection.
		Map<String, IConnection> connectionMap = new CaseInsensitiveMap<String, IConnection>();
		List<DataSourceDefinitionEx> dataSourceDefinitionList = new ArrayList<DataSourceDefinitionEx>();
		
		IMap map = getMap();
		// The map gets this resource's id before any output is produced.
		map.setUniqueId(getId());
				
		if (m_tableDepot != null) {
			// Add any table data sources from the table depot
	        MWSWriter.addDataSourceDefsAndConnectionsFromTables( 
	        		m_tableDepot, connectionMap, connectionIDGenerator, dataSourceDefinitionList, idGenerator );
		}
		
		// If not Resource, or if inlining, add layer data sources
		if (!(map instanceof Resource) || m_namedResourceHandling == NamedResourceHandling.DEFINITION) {
			// Each layer adds its connections and definitions to the same shared map and list,
			// using the same generators.
			ILayerList layers = map.getLayers();
			for (ILayer layer : layers) {
		
				// Add any data sources from the layer
		        MWSWriter.addFromLayers( 
		        		layer, m_tableDepot, connectionMap, connectionIDGenerator, dataSourceDefinitionList, idGenerator, m_namedResourceHandling );		
			}		
		}
		
		// Output order inside the root is fixed: ConnectionSet, then DataSourceDefinitionSet, then
		// the map definition.
		xmlWriter.writeStartElement( "NamedMapDefinition", "http://www.zalberio.com/mxp" );
		m_resourceSupport.writeRootElementAttributes(xmlWriter);
        
		// Write connections
		xmlWriter.writeStartElement( "ConnectionSet", "http://www.zalberio.com/mxp" );
		for (IConnection connection : connectionMap.values()) {
			MWSDataSourceReaderRegistry.writeConnection( xmlWriter, connection );
		}
		xmlWriter.writeEndElement();

		// Write data source definitions
		DataSourceDefinitionSet dataSourceDefinitions = new DataSourceDefinitionSet(dataSourceDefinitionList);
		// The DataSourceDefinitionSet object above holds the full list, including entries written
		// below only as references, and the table writers resolve against it.
		xmlWriter.writeStartElement( "DataSourceDefinitionSet", "http://www.zalberio.com/mxp" );
		if (m_namedResourceList != null) {
			// References are keyed by definition ID, so two definitions with the same ID give a
			// single reference. All references are written after the inline definitions, in
			// HashMap iteration order, which is unspecified.
			HashMap<String, String> tempMap = new HashMap<String, String>();
			
			for (DataSourceDefinitionEx dataSource : dataSourceDefinitionList) {
				// The lookup uses the definition name, but the reference uses its ID. For example,
				// a definition named Roads with ID id3, listed as Roads to res7, is written as
				// id="id3" resourceID="res7" and not inline.
				String name = m_namedResourceList.get(dataSource.getName());
				if (name != null) {
					tempMap.put(dataSource.getID(), name);
				}
				else {
					MWSDataSourceReaderRegistry.writeDataSourceDefinition(xmlWriter, dataSource, null);
				}
			}
	
			Iterator<Entry<String, String>> iter = tempMap.entrySet().iterator();
			while(iter.hasNext()) {
				Entry<String, String> entry = iter.next();		
				// The element is written as raw text, so the writer does no escaping and the
				// values go through escapeAttribute. The mxp prefix is written literally.
				String refString = "<mxp:NamedDataSourceDefinitionRef id=\"" + escapeAttribute(entry.getKey()) +  "\" resourceID=\"" + escapeAttribute(entry.getValue()) + "\"/>";
				xmlWriter.writeRaw(refString);		
			}			
		}
		else {
			for (DataSourceDefinitionEx dataSource : dataSourceDefinitionList) {
				MWSDataSourceReaderRegistry.writeDataSourceDefinition(xmlWriter, dataSource, null);
			}
		}
        
        xmlWriter.writeEndElement();
            
        // One name generator is shared by the map writer and all layer writers.
        IDGenerator nameGenerator = new IDGenerator("name");

        IMapWriter mapWriter;
        // DEFINITION writes full style and layer definitions, while REFERENCE uses the
        // named-reference writers for styles, layers and the map itself. Both branches use a plain
        // TableWriter over the same definition set and a plain CommonWriter.
        switch (m_namedResourceHandling) {
        case DEFINITION:
            IStyleWriter styleWriter = new StyleWriter( xmlWriter );           
            ITableWriter tableWriter = new TableWriter( xmlWriter, dataSourceDefinitions );
        	CommonWriter commonWriter = new CommonWriter( xmlWriter );
        	IFeatureLayerWriter featureLayerWriter = new FeatureLayerWriter( xmlWriter, idGenerator, nameGenerator, commonWriter, styleWriter, tableWriter );
        	ILabelLayerWriter labelLayerWriter = new LabelLayerWriter( xmlWriter, idGenerator, nameGenerator, styleWriter, tableWriter );
            IObjectThemeLayerWriter objectThemeLayerWriter = new ObjectThemeLayerWriter ( xmlWriter, idGenerator, nameGenerator, commonWriter, styleWriter, tableWriter );
            // The line linkage writer gets the connection ID generator rather than the general
            // one.
            ILineLinkageLayerWriter lineLinkageLayerWriter = new LineLinkageLayerWriter( xmlWriter, connectionIDGenerator, nameGenerator, commonWriter, styleWriter, tableWriter );
            mapWriter = new MapWriter( xmlWriter, idGenerator, nameGenerator, commonWriter, 
            		styleWriter, featureLayerWriter, labelLayerWriter, objectThemeLayerWriter, lineLinkageLayerWriter );
        	break;
        case REFERENCE:
            IStyleWriter namedStyleWriter = new NamedStyleReferenceWriter( xmlWriter );              
            ITableWriter namedTableWriter = new TableWriter( xmlWriter, dataSourceDefinitions );
        	CommonWriter namedCommonWriter = new CommonWriter( xmlWriter );
        	IFeatureLayerWriter namedFeatureLayerWriter = new NamedFeatureLayerReferenceWriter( xmlWriter, idGenerator, nameGenerator, namedCommonWriter, namedStyleWriter, namedTableWriter );
        	ILabelLayerWriter namedLabelLayerWriter = new NamedLabelLayerReferenceWriter( xmlWriter, idGenerator, nameGenerator, namedStyleWriter, namedTableWriter );
            IObjectThemeLayerWriter namedObjectThemeLayerWriter = new NamedObjectThemeLayerReferenceWriter ( xmlWriter, idGenerator, nameGenerator, namedCommonWriter, namedStyleWriter, namedTableWriter );
            ILineLinkageLayerWriter namedLineLinkageLayerWriter = new NamedLineLinkageLayerReferenceWriter( xmlWriter, connectionIDGenerator, nameGenerator, namedCommonWriter, namedStyleWriter, namedTableWriter );
            mapWriter = new NamedMapAndViewReferenceWriter( xmlWriter, idGenerator, nameGenerator, namedCommonWriter, 
        		namedStyleWriter, namedFeatureLayerWriter, namedLabelLayerWriter, namedObjectThemeLayerWriter, namedLineLinkageLayerWriter );
            break;
        default:
        	// By the time this throws, the root start element, ConnectionSet and
        	// DataSourceDefinitionSet have already been written.
        	throw new UnsupportedOperationException("Unknown NamedResourceHandling: " + m_namedResourceHandling);
        }			
        
        mapWriter.write( resource );

		xmlWriter.writeEndElement();        		
	}

	// Escapes a value for use inside a double-quoted XML attribute
	private static String escapeAttribute(String value) {
		// A null value is returned unchanged.
		if (value == null) {
			return null;
		}
		// The ampersand must be replaced first. Otherwise the "&" in entities added by the later
		// replacements would be escaped again. For example, a<"b becomes a&lt;&quot;b.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	/**
	 * Goes through the private copy constructor, which copies only the ResourceSupport.
	 */
	public NamedMapAndView getCopy() {
		return new NamedMapAndView(this);
	}

	public boolean isModified() {
		return isModified(null);
	}
	
	/**
	 * Returns true when the support reports a change or when NamedGroupLayer finds a changed layer
	 * in the map's layers. The no-argument overload passes a null session.
	 */
	public boolean isModified(Session session) {
		if (m_resourceSupport.isModified(session))
			return true;
		
		ILayerList layerList = m_resourceSupport.getResource().getMap().getLayers();		
		if (NamedGroupLayer.isModified(layerList, session))
			return true;
		
		return false;		
	}	
    
   	@Override
   	public boolean equals(Object o) {
   			// Equality and hashCode both depend only on the ResourceSupport, so they stay
   			// consistent with each other.
   			if (this == o) {
   					return true;
   			}
   			if (o == null || getClass() != o.getClass()) {
   					return false;
   			}
   			NamedMapAndView that = (NamedMapAndView) o;
   			return m_resourceSupport.equals(that.m_resourceSupport);
   	}

   	@Override
   	public int hashCode() {
   			return m_resourceSupport.hashCode();
   	}
   	
	/**
	 * Determines the type by evaluating IDENTIFIER_XPATH against the document.
	 */
	public String getType(Document doc) {
		return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);		
	}

	public String getContent() {
		return m_resourceSupport.getContent();
	}

	/**
	 * Acts as a factory; the new object takes nothing from this instance.
	 */
	public NamedMapAndView newInstance(String content, String name) {
		return new NamedMapAndView(content, name);
	}

	/**
	 * Reference extraction from the XML text is done entirely by the ResourceSupport.
	 */
	public List<String> parseReferences(String xmlcontent) {
		return m_resourceSupport.parseReferences(xmlcontent);
	}
}
