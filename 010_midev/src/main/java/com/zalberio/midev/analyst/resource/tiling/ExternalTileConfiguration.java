package com.zalberio.midev.analyst.resource.tiling;

import com.zalberio.midev.geometry.Envelope;

import java.util.Objects;

/**
 * This object defines an external tile configuration.
 * This consists of the tiling service, the tile options and the spatial envelope/ extent of the map.
 * <p>
 * @see IExternalTileConfiguration
 * </p>
 *
 */
public final class ExternalTileConfiguration implements IExternalTileConfiguration
{
	/**
	 * Constructor
	 *
	 * @param tilingService
	 * @param tileOptions
	 * @param envelope
	 */
	public ExternalTileConfiguration( TilingService tilingService,
									  ITileOptions tileOptions,
									  Envelope envelope )
	{
		// All three parts are required; a null argument fails here with NullPointerException, so
		// the getters of this class never return null.
		m_tilingService = Objects.requireNonNull( tilingService, "tile" );
		m_tileOptions = Objects.requireNonNull( tileOptions, "tileOptions" );
		m_envelope = Objects.requireNonNull( envelope, "envelope" );
	}

	@Override
	public TilingService getTilingService()
	{
		return m_tilingService;
	}

	@Override
	public ITileOptions getTileOptions()
	{
		return m_tileOptions;
	}

	@Override
	public Envelope getEnvelope()
	{
		return m_envelope;
	}

	/**
	 * Fields are set once in the constructor, but the referenced objects, such as TilingService,
	 * can still be changed through their setters.
	 */
	private final TilingService m_tilingService;
	private final ITileOptions m_tileOptions;
	private final Envelope m_envelope;
}
