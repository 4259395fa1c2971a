/*
 * Holds one matrix id with an inclusive column and row range. The range is built by
 * MBRMatrixIdInfoFactory or read from MatrixSet, and TileRequestProvider walks it row by row from
 * the minimum to the maximum.
 */
package com.zalberio.midev.tools.wmts;

/**
 * Stores tile coordinate information (i.e. TileMatrix, TileRow, TileCol)
 * based on the given matrix id and its minimum bounding rectangle (MBR).
 *
 */
final class MatrixIdInfo
{
    private final int m_minCol;
    private final int m_maxRow;

    private final int m_matrixId;
    private final int m_maxCol;
    private final int m_minRow;

    MatrixIdInfo(final int matrixId, final int minCol, final int maxCol, final int minRow, final int maxRow)
    {
        m_matrixId = matrixId;
        // Each axis is swapped when given in reverse, so min never exceeds max: minCol 7, maxCol 3
        // stores 3..7. The MBR factory passes the tiles of the MBR's two corners, which need not
        // be in order. Equal values take the else branch and store the same value twice.
        if (minCol < maxCol)
        {
            m_minCol = minCol;
            m_maxCol = maxCol;
        }
        else
        {
            m_minCol = maxCol;
            m_maxCol = minCol;
        }
        if (minRow < maxRow)
        {
            m_minRow = minRow;
            m_maxRow = maxRow;
        }
        else
        {
            m_minRow = maxRow;
            m_maxRow = minRow;
        }
    }

    int getMinCol()
    {
        return m_minCol;
    }

    int getMaxRow()
    {
        return m_maxRow;
    }

    int getMatrixId()
    {
        return m_matrixId;
    }

    int getMaxCol()
    {
        return m_maxCol;
    }

    int getMinRow()
    {
        return m_minRow;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("MatrixIdInfo");
        sb.append("{");
        sb.append("Matrix Id=");
        sb.append(m_matrixId);
        sb.append(", ");
        sb.append("Min Col=");
        sb.append(m_minCol);
        sb.append(", ");
        sb.append("Min Row=");
        sb.append(m_minRow);
        sb.append(", ");
        sb.append("Max Col=");
        sb.append(m_maxCol);
        sb.append(", ");
        sb.append("Max Row=");
        sb.append(m_maxRow);
        sb.append("}");
        return sb.toString();
    }
}
