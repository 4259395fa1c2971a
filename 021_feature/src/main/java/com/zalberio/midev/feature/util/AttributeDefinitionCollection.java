/*
 * Holds an unmodifiable, ordered list of column definitions and finds a column by its position or
 * by its name, ignoring case.
 */
package com.zalberio.midev.feature.util;

import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.util.PublicAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The columns of a table or feature, in order.
 */
@PublicAPI
public final class AttributeDefinitionCollection implements Iterable<IAttributeDefinition>
{
    private final List<IAttributeDefinition> m_definitions;

    public AttributeDefinitionCollection(List<IAttributeDefinition> definitions)
    {
        // The input is copied before it is wrapped, so later changes to the caller's list do not
        // show here; a null list throws NullPointerException.
        m_definitions = Collections.unmodifiableList(new ArrayList<IAttributeDefinition>(definitions));
    }

    public IAttributeDefinition get(int index)
    {
        return m_definitions.get(index);
    }

    /**
     * The column of the given name (compared ignoring case), or null.
     */
    public IAttributeDefinition get(String name)
    {
        // A linear scan, so with names that differ only in case the first one in order wins; a
        // null name matches nothing and gives null.
        for (IAttributeDefinition definition : m_definitions)
        {
            if (definition.getName().equalsIgnoreCase(name))
            {
                return definition;
            }
        }
        return null;
    }

    public int size()
    {
        return m_definitions.size();
    }

    @Override
    public Iterator<IAttributeDefinition> iterator()
    {
        // The iterator comes from an unmodifiable list, so its remove throws
        // UnsupportedOperationException.
        return m_definitions.iterator();
    }
}
