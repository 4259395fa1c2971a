package com.zalberio.midev.analyst.resource.tiling;

/**
 * An enum representing the types of Tile Scheme supported by {@link TilingService}
 *
 * <p>
 * <ul>
 * <li><b>XYZ</b> - The XYZ tile naming scheme.</li>
 * <li><b>TMS</b> - The TMS tile naming scheme.</li>
 * </ul>
 *
 */
public enum TileSchemeType
{
	XYZ( "xyz" ),
	TMS( "tms" );

	TileSchemeType( String v )
	{
		this.value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Matching ignores case, so "XYZ" and "xyz" both match, and value() always writes the
	 * lowercase form. Unknown or null input throws IllegalArgumentException.
	 */
	public static TileSchemeType fromValue( String v )
	{
		for( TileSchemeType c : TileSchemeType.values() )
		{
			if( c.value.equalsIgnoreCase( v ) )
			{
				return c;
			}
		}
		throw new IllegalArgumentException( v );
	}

	private final String value;
}
