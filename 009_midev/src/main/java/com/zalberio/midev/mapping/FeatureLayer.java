package com.zalberio.midev.mapping;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.collections.UniqueIDCollection;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.feature.IFeatureCollectionMetadata;
import com.zalberio.midev.feature.IGeometryAttributeDefinition;
import com.zalberio.midev.feature.IRasterAttributeDefinition;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.thematics.IFeatureStyleModifier;

import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * A concrete instance of a <tt>theme</tt> that represents an <tt>ITable</tt> object.
 */
public final class FeatureLayer implements IFeatureLayer, ICacheable {

    private static final Logger LOG = LoggerFactory.getLogger(FeatureLayer.class);

    private final LayerSupport m_layerSupport;
    private final ITable m_table;
    private final String m_geometryColumn;
    private final String m_rasterColumn;
    private final String m_styleColumn;
    private final CoordSys m_coordSys;
    private final UniqueIDCollection<IFeatureStyleModifier> m_featureStyleModifierList = new UniqueIDCollection<IFeatureStyleModifier>();
    private Boolean m_showLineDirection;
    private String m_namedLabelSourceRef;
    private List<BoundParameter> m_boundParameters;


    /**
     * The geometry column takes precedence. When the table yields a reference geometry expression,
     * the raster column stays null and the coordinate system comes from the geometry definition.
     * Otherwise the default raster column supplies both the name and the coordinate system. A
     * table with neither throws MappingRuntimeException "MapEx_TableNoGeometryColumn".
     */
    public FeatureLayer(ITable table, String layerId, Boolean showLineDirection) {

        // A null layerId is replaced by a generated id with the "FeatureLayer_" prefix.
        if (layerId == null) {
            layerId = LayerSupport.createID("FeatureLayer_");
        }
        // LayerSupport has to exist first, because the geometry and style expressions are read
        // through it.
        m_layerSupport = new LayerSupport<FeatureLayer>(LOG, this, layerId);
        m_geometryColumn = m_layerSupport.getReferenceGeometryExpression(table);
        final IFeatureCollectionMetadata fcmd = table.getMetadata();
        if (m_geometryColumn != null) {
            m_rasterColumn = null;
            // The cast assumes the definition named by the geometry expression is a geometry
            // definition.
            m_coordSys = ((IGeometryAttributeDefinition) fcmd.getAttributeDefinitions().get(m_geometryColumn))
                    .getSpatialInfo().getCoordSys();
        } else {
            final int rasterColumnIndex = FeatureUtilities.getDefaultRasterIndex(fcmd);
            // -1 means the table has no raster column either.
            if (rasterColumnIndex == -1) {
                throw new MappingRuntimeException("MapEx_TableNoGeometryColumn");
            }
            final IRasterAttributeDefinition rad = (IRasterAttributeDefinition) fcmd.getAttributeDefinitions().get(
                    rasterColumnIndex);
            m_rasterColumn = rad.getName();
            m_coordSys = rad.getSpatialInfo().getCoordSys();
        }

        m_styleColumn = m_layerSupport.getStyleColumnExpression(table);
        m_table = table;
        m_showLineDirection = showLineDirection;
    }


    /**
     * Leaves the id generated and line direction unset (null).
     */
    public FeatureLayer(ITable table) {
        this(table, null, null);
    }


    /**
     * Line direction stays unset (null).
     */
    public FeatureLayer(ITable table, String layerId) {
        this(table, layerId, null);
    }


    /**
     * Intended only for use by <tt>getCopy()</tt>
     *
     * @param toCopy the <tt>FeatureLayer</tt> to make a copy of.
     */

    private FeatureLayer(FeatureLayer toCopy) {
        // Layer support and each style modifier are copied through getCopy. The table, column
        // names, coordinate system and bound-parameter list are shared with the original.
        m_layerSupport = toCopy.m_layerSupport.getCopy();
        m_table = toCopy.m_table;
        m_geometryColumn = toCopy.m_geometryColumn;
        m_rasterColumn = toCopy.m_rasterColumn;
        m_styleColumn = toCopy.m_styleColumn;
        m_coordSys = toCopy.m_coordSys;
        m_showLineDirection = toCopy.m_showLineDirection;
        m_namedLabelSourceRef = toCopy.m_namedLabelSourceRef;
        m_boundParameters = toCopy.m_boundParameters == null
            ? null : new ArrayList<BoundParameter>(toCopy.m_boundParameters);
        // Each copied modifier is re-added under its original id, so ids match between original
        // and copy.
        for (IFeatureStyleModifier fsm : toCopy.m_featureStyleModifierList) {
            final String id = toCopy.m_featureStyleModifierList.idOf(fsm);
            m_featureStyleModifierList.add(id, fsm.getCopy());
        }
    }


    public FeatureLayer getCopy() {
        return new FeatureLayer(this);
    }


    public String getDescription() {
        return m_layerSupport.getDescription();
    }


    public void setDescription(String name) {
        m_layerSupport.setDescription(name);
    }


    public String getLayerId() {
        return m_layerSupport.getId();
    }


    public void setLayerId(String layerId) {
        m_layerSupport.setId(layerId);
    }


    public boolean isRenderable() {
        return m_layerSupport.isRenderable();
    }


    public void setRenderable(boolean isRenderable) {
        m_layerSupport.setRenderable(isRenderable);
    }


    public ITable getTable() {
        return m_table;
    }


    public String getGeometryColumn() {
        return m_geometryColumn;
    }


    public String getRasterColumn() {
        return m_rasterColumn;
    }


    public String getStyleColumn() {
        return m_styleColumn;
    }


    public CoordSys getCoordSys() {
        return m_coordSys;
    }


    public Envelope getBounds() {
        // Bounds come from whichever column the layer was built on, geometry first, otherwise
        // raster.
        final String column = m_geometryColumn != null ? m_geometryColumn : m_rasterColumn;
        return m_table.getMetadata().getEnvelope(column);
    }


    public UniqueIDCollection<IFeatureStyleModifier> getFeatureStyleModifierList() {
        // Returns the live collection, so additions and removals through it change this layer.
        return m_featureStyleModifierList;
    }


    /**
     * Access the visibility constraints associated with this feature layer.
     *
     * @return the VisibilityConstraintList that governs this theme.
     */
    public VisibilityConstraintList getVisibilityConstraints() {
        return m_layerSupport.getVisibilityConstraints();
    }


    /**
     * Used to add a veto change listener to this layer. It is used by clients to be able to receive
     * notification that this object is going to change.
     *
     * @param listener The Listener
     */
    public void addVetoableChangeListener(VetoableChangeListener listener) {
        m_layerSupport.addVetoableChangeListener(listener);
    }


    /**
     * Used to remove a veto change listener from this layer.
     *
     * @param listener The Listener
     */
    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        m_layerSupport.removeVetoableChangeListener(listener);
    }


    /**
     * Query whether the object is in a modified state, which could mean it needs to be saved. This layer is
     * considered to be modified if the underlying table is closed or modified.
     *
     * @return true if object has been modified
     */
    public boolean isModified() {
        return m_table.isClosed() || m_table.isModified();
    }


    /**
     * Get the property which controls whether line direction is shown.
     *
     * @return the line direction setting, or null if none was set.
     */
    public Boolean showLineDirection() {
        return m_showLineDirection;
    }


    /**
     * Set the property which controls whether line direction is shown.
     *
     * @param showLineDirection the line direction setting
     */
    public void setShowLineDirection(Boolean showLineDirection) {
        m_showLineDirection = showLineDirection;
    }


    /**
     * Set the LegendRowOrder object for the theme.
     *
     * @param legendRowOrder The LegendRowOrder object which defines the order of rows in the Legend.
     */
    public void setLegendRowOrder(final LegendRowOrder legendRowOrder) {
        m_layerSupport.setLegendRowOrder(legendRowOrder);
    }


    /**
     * Get the LegendRowOrder object associated with this theme.
     * 
     * @return legendRowOrder The LegendRowOrder object which defines the order of rows in the Legend.
     */
    public LegendRowOrder getLegendRowOrder() {
        return m_layerSupport.getLegendRowOrder();
    }


    public void setRefId(String refId) {
        m_layerSupport.setRefId(refId);
    }


    public String getRefId() {
        return m_layerSupport.getRefId();
    }


    /**
     * Get the theme id of the theme carrying a DefaultStyle and NamedLabelStyles for this Theme.
     * 
     * @return Return the theme id containing the named label styles
     */
    public String getNamedLabelSourceRef() {
        return m_namedLabelSourceRef;
    }


    /**
     * Sets the theme id of the theme carrying a DefaultStyle and/or NamedLabelStyles for this Theme.
     * 
     * @param namedLabelSourceRef the theme id where the columns and their styles come from
     */
    public void setNamedLabelSourceRef(String namedLabelSourceRef) {
        m_namedLabelSourceRef = namedLabelSourceRef;
    }


    /**
     * 
     * Sets a list of parameter bindings for this theme.
     * 
     * @param boundParameters the list of BoundParameter objects to bind.
     */
    public void setBoundParameters(List<BoundParameter> boundParameters) {
        // The list is stored as given, not copied. getBoundParameters returns this same reference,
        // and null is allowed.
        this.m_boundParameters = boundParameters;
    }


    /**
     * 
     * Gets a list of parameter bindings for this theme.
     * 
     * @return the list of BoundParameter objects.
     */
    public List<BoundParameter> getBoundParameters() {
        return m_boundParameters;
    }
}
