/*
 * Mutable holder for a tile matrix set: its bounds, SRS name, tile size and per-matrix tile
 * ranges. MBRMatrixIdInfoFactory builds its tile grid from the bounds, SRS name and tile size.
 * MatrixIdInfoFactory searches the matrix id list. Each field stays null or zero until its setter
 * is called.
 */
package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.util.DoubleRect;

import java.util.List;

/**
 * Holds Matrix Id boundaries information (i.e. TileMatrix,TileRow, TileCol), and
 * its minimum bounding rectangle (MBR) from the WMTS Capabilities response.
 *
 */
final class MatrixSet
{
    private DoubleRect m_matrixSetBounds;
    private String m_matrixSetSrsName;
    private int m_tileWidth;
    private int m_tileHeight;
    private List<MatrixIdInfo> m_matrixIds;

    DoubleRect getMatrixSetBounds()
    {
        return m_matrixSetBounds;
    }

    void setMatrixSetBounds(DoubleRect matrixSetBounds)
    {
        m_matrixSetBounds = matrixSetBounds;
    }

    String getMatrixSetSrsName()
    {
        return m_matrixSetSrsName;
    }

    void setMatrixSetSrsName(String matrixSetSrsName)
    {
        m_matrixSetSrsName = matrixSetSrsName;
    }

    int getTileWidth()
    {
        return m_tileWidth;
    }

    void setTileWidth(int tileWidth)
    {
        m_tileWidth = tileWidth;
    }

    int getTileHeight()
    {
        return m_tileHeight;
    }

    void setTileHeight(int tileHeight)
    {
        m_tileHeight = tileHeight;
    }

    List<MatrixIdInfo> getMatrixIds()
    {
        return m_matrixIds;
    }

    /**
     * Stores the given list reference. MatrixIdInfoFactory scans it in order and stops at the
     * first matching id, so for duplicate ids the first one wins.
     */
    void setMatrixIds(List<MatrixIdInfo> matrixIds)
    {
        m_matrixIds = matrixIds;
    }
}
