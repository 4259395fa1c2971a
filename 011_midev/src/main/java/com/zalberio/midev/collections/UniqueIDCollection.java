package com.zalberio.midev.collections;

import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * A collection in which the objects are mapped to a String ID.
 */
public final class UniqueIDCollection<T> implements Iterable<T>
{
   /**
    * The list keeps insertion order and the case-insensitive map gives ID lookup; every mutator
    * updates both so they hold the same items.
    */
   private final List<T> m_objects;
   private final Map<String, T> m_mappings;

   /**
    * Constructs an empty UniqueIDCollection with a currently unspecified size
    */
   public UniqueIDCollection ()
   {
      m_objects = new ArrayList<T>(1);
      m_mappings = new CaseInsensitiveMap(1);
   }

   /**
    * Constructs an empty UniqueIDCollection with the specified size
    */
   public UniqueIDCollection (int size)
   {
      // size is only the initial capacity of both structures.
      m_objects = new ArrayList<T>(size);
      m_mappings = new CaseInsensitiveMap(size);
   }

   /**
    * @see java.util.List#contains(Object)
    */
   public boolean contains (T o)
   {
      return m_objects.contains(o);
   }

   /**
    * @return true if an item is mapped to the given id (case-insensitive)
    */
   public boolean containsID (String id)
   {
      // Case-insensitive: "Road" and "ROAD" are the same ID.
      return m_mappings.keySet().contains(id);
   }

   /**
    * @see java.util.List#isEmpty()
    */
   public boolean isEmpty ()
   {
      return m_objects.isEmpty();
   }

   /**
    * @see java.util.List#clear()
    */
   public void clear ()
   {
      m_objects.clear();
      m_mappings.clear();
   }

   /**
    * @see java.util.List#remove(Object)
    */
   public boolean remove (T o)
   {
      boolean removed = m_objects.remove(o);
      // Removes the first map entry holding an equal item.
      if ( removed )
         m_mappings.values().remove(o);
      return removed;
   }

   /**
    * Removes the item mapped to the given id.
    *
    * @return true if an item was removed
    */
   public boolean removeID (String id)
   {
      // An unknown ID gives null, which matches nothing because add rejects null items, so false
      // is returned.
      return remove(m_mappings.get(id));
   }

   /**
    * @see java.util.List#size()
    */
   public int size ()
   {
      return m_objects.size();
   }

   /**
    * @see java.util.List#add(Object)
    */
   public boolean add (String id, T o)
   {
      add(m_objects.size(), id, o);
      return true;
   }

   /**
    * @see java.util.List#add(Object)
    */
   public void add (int index, String id, T o)
   {
      ArgumentValidator.assertNotNullReference("id", id);
      ArgumentValidator.assertNotNullReference("o", o);
      // index may equal size() to append, as add(String, T) does.
      ArgumentValidator.assertNotOutOfRange("index", index, 0, size());

      // Duplicate IDs are rejected, ignoring case, before either structure changes, so a failed
      // add leaves the collection unchanged.
      if ( m_mappings.keySet().contains(id) )
      {
         throw new MapInfoRuntimeException("ComEx_IDAlreadyExists", id);
      }

      m_objects.add(index, o);
      m_mappings.put(id, o);
   }

   /**
    * @see java.util.List#get(int)
    */
   public T get (int i)
   {
      return m_objects.get(i);
   }

   /**
    * @see Map#get Gets the item in the collection keyed by id.
    */
   public T get (String id)
   {
      return m_mappings.get(id);
   }

   /**
    * @see java.util.List#indexOf(Object)
    */
   public int indexOf (T o)
   {
      return m_objects.indexOf(o);
   }

   /**
    * @see java.util.List#iterator()
    */
   @Override
   public Iterator<T> iterator ()
   {
      return listIterator();
   }

   /**
    * @see java.util.List#listIterator()
    */
   public ListIterator<T> listIterator ()
   {
      return listIterator(0);
   }

   /**
    * @see java.util.List#listIterator(int)
    */
   public ListIterator<T> listIterator (int index)
   {
      // Unmodifiable, so removal cannot go through the iterator and leave the ID map out of step.
      return java.util.Collections.unmodifiableList(m_objects).listIterator(index);
   }

   /**
    * @see java.util.List#remove(int)
    */
   public T remove (int index)
   {
      T o = m_objects.remove(index);
      m_mappings.values().remove(o);
      return o;
   }

   /**
    * @return the IDs of the items in this collection
    */
   public Set<String> getIDs ()
   {
      // IDs come back in the lower-case form CaseInsensitiveMap stores, not as passed to add.
      return java.util.Collections.unmodifiableSet(m_mappings.keySet());
   }

   /**
    * Adds the content of the given collection to this collection. (use like a "merge")  If an item in the given
    * collection has the same id as an existing item, an exception is thrown and this collection is left unchanged.
    *
    * @param c the collection to be added
    */
   public void addAll (UniqueIDCollection<T> c)
   {
      // Merging into a separate collection first means a duplicate ID throws before clear(), so
      // this collection is untouched on failure. Each idOf is a linear scan, so cost grows with
      // the square of the item count.
      final UniqueIDCollection<T> newCollection = new UniqueIDCollection<T>();
      for (T i : this)
         newCollection.add(idOf(i), i);
      for (T i : c)
         newCollection.add(c.idOf(i), i);

      clear();

      for (T i : newCollection)
         add(newCollection.idOf(i), i);
   }

   /**
    * @return the items in this collection
    */
   public Collection<T> getItems ()
   {
      // Map values are in hash order, not list order; iterate for insertion order.
      return java.util.Collections.unmodifiableCollection(m_mappings.values());
   }

   /**
    * @return the entrySet of the map that backs this collection
    */
   public Set<Map.Entry<String, T>> entrySet ()
   {
      return java.util.Collections.unmodifiableSet(m_mappings.entrySet());
   }

   /**
    * @return the items in this collection
    */
   public List<T> toList ()
   {
      return m_objects;
   }

   /**
    * @return the ID of the given object, or null if the object is not in our collection
    */
   public String idOf (T o)
   {
      // Linear scan; values are never null because add rejects null items.
      for (Map.Entry<String, T> entry : m_mappings.entrySet())
         if ( entry.getValue().equals(o) )
            return entry.getKey();
      return null;
   }
}
