/*
 * Immutable pair of raster field and band numbers; equals and hashCode cover both, so a freshly
 * built pair finds the band data type stored under an equal key.
 */
package com.zalberio.midev.feature.impl;

import java.util.Objects;

public final class RasterFieldAndBand
{
	private final Integer m_Field;
	private final Integer m_Band;

	public RasterFieldAndBand(Integer field, Integer band)
	{
		// Null field or band throws NullPointerException here, so equals can compare both values
		// without null checks.
		Objects.requireNonNull(field);
		Objects.requireNonNull(band);
		m_Field = field;
		m_Band = band;
	}

	public Integer getField()
	{
		return m_Field;
	}

	public Integer getBand()
	{
		return m_Band;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		RasterFieldAndBand that = (RasterFieldAndBand) o;
		return m_Field.equals(that.m_Field) && m_Band.equals(that.m_Band);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(m_Field, m_Band);
	}
}
