package com.pb.lisdk.maptiling;

import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.util.PublicAPI;

/** A helper class to build an {@link ITileGrid} instance with given properties. */
@PublicAPI
public final class TileGridBuilder
{
	/**
	 * Both standard extents are the MBR of their coordinate system.
	 */
	private static final Envelope WGS_84_BOUNDS = new Envelope(
		CoordSysConstants.longLatWGS84.getMBR(),
		SpatialInfo.create(CoordSysConstants.longLatWGS84));

	private static final Envelope WEB_MERCATOR_BOUNDS = new Envelope(
		CoordSysConstants.projected3857.getMBR(),
		SpatialInfo.create(CoordSysConstants.projected3857));

	private final Envelope m_bounds;
	private int m_tileWidth;
	private Integer m_tileHeight;
	private boolean m_zeroBased;
	private Integer m_minLevel;
	private Integer m_maxLevel;

	private TileGridBuilder(Envelope bounds)
	{
		// The null height makes TileGrid derive it from the bounds' aspect ratio.
		this(bounds, 256, null);
	}

	private TileGridBuilder(Envelope bounds, int tileWidth, Integer tileHeight)
	{
		m_bounds = bounds;
		m_tileWidth = tileWidth;
		m_tileHeight = tileHeight;
	}

	/** Create the builder for a standard Google {@code EPSG3857} grid */
	public static TileGridBuilder webMercatorGrid()
	{
		return new TileGridBuilder(WEB_MERCATOR_BOUNDS);
	}

	/** Create the builder for a standard {@code EPSG4326} grid */
	public static TileGridBuilder wgs84Grid()
	{
		// Tiles are 256x128, which is 2:1. For 2:1 bounds this gives one column per row.
		return new TileGridBuilder(WGS_84_BOUNDS, 256, 128);
	}

	/** Create the builder for a custom grid with a custom extent */
	public static TileGridBuilder customGrid(Envelope bounds)
	{
		return new TileGridBuilder(bounds);
	}

	/**
	 * With a custom tile size.
	 * <p>
	 * NOTE that your dimensions need to be compatible with the bounds, for most cases
	 * an aspect ratio of {@code 1:1} should be used and this method need not be called as the default
	 * value of {@code 256x256} will suit standard tiled maps.
	 *
	 * @param width the tile width
	 * @param height the tile height
	 */
	public TileGridBuilder withTileSize(int width, int height)
	{
		m_tileWidth = width;
		m_tileHeight = height;
		return this;
	}

	/** With a custom tile width. */
	public TileGridBuilder withTileWidth(int width)
	{
		// Keeps any height set earlier. The height is derived only when none was ever set.
		m_tileWidth = width;
		return this;
	}

	/**
	 * With the minimum and maximum levels.
	 * <p>
	 * When this is not called the defaults are 1 (0 when zero-based) and {@link Integer#MAX_VALUE}
	 *
	 * @param minLevel the minimum level
	 * @param maxLevel the maximum level
	 */
	public TileGridBuilder withLevels(int minLevel, int maxLevel)
	{
		// No checks are made here. TileGrid rejects a minLevel that is too low, but maxLevel is
		// never compared with minLevel.
		m_minLevel = minLevel;
		m_maxLevel = maxLevel;
		return this;
	}

	/**
	 * Base the grid level {@code 0}
	 * <p>
	 * By default, levels are numbered starting at {@code 1}.
	 */
	public TileGridBuilder zeroBased()
	{
		m_zeroBased = true;
		return this;
	}

	/** Build the {@link ITileGrid} instance with your specifications. */
	public ITileGrid build()
	{
		// Defaults are applied to local values here, so the builder's fields stay unset and a
		// later zeroBased() call and rebuild picks the matching default minLevel.
		Integer minLevel = m_minLevel != null ? m_minLevel : Integer.valueOf(m_zeroBased ? 0 : 1);

		Integer maxLevel = m_maxLevel != null ? m_maxLevel : Integer.valueOf(Integer.MAX_VALUE);

		// Can throw IncompatibleAspectRatioException or InvalidLevelException.
		return new TileGrid(m_bounds, m_tileWidth, m_tileHeight, m_zeroBased, minLevel, maxLevel);
	}
}
