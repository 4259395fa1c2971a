/*
 * Presents an existing Metadata node as a read-only view. Reads delegate to the wrapped node, and
 * each mutator throws UnsupportedOperationException. Children and get results are rewrapped
 * through getUnmodifiableMetadata, so the read-only view extends to every descendant.
 */
package com.zalberio.midev.metadata;

/**
 * A Metadata view of a Metadata object that is read only.
 */
public class UnmodifiableMetadata extends Metadata
  {
  private final Metadata m_metadata;

  public UnmodifiableMetadata( Metadata metadata)
    {
    super();
    m_metadata = metadata;
    }

  /**
   * Rewraps each child so that child iteration and dictionary iterators, which reach children only
   * through getChild and getNumberChildren, return read-only nodes; a dictionary entry's setValue
   * then throws.
   */
  protected Metadata getChild( int index)
    {
    return m_metadata.getChild( index).getUnmodifiableMetadata();
    }

  public int hashCode()
    {
    return m_metadata.hashCode();
    }

  /**
   * Returns itself, so rewrapping an already read-only node, as getChild and get do, adds no extra
   * layer.
   */
  public Metadata getUnmodifiableMetadata()
    {
    return this;
    }

  public String getKey()
    {
    return m_metadata.getKey();
    }

  public String getValue()
    {
    return m_metadata.getValue();
    }

  public boolean contains( String key)
    {
    return m_metadata.contains( key);
    }

  public int getNumberChildren()
    {
    return m_metadata.getNumberChildren();
    }

  public void setKey( String key)
    {
    throw new UnsupportedOperationException();
    }

  public void setValue( String value)
    {
    throw new UnsupportedOperationException();
    }

  public Metadata get( String key)
    {
    Metadata metadata = m_metadata.get( key);
    if ( metadata != null )
      metadata = metadata.getUnmodifiableMetadata();

    return metadata;
    }

  public String put( String key, String value)
    {
    throw new UnsupportedOperationException();
    }

  public void put( String key, Metadata value)
    {
    throw new UnsupportedOperationException();
    }

  public void put( Metadata value)
    {
    throw new UnsupportedOperationException();
    }

  public void putAll( Metadata metadata)
    {
    throw new UnsupportedOperationException();
    }

  public void delete( Metadata child)
    {
    throw new UnsupportedOperationException();
    }

  public void delete( String key)
    {
    throw new UnsupportedOperationException();
    }

  public void clear()
    {
    throw new UnsupportedOperationException();
    }

  /**
   * The copy is built from the wrapped node, so it is a new, modifiable tree.
   */
  public Metadata getCopy()
    {
    return m_metadata.getCopy();
    }
}
