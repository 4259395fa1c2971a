package com.zalberio.midev.mapping;

import com.zalberio.midev.mapping.util.ILayerChangeListener;
import com.zalberio.midev.mapping.util.LayerChangeEvent;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

public final class Map implements IMap
{
	private final ILayerList m_layerList;
	private final LayerChangeListener m_listener;
	private String m_name;
	private String m_alias;
	private String m_uniqueId;

	public Map()
	{
		// The id listener is registered before any layer exists, so every added id passes its
		// duplicate check.
		m_layerList = new GroupLayer();
		m_listener = new LayerChangeListener();
		m_layerList.addLayerChangeListener(m_listener);
	}

	private Map(final Map toCopy)
	{
		// this() gives the copy its own listener. Layers are then added through add(), so their
		// ids are checked and recorded again.
		this();
		ArgumentValidator.assertNotNullReference("toCopy", toCopy);
		for (ILayer layer : toCopy.m_layerList)
		{
			m_layerList.add(layer.getCopy());
		}
		// The unique id is not copied and stays null in the copy.
		m_name = toCopy.m_name;
		m_alias = toCopy.m_alias;
	}
	
	public Map getCopy()
	{
		return new Map(this);
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public String getAlias()
	{
		return m_alias;
	}

	public void setAlias(String alias)
	{
		m_alias = alias;
	}

	public void setUniqueId(String uniqueId)
	{
		m_uniqueId = uniqueId;
	}

	public String getUniqueId()
	{
		return m_uniqueId;
	}
	
	public ILayerList getLayers()
	{
		return m_layerList;
    }

	public ILayer getLayer(String layerId)
	{
		return m_layerList.get(layerId);
	}

	/**
	 * Keeps the layer ids of the map unique, case-insensitively, across nested group layers.
	 */
	private static final class LayerChangeListener 
	extends Object
	implements VetoableChangeListener, ILayerChangeListener<ILayer>
	{
		/**
		 * Keys ignore case and values are always null; only the key set is used.
		 */
		private final java.util.Map<String, String> m_idMap;

		public LayerChangeListener()
		{
			m_idMap = new CaseInsensitiveMap<String, String>();
		}

		/* Called as layers are changed; under normal operations (no id changes) should always succeed */
		public void vetoableChange(final PropertyChangeEvent evt) throws PropertyVetoException
		{
			// Ids are compared ignoring case. Renaming "Roads" to "ROADS" is vetoed because the
			// old id still matches.
			final String id = (String) evt.getNewValue();
			if (m_idMap.containsKey(id))
			{
				throw new PropertyVetoException("Layer ID Already exists.", evt);
			}
			else
			{
	            // The old id is dropped before the new one is recorded, so a rename frees the
	            // previous id.
	            m_idMap.remove(evt.getOldValue());
	            m_idMap.put(id, null);
			}
		}
		
		/**
		 * Called when layer is about to be added to a collection. Populates id collection.
		 * @param event The event that includes the layer about to be added.
		 * @see #vetoableChange(PropertyChangeEvent)
		 */
		public void layerAdding(final LayerChangeEvent<ILayer> event)
		{
			this.layerAdding(event.getLayer());	
		}

		/**
		 * Called when layer is about to be removed from a collection. Used to remove layer ids from the id collection.
		 * @param event The event that includes the layer about to be removed.
		 * @see #vetoableChange(PropertyChangeEvent)
		 */
		public void layerRemoving(final LayerChangeEvent<ILayer> event)
		{
			this.layerRemoving(event.getLayer());
		}
		private void layerAdding(ILayer layer)
		{
			final String id = layer.getLayerId();
			// The throw happens before any state changes. As a MapInfoRuntimeException it passes
			// through fireLayerAdding and aborts the add.
			if (m_idMap.containsKey(id))
			{
				throw new MapInfoRuntimeException("ComEx_IDAlreadyExists", new Object[] { id });
			}
			else
			{
				m_idMap.put(id, null);
				// Listening for vetoable changes lets a later rename be checked against ids across
				// the whole map.
				layer.addVetoableChangeListener(this);
				if (layer instanceof IGroupLayer)
				{
					((IGroupLayer)layer).addLayerChangeListener(this); 
					//recurse for groupLayers inside groupLayers
					int added = 0;
					try
					{
						for (ILayer childLayer : ((IGroupLayer)layer).getGroupLayerList())
						{
							this.layerAdding(childLayer);
							added++;
						}
					}
					catch (RuntimeException e)
					{
						// Undo what this group and its already recorded children registered.
						for (ILayer childLayer : ((IGroupLayer)layer).getGroupLayerList())
						{
							if (added == 0)
							{
								break;
							}
							added--;
							this.layerRemoving(childLayer);
						}
						((IGroupLayer)layer).removeLayerChangeListener(this);
						layer.removeVetoableChangeListener(this);
						m_idMap.remove(id);
						throw e;
					}
				}
			}
		}
		private void layerRemoving(ILayer layer)
		{
			// Mirrors layerAdding: the id is freed and the listeners are detached, down through
			// nested groups.
			m_idMap.remove(layer.getLayerId());
			layer.removeVetoableChangeListener(this);
			if (layer instanceof IGroupLayer)
			{
				((IGroupLayer)layer).removeLayerChangeListener(this);
				//recurse for groupLayers inside groupLayers
				for (ILayer childLayer : ((IGroupLayer)layer).getGroupLayerList())
				{
					this.layerRemoving(childLayer);
				}
			}			
		}
	}
}
