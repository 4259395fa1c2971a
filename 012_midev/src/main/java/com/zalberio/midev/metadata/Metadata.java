package com.zalberio.midev.metadata;

import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**  <!-- Class Metadata -->
 * Handles metadata for MapInfo.
 * <p>Metadata is a hierarchical structure with a name and value at each level.
 * It is designed to hold string-based name/value pairs in a hierarchical structure.
 * The '\' character is a delimiter in the keys.  Names in the path are searched in a
 * case-insensitive manner.
 * <p>
 * Levels that do not contain values are allowed but must have
 * a value of String("").  The level value cannot be null, but for convenience,
 * putting a node with a null value adds the node but with a value of String("").
 * <p>
 * Iterators working with the Metadata hierarchy will iterate over the children of the
 * Metadata object on which they are called.
 * </p>
 */
@PublicAPI
public class Metadata implements Serializable, Iterable<Metadata>
  {
  /**
   * Represents the token delimiter used when analyzing keys.
   */
  public static final String DELIMITER = "\\";

  //=== Private members. ===//
  private final List<Metadata> m_children = new ArrayList<Metadata>();
  /**
   * Created on first request and then reused. The view reads through to this node, so later
   * changes to this node show in it.
   */
  private Metadata m_unmodifiableMetadata = null;
  private String m_key = "";
  private String m_value = "";


  /**
   * Creates the metadata object with the key set to the empty string
   * and the value set to the empty string.
   */
  public Metadata()
    {
    // The key is set directly and not through setKey, so a subclass that overrides setKey can
    // still use this constructor.
    m_key = "";
    }

  /**
   * Creates a <code>Metadata</code> object with the key set to the value of <code>key</code> and
   * the value set to the empty string.
   *
   * @param key the identifier for this <code>Metadata</code>, it is a single string-token, and
   *    can not contain a delimiter.
   *
   * @exception IllegalArgumentException  if <code>key</code> is <code>null</code>, or if
   *    it contains a delimiter character.
   */
  public Metadata(String key)
    {
    setKey( key);
    }


  /**
   * Creates a <code>Metadata</code> object with the key set to the value of <code>key</code> and
   * the value set to the value of <code>value</code>.
   *
   * @param key the identifier for this <code>Metadata</code>, it is a single string-token, and
   *    can not contain a delimiter.
   *
   * @exception IllegalArgumentException if <code>key</code> is <code>null</code>, or if
   *    it contains a delimiter character.
   *
   * @param value the value for this <code>Metadata</code>.
   */
  public Metadata(String key, String value)
    {
    this( key);
    setValue( value);
    return;
    }

  /**
   * Determines whether this <code>Metadata</code> is equal to another Metadata.
   * @param o   The Metadata to compare
   * @return  Returns <code>true</code> if o is equal to this Metadata.
   */
  public boolean equals( Object o)
    {
    // Keys are compared case-sensitively here, although path lookups ignore case, so nodes keyed
    // "A" and "a" are never equal. Children are compared in order, recursively.
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof Metadata)) return false;

    final Metadata rhs = (Metadata) o;
    if (!getKey().equals( rhs.getKey())) return false;
    if (!getValue().equals( rhs.getValue())) return false;
    if (getNumberChildren() != rhs.getNumberChildren()) return false;
    Iterator<Metadata> myChildren = getMetadataIterator();
    Iterator<Metadata> rhsChildren = rhs.getMetadataIterator();

    while (myChildren.hasNext())
      {
      // Both sides have the same child count, so rhsChildren never runs out before myChildren.
      if (!myChildren.next().equals( rhsChildren.next())) return false;
    }

    return true;
  }

  /**  <!-- hashCode(): int -->
   * Returns the hash code for this object, computed from its key and value.
   *
   * @return the hash code for this object
   */
  public int hashCode()
    {
    // Children are left out of the hash. Objects that are equal under equals still hash alike,
    // because equals also compares key and value.
    return m_key.hashCode() + m_value.hashCode();
    }

  /**
   * Returns a string representation of the object.
   */
  public String toString()
    {
    return "Metadata{" +
        "m_children=" + m_children +
        ", m_unmodifiableMetadata=" + m_unmodifiableMetadata +
        ", m_key='" + m_key + '\'' +
        ", m_value='" + m_value + '\'' +
        '}';
    }

  /**
   * Takes a key and breaks it into component levels.
   *
   * @param key the key to analyze.
   * @return an array of component keys for levels of the metadata tree.
   */
  public static String[] tokenizeKey( String key)
    {
    // A null or empty key gives zero components, and callers treat that as "nothing to match".
    if (null == key || 0 == key.length()) return ( new String[0]);
    // StringTokenizer drops empty tokens, so leading, trailing and doubled delimiters vanish:
    // "\top\\abc\" gives ["top", "abc"]. A leading delimiter must therefore be checked on the raw
    // key.
    StringTokenizer tokenizer = new StringTokenizer( key, DELIMITER);
    int nTokens = tokenizer.countTokens();
    int i = 0;
    String[] strings = new String[ nTokens];
    while (tokenizer.hasMoreTokens())
      {
      String token = tokenizer.nextToken();
      strings[ i++] = token;
      }
    return strings;
    }

  /**
   * Returns <code>true</code> if the supplied string contains a
   * Metadata delimiter and <code>false</code> if not.
   *
   * @param key the key that is to be checked.
   *
   * @return <code>true</code> if the supplied string contains a
   * Metadata delimiter and <code>false</code> if not.
   */
  @SuppressWarnings( {"EqualityOperatorComparesObjects"})
  public static boolean containsDelimiter( String key)
    {
    if ( null == key || 0 == key.length())
      return false;

    // Every character of DELIMITER counts as a delimiter, the same rule StringTokenizer applies.
    for ( int i = 0; i < DELIMITER.length(); i++)
      {
      char delimiterChar = DELIMITER.charAt( i);
      if ( -1 != key.indexOf( delimiterChar))
        {
        return true;
        }
      }

    return false;
    }


  /**
   * Determines if a string begins with the delimiter tokens.
   *
   * @param key the key to check.
   * @return will return <code>true</code> if <code>key</code> begins with a leading delimiter
   *          and <code>false</code> if not.
   */
  private static boolean startsWithDelimiter( String key)
    {
    if ( null == key || 0 == key.length())
      return false;
    return ( -1 != DELIMITER.indexOf( key.charAt( 0)));
    }

/**
 * <code>analyzeKey</code> provides the implementation of the recursive
 * descent of the metadata hierarchy.  The first child of <code>node</code> whose key
 * equals (ignoring case) the component key at <code>keyLevel</code> is descended into
 * until all components are matched or no child matches.
 *
 * @param node  the current node to process.
 * @param componentKeys the component names (split on the '\' delimiter) created by tokenizing
 *  the key before processing starts.
 * @param keyLevel  the index of the component key to match against the children of <code>node</code>.
 * @param path   if not <code>null</code>, the matched nodes below <code>node</code> are
 *  inserted at its front, in order from top to bottom.
 *
 * @return the number of component keys matched.
 */
private static int analyzeKey( Metadata node,
                                String[] componentKeys,
                                int keyLevel,
                                List<Metadata> path)
  {
  // Only the first child whose key matches is followed, and siblings with the same name are never
  // tried. With children "a" (no children) and "A" (holding "b"), the key "a\b" matches just 1
  // level.
  for( Metadata childNode : node)
    {
    // Precondition: keyLevel < componentKeys.length. Both callers only recurse while components
    // remain.
    if ( 0 != childNode.getKey().compareToIgnoreCase( componentKeys[ keyLevel]))
      continue;

    keyLevel++;
    if ( keyLevel == componentKeys.length)
      {
      // we're at the last level of the key
      if ( null != path)
        path.add( 0, childNode);
      // The path is built by prepending while the recursion unwinds, so it ends up ordered from
      // top to bottom.
      return keyLevel;
      }
    // if we got here, not at last level of key
    int matchLevel = analyzeKey( childNode, componentKeys, keyLevel, path);
    if ( null != path)
      path.add( 0, childNode);
    return matchLevel;
    }
  // no child matched at this level
  return keyLevel;
  }



/**
 * <code>analyzeKey</code> does a depth-first search on the Metadata hierarchy below
 * <code>root</code>, matching the component keys level by level.  If <code>key</code>
 * starts with a delimiter, the first component must match the key of <code>root</code> itself.
 *
 * @param key The key to analyze
 * @param componentKeys the components of <code>key</code>.
 * @param root the node to start search at.
 *
 * @param path  if not <code>null</code>, it is cleared and filled with <code>root</code> followed by
 *  the matched nodes.  It stays empty if the key has a leading delimiter and <code>root</code>
 *  does not match the first component.
 *
 * @return the number of component keys matched.
 */
private static int analyzeKey( String key, String[] componentKeys, Metadata root, List<Metadata> path)
// pass in root because key might start with a delimiter
  {
  // A leading delimiter counts root's own key as level 0. That keeps the returned count usable as
  // an index into componentKeys for both key forms.
  int matchedKeyLevel = 0; // at start nothing matched

  if ( null != path)
    path.clear();

  // nothing provided, nothing to match
  if ( 0 == componentKeys.length)
    return 0;

  if ( startsWithDelimiter( key))
    {
    // if hierarchy root does not match first key component then nothing matches.
    if ( 0 != root.getKey().compareToIgnoreCase( componentKeys[ 0]))
      {
      // No root is added here, so the path is left empty.
      return 0;
      } // end if (hierarchy root does not match first key component)
    else
      {
      // A key such as "\top", when root's key is "top", names root itself. The path becomes [root]
      // and 1 level is matched.
      if (componentKeys.length == 1)
        matchedKeyLevel = 1;
      else
        {
        // 2 or more keys
        // analyze rest of key
      matchedKeyLevel = analyzeKey( root, componentKeys, 1, path);
      } // end else 2 or more keys
      } // end else hierarchy root matched
    } // end if (path starts with leading delimiter)
  else
    {
    // no leading delimiter, so matching starts at the children of root with level 0
    matchedKeyLevel = analyzeKey( root, componentKeys, 0, path);
    } // end else
  // add root to the front of the path
  if ( null != path)
    path.add( 0, root);
  // Count of matched components, from 0 to componentKeys.length. It stops at the first level with
  // no matching child.
  return matchedKeyLevel;
  }

  /**
   * Analyzes a key to determine if it matches the metadata hierarchy.
   *
   * @param key   the key to analyze
   * @param root  the start node.
   * @param path   if not <code>null</code>, will be filled in with the root and the nodes
   *  in the tree that match the key.
   *
   * @return   true if all levels of <code>key</code> were matched and false if not.
   */
  private static boolean analyzeKey( String key, Metadata root, List<Metadata> path)
    {
    if ( null != path)
      path.clear();

    // breaks the key into different levels.
    String[] componentKeys = Metadata.tokenizeKey( key);

    // A key made only of delimiters also tokenizes to nothing and is reported as not found.
    if ( componentKeys.length == 0) // empty or null key, don't analyze
      {
      return false;
      }

    int matchedLevel = analyzeKey( key, componentKeys, root, path);

    // if we analyzed all levels on the way down matchedLevel will be componentKeys.length
    return ( matchedLevel == componentKeys.length);
    }

  /**
   * Determines if a key matches the hierarchy below <code>root</code>.
   *
   * @param key     The key to analyze
   *
   * @param root    the node to start search at.
   *
   * @return  true if all levels of the key are matched and false if not.
   */
  private static boolean analyzeKey( String key, Metadata root)
    {
    return analyzeKey( key, root, null);
    }


  /**
   * Returns a read-only version of this <code>Metadata</code> object.
   * Attempted changes through the returned object will result in
   * an <code>UnsupportedOperationException</code> being thrown.
   *
   * @return a read-only metadata object.
   *
   * @see java.util.Collections#unmodifiableCollection(java.util.Collection)
   * @see java.util.Collections#unmodifiableList(java.util.List)
   * @see java.util.Collections#unmodifiableMap(java.util.Map) 
   */
  public Metadata getUnmodifiableMetadata()
    {
    // Not synchronized; concurrent first calls may each build a view.
    if ( null == m_unmodifiableMetadata )
      m_unmodifiableMetadata = new UnmodifiableMetadata( this);

    return m_unmodifiableMetadata;
    }

  /** <!-- getKey() -->
   * Returns the key for this <code>Metadata</code> object.
   *
   * @return key for this <code>Metadata</code> object
   */
  public String getKey()
    {
    return m_key;
    }

  /**
   * Returns the value for this <code>Metadata</code> object.
   *
   * @return  the value set for this <code>Metadata</code> object.
   */
  public String getValue()
    {
    return m_value;
    }

  /**
   * Returns the child at the specified index.
   *
   * @param index the index of the child to retrieve.
   *
   * @return the child at <code>index</code>.
   *
   * @exception IndexOutOfBoundsException - if the index is out of range (index < 0 || index >= getNumberChildren())
   */
  protected Metadata getChild( int index)
    {
    return m_children.get( index);
    }

  /**
   * Sets the key to the value.
   *
   * @param key   the key to use for this <code>Metadata</code> object. It is a single string-token, and
   *    can not contain a delimiter.
   */
  public void setKey( String key)
    {
    // Keys are single path components. A delimiter would make the node unreachable by path lookup.
    ArgumentValidator.assertNotNullReference( "key", key);
    if ( containsDelimiter( key))
      throw new IllegalArgumentException( "Badly formed key; key cannot contain " +
                                          "delimiter characters.");

    m_key = key;
    return;
    }


  /**
   * Sets the value of this <code>Metadata</code> object.  A <code>null</code> value is
   * stored as the empty string.
   *
   * @param value the value used to set this <code>Metadata</code> object.
   *
   */
  public void setValue( String value)
    {
    // value may not be null
    if ( null == value || 0 == value.length())
      {
      // Values are never null, so getValue callers need no null check.
      m_value = ""; // empty string
      return;
      }

    m_value = value;
    return;
    }

  /**
   * Determines if the <code>Metadata</code> object contains a <code>Metadata</code>
   * object corresponding to <code>key</code>.
   *
   * @param key   the key of the object to look for in this <code>Metadata</code> object.
   * @return true if a value exists and false if not.
   */
  public boolean contains( String key)
    {
    // A key with a leading delimiter must start with this node's own key.
    return (analyzeKey( key, this));
    }

  /**
   * Returns the number of child nodes of the current <code>Metadata</code>.
   * If no children exist this method will return zero.
   *
   * @return zero if no children, or n, the number of children.
   */
  public int getNumberChildren()
    {
    if (null == m_children)
      return 0;

    return m_children.size();
    }


  /**
   * Returns the <code>Metadata</code> object that corresponds to the specified key.
   * The method does a depth-first search of the internal hierarchy of entries of which the <code>Metadata</code>
   * object is the root.
   *
   * @param key    the key pathname representing the location in the <code>Metadata</code>
   *    tree to retrieve.
   * @return the <code>Metadata</code> at <code>key</code> if it exists and <code>null</code> if not.
   */
  public Metadata get( String key)
    {
    List<Metadata> path = new ArrayList<Metadata>();

    boolean bFound = analyzeKey( key, this, path);

    if ( !bFound)
      return null;

    // The last path entry is the deepest matched node. For "\<this key>" it is this node itself.
    return path.get( path.size() - 1);
    }

  /**
   * Associates the specified value with the specified key in the <code>Metadata</code>.
   * This method can be used to add a new <code>Metadata</code> node at an arbitrary point in the hierarchy
   * by specifying a key path.
   * If the key corresponds to an existing node, then this method replaces the old value
   * with the new one.
   *
   * <p/>
   * For example, consider calling put with a key of <i>top-level\abc\def\11</i>.
   * If
   * <p/>
   * <pre><code>
   * top-level\aaa
   * top-level\bbb
   * </code></pre>
   * <p/>
   * already exist in the hierarchy, then put will
   * create the necessary nodes <i>abc</i>, <i>def</i>, and <i>11</i> and add them
   * below the node at <i>top-level</i>, with <i>11</i> holding the specified value.
   * <p/>
   * <pre><code>
   * top-level\aaa
   * top-level\bbb
   * top-level\abc\def\11
   * </code></pre>
   *
   * @param key    the identifier for the <code>Metadata</code> node, it comprised of
   *    multiple tokens separated by delimiters or of a single token. It may not be
   *    <code>null</code> or empty.
   * @param value  the value to set.
   *
   * @return the previous value associated with this metadata key, or
   *    <code>null</code> if there was previously no node at <code>key</code>.
   */
  public String put( String key, String value)
    {
    // A key made only of delimiters passes this check but has no components, which is caught
    // below.
    ArgumentValidator.assertNotEmptyString( "key", key);

    List<Metadata> path = new ArrayList<Metadata>();

    // breaks the key into different levels.
    String[] componentKeys = Metadata.tokenizeKey( key);

    if ( componentKeys.length == 0) // empty or null key, don't analyze
      {
      throw new IllegalArgumentException( "Empty or null key supplied.");
      }

    int matchedKeyLevel = analyzeKey( key, componentKeys, this, path);

    if ( path.isEmpty())
      {
      throw new IllegalArgumentException( "Key with a leading delimiter does not match this node's key.");
      }

    // The deepest matched node, or this node when nothing below it matched.
    Metadata last = path.get( path.size() - 1);

    // if we analyzed all levels on the way down matchedKeyLevel will be componentKeys.length
    if ( matchedKeyLevel == componentKeys.length)
      {
      // On a full match the old value is returned and is never null, so a null result always means
      // new nodes were created.
      String oldValue = last.getValue();
      last.setValue( value);
      return oldValue;
      }

    // else not a fully matched key
    for (int i = matchedKeyLevel ; i < componentKeys.length-1; i++)
      {
      Metadata newChild = new Metadata( componentKeys[ i]);
      last.put( newChild);
      last = newChild;
      }

    // The final component carries the value. Setting it through the constructor turns null into
    // "".
    last.put( new Metadata( componentKeys[ componentKeys.length-1], value));
    return null;
    }

  /**
   * Adds the specified <code>Metadata</code> object as a child of the node at the specified key.
   * This method can be used to add a new <code>Metadata</code> node at an arbitrary point in the hierarchy
   * by specifying a key path. Nodes missing along the key path are created.
   *
   * <p/>
   * For example, consider calling put with a key of <i>top-level\abc\def\11</i>.
   * If
   * <p/>
   * <pre><code>
   * top-level\aaa
   * top-level\bbb
   * </code></pre>
   * <p/>
   * already exist in the hierarchy,
   * then put will create the necessary nodes <i>abc</i>,
   * <i>def</i>, and <i>11</i> below the node at <i>top-level</i>
   * and add <code>value</code> as a child of <i>11</i>. Thus:
   * <p/>
   * <pre><code>
   * top-level\aaa
   * top-level\bbb
   * top-level\abc\def\11
   * </code></pre>
   *
   * @param key the path of the node to add <code>value</code> to.
   * @param value the <code>Metadata</code> to add.
   */
  public void put( String key, Metadata value)
    {
    ArgumentValidator.assertNotEmptyString( "key", key);

    List<Metadata> path = new ArrayList<Metadata>();

    // breaks the key into different levels.
    String[] componentKeys = Metadata.tokenizeKey( key);

    if ( componentKeys.length == 0) // empty or null key, don't analyze
      {
      throw new IllegalArgumentException( "Empty or null key supplied.");
      }

    // Unlike put(String, String), every missing component is created here, and value then becomes
    // a child of the deepest one.
    int matchedKeyLevel = analyzeKey( key, componentKeys, this, path);

    if ( path.isEmpty())
      {
      throw new IllegalArgumentException( "Key with a leading delimiter does not match this node's key.");
      }

    Metadata last = path.get( path.size() - 1);

    // if we analyzed all levels on the way down matchedKeyLevel will be componentKeys.length
    if ( matchedKeyLevel == componentKeys.length )
      {
      // Appended, not merged. A child with the same key stays, and later lookups find whichever
      // comes first.
      last.put( value);
      return;
      }

    // else not a fully matched key
    for (int i = matchedKeyLevel ; i < componentKeys.length; i++)
      {
      Metadata newChild = new Metadata( componentKeys[ i]);
      last.put( newChild);
      last = newChild;
      }

    last.put( value);
    return;
    }


  /**
   * Appends <code>value</code> to the end of this <code>Metadata</code>
   * object.
   *
   * @param value the child to append.
   */
  public void put( Metadata value)
    {
    ArgumentValidator.assertNotNullReference( "value", value);

    // Preconditions: no duplicate check and no copy are made. value must not be an ancestor of
    // this node, or recursive walks (equals, getCopy, iteration) never end.
    m_children.add( value);
    return;
    }

  /**
   * Appends a copy of each child of <code>metadata</code> to the end of this <code>Metadata</code>.
   *
   * @param metadata the metadata whose children are to be put.
   */
  public void putAll( Metadata metadata)
    {
    Iterator<Metadata> iter = metadata.iterator();
    while( iter.hasNext())
      {
      Metadata child = iter.next();
      // Deep copies, so the two trees share no nodes afterwards.
      put( child.getCopy());
      } // end while (metadata has more children)
    return;
    }

  /**
   * Deletes the child <code>Metadata</code> object from this parent.
   *
   * @param child the <code>Metadata</code> object to be deleted.
   */
  public void delete( Metadata child)
    {
    // List.remove matches with equals, which is structural. It removes the first child equal to
    // child, which may be a different instance.
    if (null != m_children)
      m_children.remove( child);
    }

  /**
   * Deletes the <code>Metadata</code> object corresponding to the search key from the
   * <code>Metadata</code> object. If a node is deleted, its children are also deleted.
   *
   * @param key   a metadata search key designating the location in the metadata
   * to delete. The key may be a single- or multi-tokened key.
   *
   * @exception IllegalArgumentException  if <code>key</code> is not found or if the
   *     key points to only this <code>Metadata</code> object.
   */
  public void delete( String key)
    {
    List<Metadata> path = new ArrayList<Metadata>();

    boolean bFound = analyzeKey( key, this, path);

    if ( !bFound)
      {
      throw new IllegalArgumentException( "Invalid or malformed key, key not found.");
      }

    // A path of size 1 means the key was "\<this key>" and named this node.
    if ( path.size() <= 1)
      {
      throw new IllegalArgumentException( "A metadata node cannot delete itself. Key refers to only this node.");
      }

    // The path runs top to bottom, so the second-to-last entry is the direct parent of the match.
    Metadata parent = path.get( path.size() - 2);
    Metadata child  = path.get( path.size() - 1);
    parent.delete( child);
    return;
    }

  /**
   * Removes all <code>Metadata</code> child nodes from this node.
   */
  public void clear()
    {
    if (null != m_children)
      m_children.clear();
    }

  /**
   * Return a copy of this <code>Metadata</code> object and all its children.
   * @return a copy of this <code>Metadata</code> object.
   */
  public Metadata getCopy()
    {
    Metadata copy = new Metadata( getKey(), getValue());

    if (m_children != null)
      {
      for( Metadata child : m_children)
        {
        copy.put( child.getCopy());
        }
      }

    return copy;
    }

    /**
   * Returns an iterator over the elements in this <code>Metadata</code> object.
   *
   * @return an Iterator.
   */
  public Iterator<Metadata> iterator()
    {
    return getMetadataIterator();
    }

  /**
   * Returns an iterator over the elements in this <code>Metadata</code> object.
   *
   * @return an Iterator.
   */
  public Iterator<Metadata> getMetadataIterator()
    {
    // The inner iterator calls this object's getNumberChildren and getChild, so on a read-only
    // view the children come back wrapped too.
    return this.new MetadataIterator();
    }


/**
   * Returns an iterator over the path elements and values in this <code>Metadata</code> object.
   * Only the nodes with non-empty values are iterated over.
   * <p>
   * Each iteration will return a map entry with the key as
   * the full path of the metadata item and the value as its associated value.
   * Setting the value of an entry writes through to the metadata.
   *
   * @return an Iterator.
   */
  @SuppressWarnings( {"AnonymousInnerClass"})
  public Iterator<Map.Entry<String,String>> getDictionaryIterator()
    {
    return getDictionaryIterator( false);
    }

  /**
   * Returns an iterator over the path elements and values in this <code>Metadata</code> object.
   * The iterator either returns all nodes of the metadata tree as (key, value) pairs or
   * only those nodes that have non-empty values.
   *
   * <p>
   * Each iteration will return a map entry with the key as the full path of the metadata item
   * and the value as its associated value.
   * Setting the value of an entry writes through to the metadata.
   *
   * @param bAllMappings a value specifying whether all nodes in the tree should
   * be iterated over or just nodes with non-empty values.
   *
   * @return an Iterator.
   */
  @SuppressWarnings( {"AnonymousInnerClass"})
  public Iterator<Map.Entry<String,String>> getDictionaryIterator( boolean bAllMappings)
    {
    // Traversal is depth-first preorder and starts with this node itself.
    return new DictionaryIterator( this, bAllMappings);
    }

  /**
   * A Map entry object.
   */
  private static class DictionaryEntry implements Map.Entry<String, String>
    {
    //=== Private members. ===//
    private final String m_key;
    /**
     * The node is held instead of its value, so getValue reads the live value and setValue writes
     * into the tree.
     */
    private final Metadata m_metadata;

    //=== Constructors. ===//

    /**
     * Constructor for a DictionaryEntry.
     *
     * @param key the key to use for this map entry.
     * @param metadata the node holding the value.
     */
    DictionaryEntry( String key, Metadata metadata)
      {
      m_key = key;
      m_metadata = metadata;
      }

    //=== Map.Entry interface methods. ===//

    /**
     * Returns the key corresponding to this entry.
     *
     * @return the key corresponding to this entry.
     */
    public String getKey()
      {
      return m_key;
      }

    /**
     * Returns the value corresponding to this entry.
     * @return the value corresponding to this entry.
     */
    public String getValue()
      {
      return m_metadata.getValue();
      }

    /**
     * Replaces the value corresponding to this entry with the specified
     * value.  (Writes through to the metadata.)
     *
     * @param value the string value to be stored in the metadata tree.
     *
     * @return old String value corresponding to the entry.
     */
    public String setValue( String value)
      {
      String oldValue = m_metadata.getValue();
      m_metadata.setValue( value);
      return oldValue;
      }
    } // end class DictionaryEntry

  /**
   * An entry used for navigating a metadata tree.
   * Holds a node and the index of the child of that node that was last visited.
   */
  private static class MetadataNavigationEntry
    {
    private Metadata m_node;
    private int m_childNumber;

    MetadataNavigationEntry(Metadata node)
      {
      m_node = node;
      // Starts at -1 so that the first getNextChild returns child 0.
      m_childNumber = -1;
      }

    Metadata getNode()
      {
      return m_node;
      }

    @SuppressWarnings( {"UnusedDeclaration"})
    int getChildNumber()
      {
      return m_childNumber;
      }

    void setNode(Metadata node)
      {
      m_node = node;
      // Resets the counter so this entry can be reused for a different node at the same depth.
      m_childNumber = -1;
      }

    /**
     * Returns the next child of the contained node.
     *
     * @return the next child, or null if no more children (or a leaf node).
     */
    Metadata getNextChild()
      {
      m_childNumber++;
      // An index past the last child yields null, which makes the iterator climb one level.
      if (m_node.getNumberChildren() <= m_childNumber)
        return null;
      return m_node.getChild( m_childNumber);
      }
    } // end class MetadataNavigationEntry

  /**
   * An iterator for iterating over the Metadata tree's (key, value) pairs.
   * A node in the Metadata tree is included in the
   * iteration if it has a non-empty value or if an optional flag is set to
   * true.
   */
  private static class DictionaryIterator implements Iterator<Map.Entry<String,String>>
    {
    private final boolean m_bIncludeEmptyValueMappings;
    /**
     * Entries 0 to m_workingDepth-1 are the path from the root to the current node. Deeper entries
     * are kept and reused by setNode instead of being reallocated.
     */
    private final List<MetadataNavigationEntry> m_depthFirstList;
    private int m_workingDepth;
    private boolean m_bHasNext;

    DictionaryIterator(Metadata metadata, boolean bIncludeEmptyValueMappings)
      {
      m_bIncludeEmptyValueMappings = bIncludeEmptyValueMappings;
      // initialise a search from the root of the tree
      m_bHasNext = false;
      m_depthFirstList = new ArrayList<MetadataNavigationEntry>();
      m_depthFirstList.add(new MetadataNavigationEntry(metadata));
      // Depth 1 makes the root the current node, so the root itself is the first candidate.
      m_workingDepth = 1;

      // If the root is not reported, advance to the first node that is. m_bHasNext stays false
      // when none exists.
      if ( ! getDoesLeafHaveValue())
        advance();
      else
        m_bHasNext = true;
      }

    /**
     * Advances to the next node with a value mapping along the
     * depth-first iteration of nodes.
     */
    private void advance()
      {
      m_bHasNext = false;

      // get next child of metadata until children exhausted
      do
        {
        if (! getNext())
          return;
        } while (! getDoesLeafHaveValue());

      m_bHasNext = true;
      }

    /**
     * Returns <code>true</code> if the current node is to be returned, that is
     * if it has a non-empty value or empty values are included.
     *
     * @return <code>true</code> if the current node is to be returned;
     * <code>false</code> otherwise.
     */
    private boolean getDoesLeafHaveValue()
      {
      if (m_bIncludeEmptyValueMappings)
        return true;

      // Inner nodes are tested as well as leaves. A depth of 0 means the traversal has ended.
      if (m_workingDepth > 0)
        return (m_depthFirstList.get( m_workingDepth-1).getNode().getValue().length() > 0);
      else
        return false;
      }

    /**
     * Returns <code>true</code> if there is a next node in the depth-first
     * traversal and <code>false</code> otherwise.
     *
     * @return <code>true</code> if there is a next node and
     * <code>false</code> otherwise.
     */
    private boolean getNext()
      {
      do
        {
        // Moves one step in preorder: down to the next unvisited child, or back up when the
        // children are exhausted.
        MetadataNavigationEntry last = m_depthFirstList.get(m_workingDepth-1);
        Metadata child = last.getNextChild();
        if (null != child)
          {
          // we've a child to add so update working set.
          if (m_depthFirstList.size() == m_workingDepth) // add new entry to list
            m_depthFirstList.add(new MetadataNavigationEntry(child));
          else // next entry reused as we backtrack up the tree.
            m_depthFirstList.get(m_workingDepth).setNode( child);
          // The new child becomes the current node one level deeper.
          m_workingDepth++;
          // successfully advanced to next child
          return true;
          }
        else
          // child was null so ascend to previous level in depth-first search
          m_workingDepth--;
        } while (m_workingDepth > 0);

      return false;
      }

    /**
     * The key and node are taken before advance(), which changes m_workingDepth and reuses stack
     * entries.
     */
    public Map.Entry<String,String> next()
      {
      // build key
      StringBuilder key = new StringBuilder();

      key.setLength( 0);

      // One delimiter goes before each key from the root down. A root "top" with a child "abc"
      // gives "\top\abc", the leading-delimiter form that includes the root's key.
      for (int i=0; i< m_workingDepth; i++)
        {
        key.append( DELIMITER);
        key.append( m_depthFirstList.get( i).getNode().getKey());
        }

      // create dictionary entry
      DictionaryEntry entry = new DictionaryEntry( key.toString(),
                                                   m_depthFirstList.get(m_workingDepth-1).getNode());
      // advance working metadata to next child
      advance();
      // return dictionary entry
      return entry;
      }

    public boolean hasNext()
      {
      return m_bHasNext;
      }

    public void remove()
      {
      throw new UnsupportedOperationException();
      }
    }

  /**
   * A Metadata iterator that iterates over the children
   * of the parent <code>Metadata</code> object on which the
   * iterator is created.
   */
  private class MetadataIterator implements Iterator<Metadata>
    {
    private int m_current;

    MetadataIterator()
      {
      m_current = 0;
      }

    public boolean hasNext()
      {
      // No modification check. Children added during iteration are still reached, and a removal
      // shifts later children down by one index.
      if (m_current < getNumberChildren())
        return true;
      return false;
      }

    public Metadata next()
      {
      if (!hasNext())
        throw new NoSuchElementException();

      return getChild( m_current++);
      }

    public void remove()
      {
      throw new UnsupportedOperationException();
      }

    } // end class MetadataIterator
  }
