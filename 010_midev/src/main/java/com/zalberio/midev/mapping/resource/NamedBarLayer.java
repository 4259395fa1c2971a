/*
 * Wraps a bar-chart theme layer as a named resource that can be stored in a repository. Nearly
 * every IBarLayer getter and setter forwards to the layer held by a ResourceSupport, which also
 * keeps the resource's id, path, modification time, type and XML content. Each constructor hands
 * this object to that support, and read and write turn the NamedLayer XML into an IBarLayer and
 * back. Modification checks combine the support's own state with the layer's table, border style
 * and category fills.
 */
package com.zalberio.midev.mapping.resource;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.layers.bar.BarChartType;
import com.zalberio.midev.mapping.layers.bar.IBarLayer;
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

public final class NamedBarLayer
        implements IBarLayer, INamedResource<IBarLayer>, IReferenceResolver
{
    /**
     * Matches a FeatureBarTheme inside an ObjectThemeLayer inside a root NamedLayer, all in the
     * mxp namespace. The local-name() and namespace-uri() tests make it match whatever prefix the
     * document binds to that namespace. getType(Document) passes it to the support to recognise
     * bar-layer content.
     */
    private static final XPathExpression IDENTIFIER_XPATH =
            ResourceSupport.createIdentifier("/*[local-name()='NamedLayer' and namespace-uri()='http://www.zalberio.com/mxp']/" +
                                             "*[local-name()='ObjectThemeLayer' and namespace-uri()='http://www.zalberio.com/mxp']/" +
                                             "*[local-name()='FeatureBarTheme' and namespace-uri()='http://www.zalberio.com/mxp']");

    /**
     * The only instance state. Delegation, equality, hashing and copying all go through it, so
     * every behaviour of this class depends on what the support holds.
     */
    private final ResourceSupport<IBarLayer> m_resourceSupport;

    /**
     * Creates a support with no wrapped layer, name or content passed in; this object is handed
     * over three times.
     */
    public NamedBarLayer()
    {
        m_resourceSupport = new ResourceSupport<IBarLayer>(this, this, this);
    }

    /**
     * Wraps an already built layer under the given name.
     */
    public NamedBarLayer(IBarLayer layer,
                         String name)
    {
        m_resourceSupport = new ResourceSupport<IBarLayer>(this, this, layer, name, this);
    }

    /**
     * Builds the resource from XML content and a name rather than from a layer object.
     */
    public NamedBarLayer(String content,
                         String name)
    {
        m_resourceSupport = new ResourceSupport<IBarLayer>(this, this, content, name, this);
    }

    /**
     * Used only by getCopy. State comes from the source's support through its getCopy, not from
     * the source's support reference itself.
     */
    private NamedBarLayer(final NamedBarLayer toCopy)
    {
        super();

        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    public String getDescription()
    {
        // The layer getters and setters call getResource on every access, so they act on whatever
        // layer the support currently holds.
        return m_resourceSupport.getResource().getDescription();
    }

    public void setDescription(String name)
    {
        m_resourceSupport.getResource().setDescription(name);
    }

    public void setRenderable(final boolean isRenderable)
    {
        m_resourceSupport.getResource().setRenderable(isRenderable);
    }

    public boolean isRenderable()
    {
        return m_resourceSupport.getResource().isRenderable();
    }

    public VisibilityConstraintList getVisibilityConstraints()
    {
        return m_resourceSupport.getResource().getVisibilityConstraints();
    }

    public String getLayerId()
    {
        return m_resourceSupport.getResource().getLayerId();
    }

    public void setLayerId(String layerId)
    {
        m_resourceSupport.getResource().setLayerId(layerId);
    }

    public void addVetoableChangeListener(VetoableChangeListener listener)
    {
        m_resourceSupport.getResource().addVetoableChangeListener(listener);
    }

    public void removeVetoableChangeListener(VetoableChangeListener listener)
    {
        m_resourceSupport.getResource().removeVetoableChangeListener(listener);
    }

    /**
     * Returns a NamedBarLayer, narrowing the return type, by way of the private copy constructor.
     */
    public NamedBarLayer getCopy()
    {
        return new NamedBarLayer(this);
    }

    public IStyle getBorderStyle()
    {
        return m_resourceSupport.getResource().getBorderStyle();
    }

    public void setBorderStyle(IStyle style)
    {
        m_resourceSupport.getResource().setBorderStyle(style);
    }

    public BarChartType getChartType()
    {
        return m_resourceSupport.getResource().getChartType();
    }

    public void setChartType(BarChartType chartType)
    {
        m_resourceSupport.getResource().setChartType(chartType);
    }

    public ChartEffectType getChartEffectType()
    {
        return m_resourceSupport.getResource().getChartEffectType();
    }

    public void setChartEffectType(ChartEffectType chartEffectType)
    {
        m_resourceSupport.getResource().setChartEffectType(chartEffectType);
    }

    /**
     * No setter is forwarded for the table; it is available only through the wrapped layer.
     */
    public ITable getTable()
    {
        return m_resourceSupport.getResource().getTable();
    }

    public boolean isGraduated()
    {
        return m_resourceSupport.getResource().isGraduated();
    }

    public void setGraduated(boolean graduated)
    {
        m_resourceSupport.getResource().setGraduated(graduated);
    }

    public GraduationMethod getGraduationMethod()
    {
        return m_resourceSupport.getResource().getGraduationMethod();
    }

    public void setGraduationMethod(GraduationMethod method)
    {
        m_resourceSupport.getResource().setGraduationMethod(method);
    }

    public String getReferenceGeometryExpression()
    {
        return m_resourceSupport.getResource().getReferenceGeometryExpression();
    }

    public CategoryList getCategoryList()
    {
        return m_resourceSupport.getResource().getCategoryList();
    }

    public HorizontalAlignment getHorizontalAlignment()
    {
        return m_resourceSupport.getResource().getHorizontalAlignment();
    }

    public void setHorizontalAlignment(HorizontalAlignment alignment)
    {
        m_resourceSupport.getResource().setHorizontalAlignment(alignment);
    }

    public VerticalAlignment getVerticalAlignment()
    {
        return m_resourceSupport.getResource().getVerticalAlignment();
    }

    public void setVerticalAlignment(VerticalAlignment alignment)
    {
        m_resourceSupport.getResource().setVerticalAlignment(alignment);
    }

    public void setSumForSize(double value)
    {
        m_resourceSupport.getResource().setSumForSize(value);
    }

    public double getSumForSize()
    {
        return m_resourceSupport.getResource().getSumForSize();
    }

    public PaperLength getChartHeight()
    {
        return m_resourceSupport.getResource().getChartHeight();
    }

    public void setChartHeight(PaperLength height)
    {
        m_resourceSupport.getResource().setChartHeight(height);
    }

    public PaperLength getChartWidth()
    {
        return m_resourceSupport.getResource().getChartWidth();
    }

    public void setChartWidth(PaperLength width)
    {
        m_resourceSupport.getResource().setChartWidth(width);
    }

    public Number getOpacity()
    {
        return m_resourceSupport.getResource().getOpacity();
    }

    public void setOpacity(Number opacity)
    {
        m_resourceSupport.getResource().setOpacity(opacity);
    }

    public boolean isIndependentScale()
    {
        return m_resourceSupport.getResource().isIndependentScale();
    }

    public void setIndependentScale(boolean isIndependentScale)
    {
        m_resourceSupport.getResource().setIndependentScale(isIndependentScale);
    }

    public double getXOffSet()
    {
        return m_resourceSupport.getResource().getXOffSet();
    }

    public void setXOffset(double xOffset)
    {
        m_resourceSupport.getResource().setXOffset(xOffset);
    }

    public double getYOffSet()
    {
        return m_resourceSupport.getResource().getYOffSet();
    }

    public void setYOffset(double yOffset)
    {
        m_resourceSupport.getResource().setYOffset(yOffset);
    }

    /**
     * Identity and repository metadata (id, path, last-modified time, type and its node-type
     * definition) come from the support, not from the wrapped layer.
     */
    public String getId()
    {
        return m_resourceSupport.getId();
    }

    public String getPath()
    {
        return m_resourceSupport.getPath();
    }

    public Calendar getLastModified()
    {
        return m_resourceSupport.getLastModified();
    }

    public String getType()
    {
        return m_resourceSupport.getType();
    }

    public String getTypeCND()
    {
        return m_resourceSupport.getTypeCND();
    }

    /**
     * The table depot is passed through so that loading can resolve the layer's table.
     */
    public void loadFrom(Node node,
                         TableDepot tableDepot)
    {
        m_resourceSupport.loadFrom(node, tableDepot);
    }

    /**
     * Saving a new node, updating an existing node and loading are all delegated unchanged to the
     * support.
     */
    public void saveTo(Node parent)
            {
                m_resourceSupport.saveTo(parent);
            }

    public void updateTo(Node node)
    {
        m_resourceSupport.updateTo(node);
    }

    /**
     * Expects the reader to be at the start of a NamedLayer element in the mxp namespace. The data
     * source definitions are parsed first because the LayerReader is built with them and needs
     * them when it parses the theme layer.
     */
    public IBarLayer read(IXmlReader r,
                          TableDepot tableDepot)
    {
        r.readStartElement("NamedLayer",
                           "http://www.zalberio.com/mxp");

        final DataSourceDefinitionSet dataSourceDefinitionSet =
                MapReader.parseDataSourceDefinitionSet(r,
                                                       tableDepot,
                                                       null);
        // The parsed object theme layer is cast to IBarLayer. Content holding another kind of
        // theme layer fails here with a ClassCastException.
        final IBarLayer barLayer =
                (IBarLayer)new LayerReader(null,
                                      tableDepot,
                                      dataSourceDefinitionSet).parseObjectThemeLayer(r);

        // Consumes the closing NamedLayer tag, so the reader is left positioned after the whole
        // resource.
        r.readEndElement();

        return barLayer;
    }

    /**
     * Serialisation is left to the shared helper, which also receives the support.
     */
    public void write(final IBarLayer layer,
                      IXmlWriter xmlWriter)
                {
                        LayerWriterHelper.write(layer, xmlWriter, m_resourceSupport);
                }

    /**
     * Two instances are equal only when their supports are equal. Because hashCode uses the same
     * support, the equals and hashCode contract holds.
     */
    @Override
    public boolean equals(final Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        final NamedBarLayer that = (NamedBarLayer)o;

        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    @Override
    public int hashCode()
    {
        return m_resourceSupport.hashCode();
    }

    /**
     * Checks with no session by passing null on to the session-aware overload.
     */
    public boolean isModified()
    {
        return isModified(null);
    }

    /**
     * The support's own modification state is checked first. The wrapped layer's dependencies are
     * inspected only when the support reports no change.
     */
    public boolean isModified(Session session)
    {
        if(m_resourceSupport.isModified(session))
            return true;

        final IBarLayer resource = m_resourceSupport.getResource();

        return NamedBarLayer.isModified(resource, session);
    }

    /**
     * Checks in order the table, the border style and then each category fill, and returns true at
     * the first change it finds. For example, with three categories where only the second fill
     * changed, it reads two fills and stops.
     */
    static boolean isModified(IBarLayer resource,
                              Session session)
    {
        final ITable table = resource.getTable();

        // ICacheableResource is tested before ICacheable, so a table that implements both is
        // checked with the session.
        if(table instanceof ICacheableResource)
        {
            if(((ICacheableResource)table).isModified(session))
                return true;
        }
        else if(table instanceof ICacheable)
        {
            if(((ICacheable)table).isModified())
                return true;
        }

        // A closed table counts as modified. The table must not be null, because isClosed is
        // called on it whatever its type.
        if(table.isClosed())
            return true;


        IStyle style = resource.getBorderStyle();

        if(JCRUtilities.isModified(session, style))
            return true;

        // Only each category's fill is checked here. Other category properties do not affect the
        // result.
        for(Category category : resource.getCategoryList())
        {
            style = category.getFill();
            if(JCRUtilities.isModified(session, style))
                return true;
        }

        return false;
    }

    /**
     * The override map is returned straight from the wrapped layer.
     */
    public Map<String, LegendRowOverride> getLegendRowOverride()
    {
        return m_resourceSupport.getResource().getLegendRowOverride();
    }

    public String getGeometryColumn()
    {
        return m_resourceSupport.getResource().getGeometryColumn();
    }

    public boolean isUseScale()
    {
        return m_resourceSupport.getResource().isUseScale();
    }

    public void setUseScale(boolean useScale)
    {
        m_resourceSupport.getResource().setUseScale(useScale);
    }

    public void setMapScale(double mapScale)
    {
        m_resourceSupport.getResource().setMapScale(mapScale);
    }

    public double getMapScale()
    {
        return m_resourceSupport.getResource().getMapScale();
    }

    /**
     * Works out the resource type of a parsed document by applying the bar-theme XPath through the
     * support.
     */
    public String getType(Document doc)
    {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    /**
     * Returns the XML content held by the support.
     */
    public String getContent()
    {
        return m_resourceSupport.getContent();
    }

    /**
     * A factory method: the new instance is built from the given content and name, and this
     * object's state is not used.
     */
    public NamedBarLayer newInstance(String content,
                                     String name)
    {
        return new NamedBarLayer(content, name);
    }

    /**
     * Reference extraction from XML is delegated to the support.
     */
    public List<String> parseReferences(String xmlcontent)
    {
        return m_resourceSupport.parseReferences(xmlcontent);
    }

    /**
     * Legend row order, like the overrides, is stored on the wrapped layer.
     */
    public void setLegendRowOrder(LegendRowOrder legendRowOrder)
    {
        m_resourceSupport.getResource().setLegendRowOrder(legendRowOrder);
    }

    public LegendRowOrder getLegendRowOrder()
    {
        return m_resourceSupport.getResource().getLegendRowOrder();
    }

	/**
	 * The reference id and bound parameters are forwarded to the wrapped layer like the other
	 * layer properties.
	 */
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
