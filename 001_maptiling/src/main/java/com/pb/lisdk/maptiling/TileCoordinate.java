/*
 * Holds an immutable row, column and level, and getBounds asks the TileGrid that created it for
 * the tile's map extent. Equality and hashing use row, column and level, not the grid, so
 * coordinates from different grids with the same numbers compare equal.
 */
package com.pb.lisdk.maptiling;

import com.zalberio.midev.geometry.Envelope;

import java.util.Objects;

public class TileCoordinate implements ITileCoordinate
{
	private final int m_row;
	private final int m_column;
	private final int m_level;
	private final TileGrid m_tileGrid;

	TileCoordinate(int row, int column, int level, TileGrid tileGrid)
	{
		m_row = row;
		m_column = column;
		m_level = level;
		m_tileGrid = tileGrid;
	}

	public Envelope getBounds()
	{
		return m_tileGrid.getBounds(m_row, m_column, m_level);
	}

	@Override
	public boolean equals(Object other)
	{
		if ( other == null )
			return false;
		// An exact class match is required, so a subclass instance never equals a TileCoordinate,
		// even with the same row, column and level.
		if ( this.getClass() != other.getClass() )
			return false;

		TileCoordinate that = (TileCoordinate) other;

		if ( this.m_row != that.m_row )
			return false;
		if ( this.m_column != that.m_column )
			return false;
		if ( this.m_level != that.m_level )
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(m_column, m_row, m_level);
	}

	@Override
	public String toString()
	{
		return String.format("TileCoordinate[row=%d, col=%d, level=%d]", m_row, m_column, m_level);
	}

	@Override
	public int getRow() {
		return m_row;
	}

	@Override
	public int getColumn() {
		return m_column;
	}
}
