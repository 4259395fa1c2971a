/*
 * Wraps a pie-chart theme layer so it can be stored and handled as a named repository resource.
 * The single ResourceSupport field holds the wrapped layer together with its name, content and
 * repository metadata. Every pie-layer getter and setter looks up the wrapped layer through that
 * support and forwards to it. read and write convert between the NamedLayer XML element and a
 * layer. isModified checks the support first, then the layer's table, border style and category
 * fills.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.layers.pie.IPieLayer;
import com.zalberio.midev.mapping.layers.pie.PieChartType;
import com.zalberio.midev.mapping.layers.pie.WedgeRenderDirection;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.legend.LegendRowOverride;
import com.zalberio.midev.mapping.mws.LayerReader;
import com.zalberio.midev.mapping.mws.MapReader;
import com.zalberio.midev.mapping.thematics.Category;
import com.zalberio.midev.mapping.thematics.CategoryList;
import com.zalberio.midev.mapping.thematics.ChartEffectType;
import com.zalberio.midev.mapping.thematics.GraduationMethod;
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

/**
 * A named pie layer resource: a pie layer stored under a name,
 * which delegates all layer properties to the wrapped resource.
 * @see com.zalberio.midev.mapping.mws.MapReader
 */
public final class NamedPieLayer  implements IPieLayer, INamedResource<IPieLayer>,IReferenceResolver
{

	/**
	 * Matches the FeaturePieTheme element nested as NamedLayer/ObjectThemeLayer/FeaturePieTheme.
	 * Each step tests local-name() and namespace-uri() instead of a prefixed name, so documents
	 * match whatever prefix they bind to the namespace. getType(Document) hands this expression to
	 * the support object.
	 */
	private static final XPathExpression IDENTIFIER_XPATH=ResourceSupport.createIdentifier("/*[local-name()='NamedLayer' and namespace-uri()='http://www.zalberio.com/mxp']/*[local-name()='ObjectThemeLayer' and namespace-uri()='http://www.zalberio.com/mxp']/*[local-name()='FeaturePieTheme' and namespace-uri()='http://www.zalberio.com/mxp']");

	/**
	 * Holds all of this object's state, so copying, equality, hashing and persistence all go
	 * through this one field.
	 */
	private final ResourceSupport<IPieLayer> m_resourceSupport;

	/**
	 * Builds the resource from XML content and a name. This instance is handed to the support
	 * object in each collaborator position, because it implements the pie-layer, named-resource
	 * and reference-resolver interfaces itself.
	 */
	public NamedPieLayer(String content, String name) {
		m_resourceSupport = new ResourceSupport<IPieLayer>(
				this,
				this,
				content,name,
				this);
	}

	/**
	 * Creates a support object with no content, name or layer supplied here.
	 */
	public NamedPieLayer() {
		m_resourceSupport = new ResourceSupport<IPieLayer>(
				this,
				this,this);
	}

	/**
	 * Wraps an already built layer object directly rather than parsing XML content.
	 */
	public NamedPieLayer(IPieLayer value,String name) {
		m_resourceSupport = new ResourceSupport<IPieLayer>(
				this,
				this,value,name,
				this);
	}
	
	/**
	 * Copy constructor.
	 */
	private NamedPieLayer(NamedPieLayer toCopy) {
		// The copy gets its own support object from getCopy instead of sharing the original's
		// reference, so replacing state through one wrapper does not affect the other's support
		// field.
		this.m_resourceSupport = toCopy.m_resourceSupport.getCopy();
	}

	@Override
	public String getDescription() {
		// This and every layer accessor below fetch the wrapped layer from the support on each
		// call and forward to it. No layer property is stored in this class, so a setter changes
		// the wrapped layer itself.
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
	public void setLayerId(String layerId) {
		m_resourceSupport.getResource().setLayerId(layerId);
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
	public NamedPieLayer getCopy() {
		// Uses the private copy constructor and narrows the return type to NamedPieLayer.
		return new NamedPieLayer(this);
	}
	
	@Override
	public WedgeRenderDirection getWedgeRenderDirection() {

		return m_resourceSupport.getResource().getWedgeRenderDirection();
	}

	@Override
	public void setWedgeRenderDirection(WedgeRenderDirection wedgeRenderDirection) {

		m_resourceSupport.getResource().setWedgeRenderDirection(wedgeRenderDirection);
	}

	@Override
	public double getStartAngle() {

		return m_resourceSupport.getResource().getStartAngle();
	}

	@Override
	public void setStartAngle(double startAngle) {

		m_resourceSupport.getResource().setStartAngle(startAngle);
	}

	@Override
	public IStyle getBorderStyle() {

		return m_resourceSupport.getResource().getBorderStyle();
	}

	@Override
	public void setBorderStyle(IStyle style) {

		m_resourceSupport.getResource().setBorderStyle(style);
	}

	@Override
	public PieChartType getChartType() {

		return m_resourceSupport.getResource().getChartType();
	}

	@Override
	public void setChartType(PieChartType chartType) {
		m_resourceSupport.getResource().setChartType(chartType);
		
	}

	@Override
	public ChartEffectType getChartEffectType() {

		return m_resourceSupport.getResource().getChartEffectType();
	}

	@Override
	public void setChartEffectType(ChartEffectType chartEffectType) {

		m_resourceSupport.getResource().setChartEffectType(chartEffectType);
	}

	@Override
	public ITable getTable() {

		return m_resourceSupport.getResource().getTable();
	}
	
	@Override
	public boolean isGraduated() {

		return m_resourceSupport.getResource().isGraduated();
	}

	@Override
	public void setGraduated(boolean graduated) {

		m_resourceSupport.getResource().setGraduated(graduated);
	}

	@Override
	public GraduationMethod getGraduationMethod() {
		return m_resourceSupport.getResource().getGraduationMethod();
	}

	@Override
	public void setGraduationMethod(GraduationMethod method) {
		m_resourceSupport.getResource().setGraduationMethod(method);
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
	public HorizontalAlignment getHorizontalAlignment() {

		return m_resourceSupport.getResource().getHorizontalAlignment();
	}

	@Override
	public void setHorizontalAlignment(HorizontalAlignment alignment) {

		m_resourceSupport.getResource().setHorizontalAlignment(alignment);
	}

	@Override
	public VerticalAlignment getVerticalAlignment() {

		return m_resourceSupport.getResource().getVerticalAlignment();
	}

	@Override
	public void setVerticalAlignment(VerticalAlignment alignment) {

		m_resourceSupport.getResource().setVerticalAlignment(alignment);
	}

	@Override
	public void setSumForDiameter(double value) {

		 m_resourceSupport.getResource().setSumForDiameter(value);
	}

	@Override
	public double getSumForDiameter() {

		return m_resourceSupport.getResource().getSumForDiameter();
	}

	@Override
	public PaperLength getDiameter() {

		return m_resourceSupport.getResource().getDiameter();
	}

	@Override
	public void setDiameter(PaperLength diameter) {

		m_resourceSupport.getResource().setDiameter(diameter);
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
	public double getDepthFactor() {

		return m_resourceSupport.getResource().getDepthFactor();
	}

	@Override
	public void setDepthFactor(double value) {

		m_resourceSupport.getResource().setDepthFactor(value);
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

	/**
	 * The identity and repository metadata methods below read from the support object, not from
	 * the wrapped layer.
	 */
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

	/**
	 * The table depot is passed through so the support object can look up the layer's table while
	 * loading.
	 */
	public void loadFrom(Node node, TableDepot tableDepot) {
		m_resourceSupport.loadFrom(node,tableDepot);
	}

	public void saveTo(Node namedLayerParent) {
		m_resourceSupport.saveTo(namedLayerParent);
	}

	public void updateTo(Node namedLayerParent) {
		m_resourceSupport.updateTo(namedLayerParent);
	}

	@Override
	public IPieLayer read(IXmlReader r,TableDepot tableDepot) {
		// Requires the reader to be positioned at a NamedLayer start element in the mxp namespace.
		// Data source definitions are parsed first because the LayerReader is constructed with
		// them and needs them to resolve the layer's data. After the layer is parsed,
		// readEndElement consumes the closing tag, leaving the reader positioned after the
		// element.
		r.readStartElement("NamedLayer", "http://www.zalberio.com/mxp");
		DataSourceDefinitionSet dataSourceDefinitionSet = MapReader.parseDataSourceDefinitionSet(r,tableDepot,null);
		// If the parsed object theme layer is not a pie layer, this cast throws
		// ClassCastException.
		IPieLayer layer=(IPieLayer) new LayerReader(null,tableDepot,dataSourceDefinitionSet).parseObjectThemeLayer(r);
		r.readEndElement();
		return layer;
	}

	@Override
	public void write(IPieLayer layer, IXmlWriter xmlWriter) {
		// The support object is passed along with the layer, so the helper has this resource's
		// support data available while writing.
		LayerWriterHelper.write(layer, xmlWriter,m_resourceSupport);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Compares exact classes rather than using instanceof, so only another NamedPieLayer can
		// be equal.
		if (o == null || getClass() != o.getClass()) return false;

		NamedPieLayer that = (NamedPieLayer) o;

		// Equality rests entirely on the support objects, and hashCode below uses the same field,
		// which keeps the two consistent.
		return m_resourceSupport.equals(that.m_resourceSupport);
	}

	@Override
	public int hashCode() {
		return m_resourceSupport.hashCode();
	}
	
	public boolean isModified() {
    	// Checks with no session by passing null through to the session-aware overload.
    	return isModified(null);
    }

	@Override
    public boolean isModified(Session session) {
    	// A change recorded by the support object short-circuits the deeper check of the layer's
    	// contents.
    	if(m_resourceSupport.isModified(session)) {
    		return true;
    	}
    	IPieLayer resource=m_resourceSupport.getResource();
    	return isModified(resource, session);
    }
	
	/**
	 * Checks the layer's table, border style and category fills for modifications.
	 */
	static boolean isModified(IPieLayer resource, Session session) {
		// The resource must have a table. A null table passes both instanceof tests below and then
		// fails when isClosed is called. A cacheable repository resource is asked with the
		// session. A plain ICacheable table uses its session-less isModified.
		ITable table=resource.getTable();
		if(table instanceof ICacheableResource) {
			if(((ICacheableResource) table).isModified(session)) {
				return true;
			}
		} else if(table instanceof ICacheable && table.isModified()) {
			return true;
		}
		
		// A closed table is treated as a modification, so a layer whose table has been closed
		// always reports as modified.
		if(table.isClosed()) {
			return true;
		}
		
		IPieLayer layer=(IPieLayer) resource;
		IStyle style=layer.getBorderStyle();
		// The border style is checked first, then each category fill in list order, and the method
		// returns at the first modified style. For example, with three categories where only the
		// second fill has changed, it checks the border and two fills and then returns true.
		if(JCRUtilities.isModified(session,style)) return true;
		for(Category cat : layer.getCategoryList()) {
			style=cat.getFill();
			if(JCRUtilities.isModified(session,style)) return true;
		}
		// False is reached only when the table, the border style and every category fill are all
		// unmodified.
		return false;
	}
	
	public String getType(Document doc) {
		// Identifies the document's resource type through the FeaturePieTheme XPath defined above.
		return m_resourceSupport.getType(doc,IDENTIFIER_XPATH);
	}

	public String getContent() {
		return m_resourceSupport.getContent();
	}

	@Override
	public NamedPieLayer newInstance(String content, String name) {
		// Factory method that builds a fresh resource from the given content and name. It takes
		// nothing from this instance's state.
		return new NamedPieLayer(content,name);
	}

	@Override
	public List<String> parseReferences(String xmlcontent) {
		// Reference extraction from the XML is left entirely to the support object.
		return m_resourceSupport.parseReferences(xmlcontent);
	}
	
	@Override
	public void setLegendRowOrder(LegendRowOrder legendRowOrder) {
		// Legend order, reference id and bound parameters are forwarded to the wrapped layer just
		// like the other layer properties.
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
