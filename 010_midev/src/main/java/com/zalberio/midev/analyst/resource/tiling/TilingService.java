package com.zalberio.midev.analyst.resource.tiling;

import java.util.List;
import java.util.Objects;

/**
 * Describes the tile map as served from a tile service.
 *
 */
public final class TilingService
{
	/**
	 *
	 * @param url
	 * @param scheme
	 * @param zeroBased
	 * @param corsEnabled
	 */
	public TilingService( String url, TileSchemeType scheme, boolean zeroBased, boolean corsEnabled )
	{
		// url and scheme are required. The subdomain list and maxZoom are optional and stay null
		// until set.
		m_url = Objects.requireNonNull( url, "url" );
		m_scheme = Objects.requireNonNull( scheme, "scheme" );
		m_zeroBased = zeroBased;
		m_corsEnabled = corsEnabled;
	}

	public String getUrl()
	{
		return m_url;
	}

	public TileSchemeType getScheme()
	{
		return m_scheme;
	}

	public boolean isZeroBased()
	{
		return m_zeroBased;
	}

	/**
	 * Indicates whether the url allows cors-enabled requests.
	 *
	 * @return
	 */
	public boolean isCorsEnabled()
	{
		return m_corsEnabled;
	}

	/**
	 * The list of subdomains to use in a template
	 *
	 * @return The list of subdomains {null, [&quot;a&quot;, &quot;b&quot;, &quot;c&quot;]}
	 */
	public List<String> getSubdomainList()
	{
		return m_subdomainList;
	}

	/**
	 * Set the list of subdomain to use in a template.
	 *
	 * @param subdomains the list of subdomains
	 */
	public void setSubdomainList( List<String> subdomains )
	{
		// A null list is rejected, so once set the list cannot go back to null. The list is stored
		// as given.
		m_subdomainList = Objects.requireNonNull( subdomains, "subdomain" );
	}

	/**
	 * The optional maximum zoom level beyond which tiles are not served.
	 *
	 * @return the max zoom level.
	 */
	public Short getMaxZoom()
	{
		return m_maxZoom;
	}

	/**
	 * Set the maximum zoom level in which tiles will not be served beyond.
	 *
	 * @param maxZoom
	 */
	public void setMaxZoom( Short maxZoom )
	{
		// null is accepted and clears the max zoom, and the writer then omits the maxZoom
		// attribute.
		m_maxZoom = maxZoom;
	}

	private final String m_url;
	private List<String> m_subdomainList;
	private final TileSchemeType m_scheme;
	private final boolean m_zeroBased;
	private final boolean m_corsEnabled;
	private Short m_maxZoom;
}
