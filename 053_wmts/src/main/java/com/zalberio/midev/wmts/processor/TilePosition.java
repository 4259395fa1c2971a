/*
 * Keeps the matrix, row and column as raw request strings. Range checks and parsing happen where
 * the position is used, as in WMTSProcessor.getIndex.
 */
package com.zalberio.midev.wmts.processor;

/** A tile in a tile matrix, as given in the request. */
public final class TilePosition
{
    private final String m_tileMatrix;
    private final String m_tileRow;
    private final String m_tileCol;

    public TilePosition(String tileMatrix, String tileRow, String tileCol)
    {
        m_tileMatrix = tileMatrix;
        m_tileRow = tileRow;
        m_tileCol = tileCol;
    }

    public String getTileMatrix()
    {
        return m_tileMatrix;
    }

    public String getTileRow()
    {
        return m_tileRow;
    }

    public String getTileCol()
    {
        return m_tileCol;
    }
}
