package com.zalberio.midev.analyst.resource.tiling;

/**
 * The enum representing the different vector mime type that can be consumed by MapInfo.
 *
 */
public enum VectorTileMimeType
{
	MVT( "mvt" );

	VectorTileMimeType( String v )
	{
		m_value = v;
	}

	public String value()
	{
		return m_value;
	}

	/**
	 * Matching is exact and case-sensitive. "mvt" is the only accepted value, and anything else,
	 * including null, throws IllegalArgumentException.
	 */
	public static VectorTileMimeType fromValue( String v )
	{
		for( VectorTileMimeType c : VectorTileMimeType.values() )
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
