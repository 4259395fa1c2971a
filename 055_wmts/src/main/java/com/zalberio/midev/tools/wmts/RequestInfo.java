/*
 * Immutable coordinate of one tile request: matrix id, column and row. RequestExecutor substitutes
 * it into the tile URL, and SaveTileProcessor uses it to build the output path.
 */
package com.zalberio.midev.tools.wmts;

/**
 * Holds following resource URL parameters: TileMatrix, TileRow, TileCol.
 *
 */
final class RequestInfo
{
    private final int m_matrixId;
    private final int m_tileCol;
    private final int m_tileRow;

    /**
     * Arguments are matrix, column, row, the same order as the TileMatrix,TileCol,TileRow lines
     * that Launcher writes to request files.
     */
    RequestInfo(final int matrixId, final int col, final int row)
    {
        m_matrixId = matrixId;
        m_tileCol = col;
        m_tileRow = row;
    }

    int getMatrixId()
    {
        return m_matrixId;
    }

    int getTileCol()
    {
        return m_tileCol;
    }

    int getTileRow()
    {
        return m_tileRow;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("RequestInfo");
        sb.append("{");
        sb.append("Matrix ID=");
        sb.append(m_matrixId);
        sb.append(", ");
        sb.append("Tile Row=");
        sb.append(m_tileRow);
        sb.append(", ");
        sb.append("Tile Col=");
        sb.append(m_tileCol);
        sb.append("}");
        return sb.toString();
    }
}
