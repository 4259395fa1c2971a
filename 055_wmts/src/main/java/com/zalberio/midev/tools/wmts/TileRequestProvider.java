package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.pb.midev.threading.IRequestProvider;

import java.util.Iterator;
import java.util.List;

/**
 * Tile request provider which outputs tile requests for the given matrix ids,
 * using the tile ranges supplied by a matrix id info factory.
 *
 */
final class TileRequestProvider implements IRequestProvider<RequestInfo>
{
    private final static Logger LOGGER = LoggerFactory.getLogger(TileRequestProvider.class);

    private final IMatrixIdInfoFactory m_matrixIdInfoFactory;
    private final Iterator<Integer> m_matrixIdIterator;

    private MatrixIdInfo m_matrixIdInfo;

    private int m_matrixId;
    private int m_col;
    private int m_row;
    private RequestInfo m_nextRequest;

    /**
     * Create request provider for the given matrix ids.
     *
     * @param matrixIds             List of matrix ids to process.
     * @param matrixIdInfoFactory   Factory providing the tile range of each matrix id.
     */
    TileRequestProvider(final List<Integer> matrixIds, final IMatrixIdInfoFactory matrixIdInfoFactory)
    {
        m_matrixIdInfoFactory = matrixIdInfoFactory;
        // matrixIds must not be empty, because the next() call below throws NoSuchElementException
        // on an empty list. Only the first id is resolved here, so an unsupported later id fails
        // inside next().
        m_matrixIdIterator = matrixIds.iterator();

        // Initialize state of the iterator
        m_matrixId = m_matrixIdIterator.next();
        m_matrixIdInfo = matrixIdInfoFactory.getMatrixIdInfo(m_matrixId);
        m_col = m_matrixIdInfo.getMinCol();
        m_row = m_matrixIdInfo.getMinRow();
        m_nextRequest = new RequestInfo(m_matrixId, m_col, m_row);
    }


    @Override
    public RequestInfo next()
    {
        // Request already exhausted
        if (m_nextRequest == null)
        {
            // Once exhausted, every further call returns null.
            return null;
        }

        // Capture next request for current iteration
        RequestInfo nextRequest = m_nextRequest;
        // The request returned is the one computed on the previous call; the rest of this method
        // prepares the following one.
        LOGGER.debug("Tile Request: {}", nextRequest);

        // Advance position - Column first
        m_col += 1;
        // Columns advance fastest, then rows, then matrix ids, with all bounds inclusive. Example:
        // columns 0..1 and rows 0..1 give (0,0), (1,0), (0,1), (1,1).
        if (m_col > m_matrixIdInfo.getMaxCol())
        {
            m_col = m_matrixIdInfo.getMinCol();
            m_row += 1;

            // Advance matrix level if needed
            if (m_row > m_matrixIdInfo.getMaxRow())
            {
                if (m_matrixIdIterator.hasNext())
                {
                    m_matrixId = m_matrixIdIterator.next();
                    // The factory may throw here for an unsupported id, after requests for earlier
                    // matrix ids were already handed out.
                    m_matrixIdInfo = m_matrixIdInfoFactory.getMatrixIdInfo(m_matrixId);
                    m_col = m_matrixIdInfo.getMinCol();
                    m_row = m_matrixIdInfo.getMinRow();
                    m_nextRequest = new RequestInfo(m_matrixId, m_col, m_row);
                }
                // No more items left
                else
                {
                    m_nextRequest = null;
                }
            }
            // Next row
            else
            {
                m_nextRequest = new RequestInfo(m_matrixId, m_col, m_row);
            }
        }
        // Next column
        else
        {
            m_nextRequest = new RequestInfo(m_matrixId, m_col, m_row);
        }
        return nextRequest;
    }

    public void close()
    {
        // do nothing
    }
}
