package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides functionality to calculate tile matrix coordinates
 * (i.e. TileMatrix,TileRow,TileCol) for specific matrix.
 *
 */
final class MatrixIdInfoFactory implements IMatrixIdInfoFactory
{
    private static final Logger LOGGER = LoggerFactory.getLogger(MatrixIdInfoFactory.class);
    private final MatrixSet m_matrixSet;

    MatrixIdInfoFactory(final MatrixSet matrixSet)
    {
        m_matrixSet = matrixSet;
    }

    /**
     * Returns the matrix set's own entry for the id, covering its whole tile range; the first
     * match wins. An unknown id throws. The log lists the supported ids, but the exception message
     * does not.
     */
    @Override
    public MatrixIdInfo getMatrixIdInfo(final int matrixId)
    {
        MatrixIdInfo matrixIdInfo = null;
        List<Integer> supportedMatrixIds = new ArrayList<>();
        for (MatrixIdInfo idInfo : m_matrixSet.getMatrixIds())
        {
            // The list is read only when no match is found. In that case the loop has visited
            // every entry, so the list is complete.
            supportedMatrixIds.add(idInfo.getMatrixId());
            if (idInfo.getMatrixId() == matrixId)
            {
                matrixIdInfo = idInfo;
                break;
            }
        }
        // Log error and throw runtime exception if requested matrix-id is not found in
        // the supported matrix-id list
        if (matrixIdInfo == null)
        {
            String errorMsg = "Matrix Id - " + matrixId + " is not supported";
            String errorMsgToLog = errorMsg + "\nSupported Matrix Id(s) are: " + supportedMatrixIds;
            LOGGER.error(errorMsgToLog);
            throw new RuntimeException(errorMsg);
        }
        return matrixIdInfo;
    }
}
