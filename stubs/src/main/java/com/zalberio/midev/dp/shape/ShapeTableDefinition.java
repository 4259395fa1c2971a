/*
 * Stand-in for the shapefile data provider's table definition: the .shp file a table was opened from.
 */
package com.zalberio.midev.dp.shape;

import com.zalberio.midev.data.ITableDefinition;

import java.io.File;

public class ShapeTableDefinition implements ITableDefinition
{
    private final File m_file;

    public ShapeTableDefinition(File file)
    {
        m_file = file;
    }

    public File getFile()
    {
        return m_file;
    }
}
