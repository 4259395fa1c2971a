package com.zalberio.midev.mapping;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.util.ILayerChangeListener;
import com.zalberio.midev.util.ArgumentValidator;

import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Default implementation of the IGroupLayer interface.
 */
public final class GroupLayer
  implements IGroupLayer, ICacheable
{

  private static final Logger LOG = LoggerFactory.getLogger(GroupLayer.class);
  /**
   * Layer support (layer ID, description, visibility, etc).
   */
  private final LayerSupport m_layerSupport;
  /**
   * Layer list support.
   */
  private final LayerListSupport m_layerListSupport;
  /**
   * The list of bound parameters
   */
  private List<BoundParameter> m_boundParameters;

  /**
   * Create a GroupLayer with an automatically generated identifier.
   */
  public GroupLayer()
  {
    // The cast selects the String constructor. A bare null would be ambiguous with the private
    // copy constructor.
    this((String)null);
  }
  
  /**
   * Create a GroupLayer.
   * @param layerId The identifier for this layer. If null, an identifier is generated.
   */
  public GroupLayer(String layerId)
  {
    // A null identifier is replaced with one generated under the "GroupLayer_" prefix. Callers
    // never end up with a null layer identifier.
    if (layerId == null)
    {
      layerId = LayerSupport.createID("GroupLayer_");
    }
    m_layerSupport = new LayerSupport<GroupLayer>(LOG, this, layerId);
    // The layer list support is bound to this group, which owns the member list.
    m_layerListSupport = new LayerListSupport(this);
  }
  
  private GroupLayer(GroupLayer toCopy)
  {
    // Copying from null is rejected before any field is read.
    ArgumentValidator.assertNotNullReference("toCopy", toCopy);
    // The layer support is copied and a new list support is built from the source's list, so the
    // two groups have separate containers.
    m_layerSupport = toCopy.m_layerSupport.getCopy();
    m_layerListSupport = new LayerListSupport(toCopy.m_layerListSupport);
    // The bound parameter list is copied, so the two groups do not share one list.
    m_boundParameters = toCopy.m_boundParameters == null
      ? null : new ArrayList<BoundParameter>(toCopy.m_boundParameters);
  }

  /**
   * Returns a copy of this GroupLayer.
   * @return A copy of this GroupLayer.
   */
  @Override
  public GroupLayer getCopy()
  {
    return new GroupLayer(this);
  }

  /**
   * Gets the description for this layer.
   * @return The description for this layer.
   */
  @Override
  public String getDescription()
  {
    return m_layerSupport.getDescription();
  }

  /**
   * Sets the description for this layer.
   * @param name The new layer name used to describe this layer.
   */
  @Override
  public void setDescription(String name)
  {
    m_layerSupport.setDescription(name);
  }

  /**
   * Gets the identifier for this layer.
   * @return The identifier for this layer.
   */
  @Override
  public String getLayerId()
  {
    return m_layerSupport.getId();
  }

  /**
   * Sets the identifier for this layer.
   * @param layerId The identifier for this layer.
   */
  @Override
  public void setLayerId(String layerId)
  {
    m_layerSupport.setId(layerId);
  }

  /**
   * Sets whether this layer is renderable (true) or not (false).
   * @param isRenderable Indicates whether the layer should be rendered.
   */
  @Override
  public void setRenderable(boolean isRenderable)
  {
    m_layerSupport.setRenderable(isRenderable);
  }

  /**
   * Gets whether this layer is renderable (true) or not (false).
   * @return Whether this layer is renderable.
   */
  @Override
  public boolean isRenderable()
  {
    return m_layerSupport.isRenderable();
  }

  /**
   * Gets the list of visibility constraints for this layer.
   * @return The list of visibility constraints for this layer.
   */
  @Override
  public VisibilityConstraintList getVisibilityConstraints()
  {
    return m_layerSupport.getVisibilityConstraints();
  }
  
  /**
   * Adds a layer.
   * @param layer The layer to add.
   */
  @Override
  public void add(ILayer layer)
  {
    m_layerListSupport.add(layer);
  }
  
  /**
   * Adds a layer at the given position.
   * @param index The position at which to add the layer.
   * @param layer The layer to add.
   */
  @Override
  public void add(int index, ILayer layer)
  {
    m_layerListSupport.add(index, layer);
  }

  /**
   * Adds layers.
   * @param layers The layers to add.
   */
  @Override
  public void addLayers(ILayer[] layers) 
  {
    m_layerListSupport.addLayers(layers);
  }
  
  /**
   * Adds all layers.
   * @param layers The layers to add.
   */
  @Override
  public void addAll(List<ILayer> layers)
  {
    m_layerListSupport.addAll(layers);
  }

  /**
   * Adds all layers.
   * @param layers The layers to add.
   */
  @Override
  public void addAll(ILayerList layers)
  {
    m_layerListSupport.addAll(layers);
  }
  
  /**
   * Gets the layer at the given position.
   * @param index The position to get.
   * @return The layer at the given position.
   */
  @Override
  public ILayer get(int index)
  {
    return m_layerListSupport.get(index);
  }
  
  /**
   * Gets the layer with the given identifier.
   * @param layerId The layer identifier.
   * @return The layer with the given identifier.
   */
  @Override
  public ILayer get(String layerId)
  {
    return m_layerListSupport.get(layerId);
  }

  /**
   * Removes the layer with the given identifier.
   * @param layerId The layer identifier.
   * @return The associated layer removed from the list.
   */
  @Override
  public ILayer remove(String layerId)
  {
    return m_layerListSupport.remove(layerId);
  }

  /**
   * Removes the layer at the given position.
   * @param index The position to remove.
   * @return The layer removed from the list.
   */
  @Override
  public ILayer remove(int index)
  {
    return m_layerListSupport.remove(index);
  }

  /**
   * Removes the given layer.
   * @param layer The layer to remove.
   * @return Whether this layer list contains the specified layer.
   */
  @Override
  public boolean remove(ILayer layer)
  {
    return m_layerListSupport.remove(layer);
  }

  /**
   * Removes all layers.
   */
  @Override
  public void clear()
  {
    m_layerListSupport.clear();
  }
  
  /**
   * Determines whether there exists a layer with the given identifier.
   * @param layerId The layer identifier.
   * @return Whether there exists a layer with the given identifier.
   */
  @Override
  public boolean contains(String layerId)
  {
    return m_layerListSupport.contains(layerId);
  }

  /**
   * Determines whether the list contains the specified layer.
   * @param layer The layer to check.
   * @return Whether the list contains the specified layer.
   */
  @Override
  public boolean contains(ILayer layer)
  {
    return m_layerListSupport.contains(layer);
  }

  /**
   * Determines whether the list is empty.
   * @return Whether the list is empty.
   */
  @Override
  public boolean isEmpty()
  {
    return m_layerListSupport.isEmpty();
  }

  /**
   * Gets an iterator over the layers.
   * @return An iterator over the layers.
   */
  @Override
  public Iterator<ILayer> iterator()
  {
    return m_layerListSupport.iterator();
  }

  /**
   * Gets the number of layers in this group.
   * @return The number of layers in this group.
   */
  @Override
  public int size()
  {
    return m_layerListSupport.size();
  }
  
  /**
   * Returns a copy of the layers as a list.
   * @return A list of layers.
   */
  @Override
  public List<ILayer> toList()
  {
    return m_layerListSupport.toList();
  }
  
  /**
   * Returns a copy of the layers as a list.
   * @return A list of layers.
   */
  @Override
  public List<ILayer> getGroupLayerList()
  {
    // This returns the same copied list as toList.
    return toList();
  }

  /**
   * Returns a list iterator of the elements in this layer list.
   * @return A list iterator of the elements in this layer list.
   */
  @Override
  public ListIterator<ILayer> listIterator()
  {
    return m_layerListSupport.listIterator();
  }

  /**
   * Returns a list iterator of the elements in this layer list starting at the specified index.
   * @param index The index at which to start.
   * @return A list iterator of the elements in this layer list.
   */
  @Override
  public ListIterator<ILayer> listIterator(int index)
  {
    return m_layerListSupport.listIterator(index);
  }

  /**
   * Removes the given vetoable change listener.
   * @param listener The listener to be removed.
   */
  @Override
  public void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    m_layerSupport.removeVetoableChangeListener(listener);
  }

  /**
   * Adds the given listener to the list of vetoable change listeners.
   * @param listener The listener to be added.
   */
  @Override
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    m_layerSupport.addVetoableChangeListener(listener);
  }
  
  /**
   * Removes the given ILayerChangeListener.
   * @param listener The listener to be removed.
   */
  @Override
  public void removeLayerChangeListener(ILayerChangeListener<ILayer> listener)
  {
    m_layerListSupport.removeLayerChangeListener(listener);
  }

  /**
   * Adds the given ILayerChangeListener.
   * @param listener The listener to be added.
   */
  @Override
  public void addLayerChangeListener(ILayerChangeListener<ILayer> listener)
  {
    m_layerListSupport.addLayerChangeListener(listener);
  }
  
  /**
   * Determines whether the layer is modified.
   * @return true if the layer is modified.
   */
  @Override
  public boolean isModified()
  {
    // This layer is modified if any of its member layers are modified.
    Iterator<ILayer> it = m_layerListSupport.iterator();
    // An empty group is never modified. Iteration stops at the first modified member.
    while (it.hasNext())
    {
      ILayer layer = it.next();
      // Members that are not ICacheable never count as modified.
      if (layer instanceof ICacheable && ((ICacheable) layer).isModified())
      {
        return true;
      }
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LegendRowOrder getLegendRowOrder() {
    return m_layerSupport.getLegendRowOrder();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void setLegendRowOrder(LegendRowOrder legendRowOrder) {
    m_layerSupport.setLegendRowOrder(legendRowOrder);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getRefId() {
    return m_layerSupport.getRefId();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setRefId(String refId) {
    m_layerSupport.setRefId(refId);    
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<BoundParameter> getBoundParameters() {
    return m_boundParameters;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setBoundParameters(List<BoundParameter> boundParameters) {
    m_boundParameters = boundParameters;
  }
}
