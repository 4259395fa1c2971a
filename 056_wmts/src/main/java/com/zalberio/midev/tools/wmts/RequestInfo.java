/*
 * An immutable value that holds one tile request: the matrix id, the tile column and the tile row.
 * Launcher writes these three values as one comma-separated line of the request file.
 */
package com.zalberio.midev.tools.wmts;

/**
 * Represents a particular request data as zoom and row/col.
 */
final class RequestInfo {
    private final int m_matrixId;
    private final int m_tileCol;
    private final int m_tileRow;

    RequestInfo(final int matrixId, final int col, final int row) {
        m_matrixId = matrixId;
        m_tileCol = col;
        m_tileRow = row;
    }

    int getMatrixId() {
        return m_matrixId;
    }

    int getTileCol() {
        return m_tileCol;
    }

    int getTileRow() {
        return m_tileRow;
    }

    @Override
    public String toString() {
        return "RequestInfo{" + "Matrix ID=" + m_matrixId + ", Tile Row=" + m_tileRow + ", Tile Col=" + m_tileCol + "}";
    }
}
