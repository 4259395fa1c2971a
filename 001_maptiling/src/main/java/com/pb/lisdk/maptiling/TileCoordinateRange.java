/*
 * Holds an inclusive rectangle of tile rows and columns at one level and iterates over it row by
 * row, creating a TileCoordinate tied to the same grid for each cell. The constructor sorts the
 * corners with min and max, so start and end may be given in either order.
 */
package com.pb.lisdk.maptiling;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TileCoordinateRange implements ITileCoordinateRange
{
	private final TileGrid m_tileGrid;
	private final int m_startCol;
	private final int m_startRow;
	private final int m_endCol;
	private final int m_endRow;
	private final int m_level;

	TileCoordinateRange( int startCol, int startRow, int endCol, int endRow, int level, TileGrid tileGrid)
	{
		m_startCol = Math.min(startCol, endCol);
		m_endCol = Math.max(startCol, endCol);
		m_startRow = Math.min(startRow, endRow);
		m_endRow = Math.max(startRow, endRow);
		m_level = level;
		m_tileGrid = tileGrid;
	}

	/* (non-Javadoc)
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<ITileCoordinate> iterator()
	{
		return new Iterator<>()
		{
			// can be assumed to be normalized at this point coming from the constructor
			private int currentRow = m_startRow;
			private int currentCol = m_startCol;
			@Override
			public boolean hasNext()
			{
				return currentRow <= m_endRow && currentCol <= m_endCol;
			}

			@Override
			public ITileCoordinate next()
			{
				if ( !hasNext() )
					throw new NoSuchElementException();

				ITileCoordinate retVal = new TileCoordinate(currentRow, currentCol, m_level, m_tileGrid);
				// increment for next iteration
				currentCol++;
				// Wrap to the next row only while rows remain. On the last row, currentCol is left
				// past m_endCol, which makes hasNext false. For example, columns 0..1 and rows
				// 0..1 yield (0,0), (0,1), (1,0), (1,1), then stop.
				if ( currentCol > m_endCol && currentRow < m_endRow )
				{
					currentCol = m_startCol;
					currentRow++;
				}

				return retVal;
			}

			@Override public void remove() { throw new UnsupportedOperationException(); }
		};
	}


	@Override
	public int getRowCount() {
		return m_endRow - m_startRow + 1;
	}


	@Override
	public int getColumnCount() {
		return m_endCol - m_startCol + 1;
	}
}
