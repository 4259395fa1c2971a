package com.zalberio.midev.analyst.resource.tiling;

/**
 * An enum representing the types of Vector Tile Style Specification
 *
 * <p>
 * <ul>
 * <li><b>MAPBOX_STYLE_SPECIFICATION_VERSION_8</b> - The MapBox Style specification version 8.</li>
 * <li><b>TANGRAM_YAML</b> - The Style is a document written in YAML.</li>
 * </ul>
 *
 */
public enum VectorStyleType
{
	MAPBOX_STYLE_SPECIFICATION_VERSION_8( "mapbox_v8" ),
	TANGRAM_YAML( "tangram_yaml" );

	VectorStyleType( String v )
	{
		this.value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Matching ignores case, so "MAPBOX_V8" finds MAPBOX_STYLE_SPECIFICATION_VERSION_8, and
	 * value() writes the lowercase form back. Unknown or null input throws
	 * IllegalArgumentException.
	 */
	public static VectorStyleType fromValue( String v )
	{
		for( VectorStyleType c : VectorStyleType.values() )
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
