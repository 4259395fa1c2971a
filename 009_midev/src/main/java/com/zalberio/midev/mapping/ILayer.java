package com.zalberio.midev.mapping;

import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.util.ICopiable;

import java.beans.VetoableChangeListener;
import java.util.List;

/**
 * The ILayer interface must be supported by all objects intending to become layers.
 */
public interface ILayer 
  extends ICopiable<ILayer>
{

  /**
   * Gets the description for this layer.
   * @return The description for this layer.
   */
  public String getDescription();
  
  /**
   * Sets the description for this layer.
   * @param name The new layer name used to describe this layer.
   */
  public void setDescription(String name);
  
  /**
   * Sets whether this layer is renderable (true) or not (false).
   * @param isRenderable Indicates whether the layer should be rendered.
   */
  public void setRenderable(boolean isRenderable);

  /**
   * Gets whether this layer is renderable (true) or not (false).
   * @return Whether this layer is renderable.
   */
  public boolean isRenderable();
  
  /**
   * Gets the list of visibility constraints for this layer.
   * @return The list of visibility constraints for this layer.
   */
  public VisibilityConstraintList getVisibilityConstraints();
  
  /**
   * Gets the layer ID for this layer.
   * @return The layer ID for this layer.
   */
  public String getLayerId();
  
  /**
   * Sets the layer ID for this layer.
   * @param layerId The layer ID for this layer.
   */
  public void setLayerId(String layerId);
  
  /**
   * Adds the given listener to the list of vetoable change listeners.
   * @param listener The listener to be added.
   */
  public void addVetoableChangeListener(VetoableChangeListener listener);
  
  /**
   * Removes the given vetoable change listener.
   * @param listener The listener to be removed.
   */
  public void removeVetoableChangeListener(VetoableChangeListener listener);

  /**
   * Returns a copy of this ILayer.
   * @return A copy of this Layer.
   */
  @Override
  public ILayer getCopy();

  /**
   * Sets the legend row order of this layer relative to the other layers 
   * in the legend. The legend row order may be set to explicit row order
   * or layer order.
   * @param legendRowOrder The legend row order.
   */
  void setLegendRowOrder(LegendRowOrder legendRowOrder);
  
  /**
   * Gets the legend row order of this layer relative to the other layers 
   * on the legend. The legend row order may be explicit row order or
   * layer order.
   * @return The legend row order.
   */
  LegendRowOrder getLegendRowOrder();

  /**
   * Sets the reference ID of the layer.
   * This is used as a link to resolve reference in various context.
   * @param refId The reference ID to set.
   */
  void setRefId(String refId);

  /**
   * Gets the reference ID of the layer.
   * @return The reference ID.
   */
  String getRefId();

  /**
   * Gets associated bound parameters.
   * 
   * @return The bound parameter list.
   */
  List<BoundParameter> getBoundParameters();
  
  /**
   * Sets associated bound parameter.
   * 
   * @param boundParameters The bound parameter being set.
   */
  void setBoundParameters(List<BoundParameter> boundParameters);
}
