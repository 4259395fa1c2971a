package com.zalberio.midev.analyst.resource.tiling;

import java.util.Objects;

/**
 * Represent raster tile options
 *
 */
public final class ImageTileOptions implements ITileOptions
{
	/**
	 * Constructor
	 *
	 * @param imageSize
	 * @param mimeType
	 */
	public ImageTileOptions( short imageSize, ImageTileMimeType mimeType )
	{
		// The size is stored as given, with no range check, so zero or negative sizes are
		// accepted.
		m_imageSize = imageSize;
		m_mimeType = Objects.requireNonNull( mimeType, "mimeType" );
	}

	/**
	 * Gets the size of the image.
	 *
	 * @return
	 */
	public short getImageSize()
	{
		return m_imageSize;
	}

	/**
	 * Describes the image format.
	 *
	 * @return
	 */
	public ImageTileMimeType getMimeType()
	{
		return m_mimeType;
	}

	private final short m_imageSize;
	private final ImageTileMimeType m_mimeType;

}
