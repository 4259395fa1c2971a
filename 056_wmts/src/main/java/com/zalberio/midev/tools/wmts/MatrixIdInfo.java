package com.zalberio.midev.tools.wmts;

/**
 * Represents a range of columns and rows for a particular zoom level.
 */
final class MatrixIdInfo {
    // Matrix ID to be sent to a server
    private final int m_matrixId;
    private final int m_minCol;
    private final int m_maxCol;
    private final int m_minRow;
    private final int m_maxRow;

    /**
     * Bounds are normalised so min never exceeds max, whatever order the caller passes. For
     * example, minCol 5 and maxCol 2 store min 2 and max 5, and equal values are kept as given.
     */
    MatrixIdInfo(final int matrixId, final int minCol, final int maxCol, final int minRow, final int maxRow) {
        m_matrixId = matrixId;
        // Make sure stored in correct order
        if (minCol < maxCol) {
            m_minCol = minCol;
            m_maxCol = maxCol;
        } else {
            m_minCol = maxCol;
            m_maxCol = minCol;
        }
        if (minRow < maxRow) {
            m_minRow = minRow;
            m_maxRow = maxRow;
        } else {
            m_minRow = maxRow;
            m_maxRow = minRow;
        }
    }

    int getMinCol() {
        return m_minCol;
    }

    int getMaxRow() {
        return m_maxRow;
    }

    int getMatrixId() {
        return m_matrixId;
    }

    int getMaxCol() {
        return m_maxCol;
    }

    int getMinRow() {
        return m_minRow;
    }

    @Override
    public String toString() {
        return "MatrixIdInfo{" + "Matrix Id=" + m_matrixId + ", Min Col=" + m_minCol + ", Min Row=" + m_minRow + ", Max Col=" + m_maxCol + ", Max Row="
                + m_maxRow + "}";
    }

}
