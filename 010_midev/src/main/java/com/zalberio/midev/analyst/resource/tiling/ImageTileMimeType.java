package com.zalberio.midev.analyst.resource.tiling;

/**
 * The enum representing the different image mime type that can be consumed by MapInfo.
 *
 */
public enum ImageTileMimeType
{
	/**
	 * JPEG and JPG are separate constants, so each value is written back as it was read.
	 */
	IMAGE_JPEG( "jpeg" ),
	IMAGE_GIF( "gif" ),
	IMAGE_PNG( "png" ),
	IMAGE_JPG( "jpg" );

	ImageTileMimeType( String v )
	{
		m_value = v;
	}

	public String value()
	{
		return m_value;
	}

	/**
	 * Matching is exact and case-sensitive, unlike TileSchemeType. "PNG" or null throws
	 * IllegalArgumentException.
	 */
	public static ImageTileMimeType fromValue( String v )
	{
		for( ImageTileMimeType c : ImageTileMimeType.values() )
		{
			if( c.m_value.equals( v ) )
			{
				return c;
			}
		}
		throw new IllegalArgumentException( v );
	}

	private final String m_value;
}
