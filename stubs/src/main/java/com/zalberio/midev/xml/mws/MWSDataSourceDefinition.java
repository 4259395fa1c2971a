/*
 * Stand-in for the workspace persistence's data-source definition (the table definition a named
 * table was saved with); the node-property handlers read its table definition.
 */
package com.zalberio.midev.xml.mws;

import com.zalberio.midev.data.ITableDefinition;

public class MWSDataSourceDefinition
{
    private final ITableDefinition m_tableDefinition;

    public MWSDataSourceDefinition(ITableDefinition tableDefinition)
    {
        m_tableDefinition = tableDefinition;
    }

    public ITableDefinition getTableDefinition()
    {
        return m_tableDefinition;
    }
}
