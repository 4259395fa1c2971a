/*
 * Stand-in for the native TAB data provider's table definition: the file a table was opened from
 * (see NativeDataProvider).
 */
package com.zalberio.midev.dp.tab;

import com.zalberio.midev.data.ITableDefinition;

import java.io.File;

public class NativeTableDefinition implements ITableDefinition
{
    private final File m_file;

    public NativeTableDefinition(File file)
    {
        m_file = file;
    }

    public File getFile()
    {
        return m_file;
    }
}
