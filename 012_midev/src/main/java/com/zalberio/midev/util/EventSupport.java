package com.zalberio.midev.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A set, so duplicate listeners are stored once and no order is kept. Null is ignored by add and
 * remove. Listeners may add or remove themselves while being iterated.
 */
public final class EventSupport<L> implements Iterable<L>
{
	private final Set<L> m_listeners;
	
	public EventSupport()
	{
		m_listeners = Collections.synchronizedSet(new HashSet<L>(1));
	}
	
	public boolean hasListeners()
	{
		return !m_listeners.isEmpty();
	}
	
	public void add(L listener)
	{
		if (listener == null)
		{
			return;
		}
		m_listeners.add(listener);
	}
	
	public void remove(L listener)
	{
		if (listener == null)
		{
			return;
		}
		m_listeners.remove(listener);
	}

	public int size()
	{
		return m_listeners.size();
	}
	
	@Override
	public Iterator<L> iterator()
	{
		// take a copy, to prevent concurrent modification exception if the model changes
		Set<L> copy;
		// copying iterates the synchronized set, which requires holding its lock
		synchronized (m_listeners)
		{
                    copy = new HashSet<L>(m_listeners);
		}
		return Collections.unmodifiableSet(copy).iterator();
	} 
}
