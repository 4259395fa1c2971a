/*
 * Parses a NamedExternalTilingConfiguration document from an IXmlReader into an
 * ExternalTileConfiguration, walking its elements in one fixed order: the TilingService
 * attributes, Url, an optional subdomain list, exactly one of the image or vector tile options
 * blocks, then the envelope. read is the only entry point and calls readSubdomains for the
 * optional list. A missing required part raises XmlReaderException. Text that is present but
 * cannot be parsed as a number, or that names no known enum value, fails inside the parse or
 * fromValue call instead.
 */
package com.zalberio.midev.analyst.resource.tiling;

import com.zalberio.midev.analyst.resource.CommonReader;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads an external tile configuration from XML.  The emitted XML looks like the following:
 *
 * <blockquote class="sample-xml">
 * &lt;NamedExternalTilingConfiguration xmlns="http://www.zalberio.com/mxp" version="MXP_NamedResource_1_5" &gt;
 *      &lt;TilingService scheme="[scheme]" zeroBased="bool" maxZoom="short (optional)" corsEnabled="bool"&gt;
 *      &lt;Url&gt;&lt;url&gt;&lt;/Url&gt;
 *      &lt;AdditionalSubdomainList&gt;(optional)
 *          &lt;Subdomain&gt;&lt;/Subdomain&gt;
 *          ...
 *          &lt;Subdomain&gt;&lt;/Subdomain&gt;
 *      &lt;/AdditionalSubdomainList&gt;
 *      &lt;ImageTileOptions&gt;(optional)
 *          &lt;ImageSize&gt;short&lt;/ImageSize&gt;
 *          &lt;MimeType&gt;MimeType&lt;/MimeType&gt;
 *      &lt;/ImageTileOptions&gt;
 *      &lt;VectorTileOptions&gt;(optional)
 *          &lt;PixelRatio&gt;byte&lt;/PixelRatio&gt;
 *          &lt;MimeType&gt;MimeType&lt;/MimeType&gt;
 *          &lt;StyleType&gt;StyleType&lt;/StyleType&gt;
 *          &lt;Style&gt;String&lt;/Style&gt;
 *      &lt;/VectorTileOptions&gt;
 *      &lt;Envelope&gt;
 *          ...
 *      &lt;/Envelope&gt;
 *      &lt;/TilingService&gt;
 * &lt;/NamedExternalTilingConfiguration&gt;
 * </blockquote>
 *
 */
public final class ExternalTileConfigurationReader
{
	/**
	 * Read an external tile configuration from XML.
	 *
	 * @param xmlReader
	 * @return the external tile configuration
	 */
	public static IExternalTileConfiguration read( IXmlReader xmlReader )
	{
		xmlReader.readStartElement( "NamedExternalTilingConfiguration", "http://www.zalberio.com/mxp" );

		// The TilingService attributes are read while the reader is still on its start tag, which
		// isStartElement only tests; the readStartElement call further down then moves into the
		// children, so those steps can't be swapped.
		if( !xmlReader.isStartElement( "TilingService", "http://www.zalberio.com/mxp" ) )
		{
			throw new XmlReaderException( "Missing 'TilingService' element in NamedExternalTilingConfiguration" );
		}
		String scheme = xmlReader.getAttribute( "scheme" );
		if( StringUtils.isEmpty( scheme ) )
		{
			throw new XmlReaderException( "Missing 'scheme' attribute in TilingService element" );
		}

		// Only presence is checked here; the text later goes to Boolean.parseBoolean, so any value
		// other than "true" in any case, e.g. "yes", yields false rather than an error. The same
		// holds for corsEnabled.
		String zeroBased = xmlReader.getAttribute( "zeroBased" );
		if( StringUtils.isEmpty( zeroBased ) )
		{
			throw new XmlReaderException( "Missing 'zeroBased' attribute in TilingService element" );
		}

		// maxZoom is optional: null or empty leaves the service's max zoom unset. Otherwise
		// Short.valueOf must parse it, so "20" gives 20, while "abc" or "40000" throws
		// NumberFormatException.
		String strMaxZoom = xmlReader.getAttribute( "maxZoom" );

		String corsEnabled = xmlReader.getAttribute( "corsEnabled" );
		if( StringUtils.isEmpty( corsEnabled ) )
		{
			throw new XmlReaderException( "Missing 'corsEnabled' attribute in TilingService element" );
		}

		xmlReader.readStartElement( "TilingService", "http://www.zalberio.com/mxp" );

		String url = xmlReader.readElementString( "Url", "http://www.zalberio.com/mxp" );
		if( StringUtils.isEmpty( url ) )
		{
			throw new XmlReaderException( "Missing 'Url' element" );
		}

		// TileSchemeType.fromValue ignores case, so "XYZ" and "xyz" both give XYZ; any other
		// scheme throws IllegalArgumentException.
		TilingService tilingService = new TilingService( url, TileSchemeType.fromValue( scheme ), Boolean.parseBoolean( zeroBased ), Boolean.parseBoolean( corsEnabled ) );
		if( StringUtils.isNotEmpty( strMaxZoom ) )
		{
			tilingService.setMaxZoom( Short.valueOf( strMaxZoom ) );
		}

		// An AdditionalSubdomainList is only recognised directly after Url; when present it is
		// read to its end before the options are checked.
		if( xmlReader.isStartElement( "AdditionalSubdomainList", "http://www.zalberio.com/mxp" ) )
		{
			tilingService.setSubdomainList( readSubdomains( xmlReader ) );
		}

		ITileOptions tileOptions;
		// Exactly one options block is accepted, image first; if neither follows the subdomains,
		// the read stops with "Missing Tile Options".
		if( xmlReader.isStartElement( "ImageTileOptions", "http://www.zalberio.com/mxp" ) )
		{
			xmlReader.readStartElement( "ImageTileOptions", "http://www.zalberio.com/mxp" );

			String imageSize = xmlReader.readElementString( "ImageSize", "http://www.zalberio.com/mxp" );
			if( StringUtils.isEmpty( imageSize ) )
			{
				throw new XmlReaderException( "Missing 'ImageSize' element in ImageTileOptions" );
			}

			String imageMimeType = xmlReader.readElementString( "MimeType", "http://www.zalberio.com/mxp" );
			if( StringUtils.isEmpty( imageMimeType ) )
			{
				throw new XmlReaderException( "Missing 'MimeType' element in ImageTileOptions" );
			}

			// ImageTileMimeType.fromValue compares case-sensitively, so "png" is accepted and
			// "PNG" throws. ImageSize must fit a short, up to 32767.
			tileOptions = new ImageTileOptions( Short.parseShort( imageSize ), ImageTileMimeType.fromValue( imageMimeType ) );
			// Closes ImageTileOptions so that the Envelope is the next element for CommonReader.
			xmlReader.readEndElement();
		} else if( xmlReader.isStartElement( "VectorTileOptions", "http://www.zalberio.com/mxp" ) )
		{
			xmlReader.readStartElement( "VectorTileOptions", "http://www.zalberio.com/mxp" );

			String pixelRatio = xmlReader.readElementString( "PixelRatio", "http://www.zalberio.com/mxp" );
			if( StringUtils.isEmpty( pixelRatio ) )
			{
				throw new XmlReaderException( "Missing 'PixelRatio' element in VectorTileOptions" );
			}

			String vectorMimeType = xmlReader.readElementString( "MimeType", "http://www.zalberio.com/mxp" );
			if( StringUtils.isEmpty( vectorMimeType ) )
			{
				throw new XmlReaderException( "Missing 'MimeType' element in VectorTileOptions" );
			}

			String styleType = xmlReader.readElementString( "StyleType", "http://www.zalberio.com/mxp" );
			if( StringUtils.isEmpty( styleType ) )
			{
				throw new XmlReaderException( "Missing 'StyleType' element in VectorTileOptions" );
			}

			//optional style can be null
			String style = xmlReader.readElementString( "Style", "http://www.zalberio.com/mxp" );

			// PixelRatio must fit a signed byte, so "2" works and "200" throws
			// NumberFormatException. The style type is matched ignoring case, the MIME type
			// exactly.
			VectorTileOptions vectorTileOptions = new VectorTileOptions( Byte.parseByte( pixelRatio ), VectorTileMimeType.fromValue( vectorMimeType ),
																		 VectorStyleType.fromValue( styleType ) );
			// The style is set apart from the constructor, which takes only the required values; a
			// null here leaves the options without a style.
			vectorTileOptions.setStyle( style );
			tileOptions = vectorTileOptions;
			xmlReader.readEndElement();
		} else
		{
			throw new XmlReaderException( "Missing Tile Options" );
		}

		// A null result from CommonReader.readEnvelope is treated as a missing Envelope.
		Envelope envelope = CommonReader.readEnvelope( xmlReader );
		if( envelope == null )
		{
			throw new XmlReaderException( "Missing 'Envelope' element in TilingService" );
		}

		xmlReader.readEndElement(); // TilingService
		xmlReader.readEndElement(); // NamedExternalTilingConfiguration

		return new ExternalTileConfiguration( tilingService, tileOptions, envelope );
	}

	/**
	 * Consumes AdditionalSubdomainList and collects each Subdomain text in document order while
	 * the next element is a Subdomain. A list with no Subdomain children yields an empty list, and
	 * any empty Subdomain aborts the whole read.
	 */
	private static List<String> readSubdomains( IXmlReader xmlReader )
	{
		xmlReader.readStartElement( "AdditionalSubdomainList", "http://www.zalberio.com/mxp" );

		List<String> subdomains = new ArrayList<>();
		while( xmlReader.isStartElement( "Subdomain", "http://www.zalberio.com/mxp" ) )
		{
			String value = xmlReader.readElementString( "Subdomain", "http://www.zalberio.com/mxp" );
			if( StringUtils.isEmpty( value ) )
			{
				throw new XmlReaderException( "Missing 'Subdomain' value" );
			}
			subdomains.add( value );
		}

		// The loop stops at the first element that is not a Subdomain, so this end tag is expected
		// straight after the last Subdomain.
		xmlReader.readEndElement();

		return subdomains;
	}

	private ExternalTileConfigurationReader()
	{
	}
}
