package com.zalberio.midev.mapping.labeling;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.mapping.LayerSupport;
import com.zalberio.midev.mapping.VisibilityConstraintList;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.util.ArgumentValidator;

import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;

public final class LabelLayer 
implements ILabelLayer,  ICacheable
{
	private static final Logger LOG = LoggerFactory.getLogger(LabelLayer.class);

	private final LayerSupport m_layerSupport;
	private final List<ILabelSource> m_labelSourceList;
	/**
	 * This stays null until setBoundParameters is called, except in copies.
	 */
	private List<BoundParameter> m_boundParameters;
	
	/**
	 * This uses the default ID prefix as the id.
	 */
	public LabelLayer()
	{
		// The cast selects the String constructor. A bare null would also match the private copy
		// constructor and not compile.
		this((String)null);
	}

	public LabelLayer(final String layerId)
	{
		//DO NOT CHANGE THE LOGGER FOR "LabelLayer" FROM THAT USED 
		//BY layerSupport!!!!!!!!!!!!!!!!!!!!!!!!
		String id = layerId;
		if (id == null)
		{
			// A null id is replaced by a generated id that starts with "LabelLayer_".
			id = LayerSupport.createID("LabelLayer_");
		}
		m_layerSupport = new LayerSupport(LOG, this, id);
		m_labelSourceList = new ArrayList<ILabelSource>();
	}

	private LabelLayer(final LabelLayer toCopy)
	{		
		ArgumentValidator.assertNotNullReference("toCopy", toCopy);
		m_layerSupport = toCopy.m_layerSupport.getCopy();
		m_labelSourceList = new ArrayList<ILabelSource>();
		for (ILabelSource labelSource : toCopy.m_labelSourceList)
		{
			// Label sources are deep-copied so the two layers never share a source.
			m_labelSourceList.add(labelSource.getCopy());
		}
		// The bound parameter list is copied, so the two layers do not share one list.
		m_boundParameters = toCopy.m_boundParameters == null
			? null : new ArrayList<BoundParameter>(toCopy.m_boundParameters);
	}

	public LabelLayer getCopy()
	{
		return new LabelLayer(this);
	}
	public String getDescription()
	{
		return m_layerSupport.getDescription();
	}
	public void setDescription(String name) 
	{
		m_layerSupport.setDescription(name);
	}

	public String getLayerId()
	{
		return m_layerSupport.getId();
	}

	public void setLayerId(String layerId)
	{
		m_layerSupport.setId(layerId);
	}

	public void setRenderable(final boolean isRenderable)
	{
		m_layerSupport.setRenderable(isRenderable);
	}

	public boolean isRenderable()
	{
		return m_layerSupport.isRenderable();
	}

	public VisibilityConstraintList getVisibilityConstraints()
	{
		return m_layerSupport.getVisibilityConstraints();
	}

	public List<ILabelSource> getLabelSources() 
	{
		// This returns the live list, so changes to it change this layer's sources.
		return m_labelSourceList;
	}
	/**
	 * registers a VetoableChangeListener on the layer.
	 * @param listener The registered listener will be notified when
	 * an attempt is made to set a bound property on this object. 
	 * The listener is free to throw its own PropertyVetoException to 
	 * prevent the property from being set. A null parameter is ignored.
	 * If VetoableChangeListener is added more than once to this object it 
	 * will be notified multiple times.
	 * @precondition none.
	 */
	public void addVetoableChangeListener(final VetoableChangeListener listener)
	{
		m_layerSupport.addVetoableChangeListener(listener);
	}

	/**
	 * removes a VetoableChangeListener on this object if one has been previously 
	 * added to this object. A null parameter is ignored. This method only removes
	 * the first occurrence of a VetoableChangeListener.
	 * @param listener The listener to be removed.
	 * @precondition none.
	 */
	public void removeVetoableChangeListener(final VetoableChangeListener listener)
	{
		m_layerSupport.removeVetoableChangeListener(listener);
	}

	public boolean isModified()
	{
		// Only feature sources are checked. The layer counts as modified when any of their tables
		// is closed, and other source types never make it modified.
		for (ILabelSource labelSource : m_labelSourceList)
		{
			if (labelSource instanceof FeatureLabelSource && 
				((FeatureLabelSource)labelSource).getTable().isClosed())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the Legend Row Order for this layer. Used for rendering legend.
	 * @return
	 */
	public LegendRowOrder getLegendRowOrder() 
	{
		return m_layerSupport.getLegendRowOrder();
	}
	
	/**
	 * Used in rendering legend. Defines the order in which labels should be rendered.
	 * @param legendRowOrder
	 */
	public void setLegendRowOrder(final LegendRowOrder legendRowOrder) 
	{
		m_layerSupport.setLegendRowOrder(legendRowOrder);
	}
	
	public String getRefId()
	{
		return this.m_layerSupport.getRefId();
	}
	
	public void setRefId(final String refId)
	{
		m_layerSupport.setRefId(refId);
	}

	public List<BoundParameter> getBoundParameters()
	{
		return m_boundParameters;
	}

	public void setBoundParameters(final List<BoundParameter> boundParameters)
	{
		m_boundParameters = boundParameters;
	}
}
