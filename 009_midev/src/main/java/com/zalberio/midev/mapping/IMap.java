package com.zalberio.midev.mapping;

/**
 * An object which represents an entire Map.
 */
public interface IMap 
{
  /**
   * Get the name of this map.
   * 
   * @return The name of this map.
   */
  public String getName();
  
  /**
   * Set the name of this map.
   * 
   * @param name The name to assign to this map.
   */
  public void setName(String name);
  
  /**
   * Get the alias of this map.
   * 
   * @return The alias of this map.
   */
  public String getAlias();
  
  /**
   * Set the unique identifier of this map.
   * 
   * @param uniqueId The unique id of this map.
   */
  public void setUniqueId(String uniqueId);

  /**
   * Get the unique identifier of this map.
   * 
   * @return The unique id of this map.
   */
  public String getUniqueId();
  
  /**
   * Set the alias of this map.
   * 
   * @param alias The alias of this map.
   */
  public void setAlias(String alias);
  
  /**
   * Get the layer list of this map.
   * 
   * @return The layer list.
   */
  public ILayerList getLayers();
  
  /**
   * Get the layer with the specified identifier.
   * 
   * @param layerId The identifier of the sought after layer.
   * @return The layer.
   */
  public ILayer getLayer(String layerId);
  
  /**
   * Get a copy of this map.
   * @return A copy of this map.
   */
  public IMap getCopy();  
}
