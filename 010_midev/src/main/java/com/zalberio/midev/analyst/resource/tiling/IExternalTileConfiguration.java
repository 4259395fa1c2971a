package com.zalberio.midev.analyst.resource.tiling;

import com.zalberio.midev.geometry.Envelope;

import java.io.Serializable;

/**
 * Provide a set of getters for the objects that make up an external tile configuration.
 *
 */
public interface IExternalTileConfiguration extends Serializable
{
	/**
	 * ExternalTileConfiguration never returns null from any of these getters.
	 */
	public TilingService getTilingService();

	public ITileOptions getTileOptions();

	public Envelope getEnvelope();
}
