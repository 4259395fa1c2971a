/*
 * Stand-in for the product's native TAB data provider (not part of this code, served by no
 * package). It opens a ".tab" path written in a simple text form instead of the binary TAB format:
 * one row per line, the MapInfo_ID (an integer), then after white space the geometry as WKT, or
 * nothing for a NULL geometry. Blank lines and lines starting with '#' are skipped. Geometries are
 * in long/lat WGS 84 (epsg:4326). The table has the columns MapInfo_ID and Obj (the geometry).
 */
package com.zalberio.midev.dp.tab;

import com.zalberio.midev.data.IDataProvider;
import com.zalberio.midev.data.IDataSourceTable;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class NativeDataProvider implements IDataProvider
{
    private static final NativeDataProvider INSTANCE = new NativeDataProvider();

    private NativeDataProvider()
    {
    }

    public static NativeDataProvider getInstance()
    {
        return INSTANCE;
    }

    /**
     * Reads the whole table.
     *
     * @throws UncheckedIOException when the file cannot be read
     * @throws IllegalArgumentException for a line that is not "id [WKT]"
     */
    public IDataSourceTable openTable(File file)
    {
        try
        {
            return new NativeTable(file);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("Cannot read table " + file, e);
        }
    }
}
