/*
 * Holds vector tile settings. Pixel ratio, MIME type and style type are required at construction
 * and never change; the style text is optional, stays null until setStyle is called, and
 * ExternalTileConfigurationReader fills it after construction.
 */
package com.zalberio.midev.analyst.resource.tiling;

import java.util.Objects;

/**
 * Represent vector tile options
 *
 */
public final class VectorTileOptions implements ITileOptions
{
	/**
	 *
	 * @param pixelRatio the pixel ratio
	 */
	public VectorTileOptions( byte pixelRatio, VectorTileMimeType mimeType, VectorStyleType styleType )
	{
		m_pixelRatio = Objects.requireNonNull( pixelRatio, "pixelRatio" );
		m_mimeType = Objects.requireNonNull( mimeType, "mimeType" );
		m_styleType = Objects.requireNonNull( styleType, "styleType" );
	}

	/**
	 * Accepts null, which leaves the options without a style.
	 */
	public void setStyle( String style )
	{
		m_style = style;
	}

	public byte getPixelRatio()
	{
		return m_pixelRatio;
	}

	public VectorTileMimeType getMimeType()
	{
		return m_mimeType;
	}

	public VectorStyleType getStyleType()
	{
		return m_styleType;
	}

	public String getStyle()
	{
		return m_style;
	}

	private final byte m_pixelRatio;
	private final VectorTileMimeType m_mimeType;
	private final VectorStyleType m_styleType;
	private String m_style;

}
