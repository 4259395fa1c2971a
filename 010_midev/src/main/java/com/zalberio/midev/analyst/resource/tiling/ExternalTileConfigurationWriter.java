/*
 * Serialises an IExternalTileConfiguration as a NamedExternalTilingConfiguration element through
 * an IXmlWriter, in the same element order that ExternalTileConfigurationReader expects:
 * TilingService attributes, Url, optional subdomains, one options block, then the envelope. write
 * is the only entry point. Booleans and numbers go out through String.valueOf, so the reader's
 * parse calls can turn them back, and enums go out through value(), so fromValue finds them again.
 */
package com.zalberio.midev.analyst.resource.tiling;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.xml.write.IXmlWriter;

import org.apache.commons.collections.CollectionUtils;

/**
 * Writes an external tile configuration to XML.  The emitted XML looks like the following:
 *
 * <blockquote class="sample-xml">
 * &lt;NamedExternalTilingConfiguration xmlns="http://www.zalberio.com/mxp" version="MXP_NamedResource_1_5"&gt;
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
 *           ...
 *      &lt;/Envelope&gt;
 *      &lt;/TilingService&gt;
 * &lt;/NamedExternalTilingConfiguration&gt;
 * </blockquote>
 *
 */
public final class ExternalTileConfigurationWriter
{
	/**
	 * Writes the external tile configuration into an XML stream.
	 *
	 * @param externalTile
	 * @param xmlWriter
	 */
	public static void write( IExternalTileConfiguration externalTile, IXmlWriter xmlWriter )
	{
		xmlWriter.writeStartElement( "xmlns", "NamedExternalTilingConfiguration", "http://www.zalberio.com/mxp" );
		xmlWriter.writeAttributeString( "version", "MXP_NamedResource_1_5" );

		TilingService tilingService = externalTile.getTilingService();

		// All attributes must be written before Url, while the TilingService start tag is still
		// open. Their order among themselves does not matter to the reader, which looks them up by
		// name.
		xmlWriter.writeStartElement( "TilingService", "http://www.zalberio.com/mxp" );
		xmlWriter.writeAttributeString( "scheme", tilingService.getScheme().value() );
		xmlWriter.writeAttributeString( "zeroBased", String.valueOf( tilingService.isZeroBased() ) );
		xmlWriter.writeAttributeString( "corsEnabled", String.valueOf( tilingService.isCorsEnabled() ) );

		// maxZoom is written only when set, matching the reader, which leaves it unset when the
		// attribute is absent.
		if( tilingService.getMaxZoom() != null )
		{
			xmlWriter.writeAttributeString( "maxZoom", String.valueOf( tilingService.getMaxZoom() ) );
		}

		xmlWriter.writeElementString( "Url", "http://www.zalberio.com/mxp", externalTile.getTilingService().getUrl() );

		// CollectionUtils.isNotEmpty is false for both a null and an empty list, so an empty
		// subdomain list is not written and reads back as an unset, null list.
		if( CollectionUtils.isNotEmpty( tilingService.getSubdomainList() ) )
		{
			xmlWriter.writeStartElement( "AdditionalSubdomainList", "http://www.zalberio.com/mxp" );
			for( String subdomain : tilingService.getSubdomainList() )
			{
				xmlWriter.writeElementString( "Subdomain", "http://www.zalberio.com/mxp", subdomain );
			}
			xmlWriter.writeEndElement();
		}

		// Dispatches on the concrete options class. Any other ITileOptions implementation throws
		// UnsupportedOperationException, by which time the root, the TilingService attributes, Url
		// and any subdomains have already gone to xmlWriter.
		if( externalTile.getTileOptions() instanceof ImageTileOptions )
		{
			ImageTileOptions imageTileOptions = ((ImageTileOptions) externalTile.getTileOptions());
			xmlWriter.writeStartElement( "ImageTileOptions", "http://www.zalberio.com/mxp" );
			xmlWriter.writeElementString( "ImageSize", "http://www.zalberio.com/mxp", String.valueOf( imageTileOptions.getImageSize() ) );
			xmlWriter.writeElementString( "MimeType", "http://www.zalberio.com/mxp", imageTileOptions.getMimeType().value() );
			xmlWriter.writeEndElement();
		} else if( externalTile.getTileOptions() instanceof VectorTileOptions )
		{
			VectorTileOptions vectorTileOptions = (VectorTileOptions) externalTile.getTileOptions();
			xmlWriter.writeStartElement( "VectorTileOptions", "http://www.zalberio.com/mxp" );
			xmlWriter.writeElementString( "PixelRatio", "http://www.zalberio.com/mxp", String.valueOf( vectorTileOptions.getPixelRatio() ) );
			xmlWriter.writeElementString( "MimeType", "http://www.zalberio.com/mxp", vectorTileOptions.getMimeType().value() );
			xmlWriter.writeElementString( "StyleType", "http://www.zalberio.com/mxp", vectorTileOptions.getStyleType().value() );
			// Style is the last child of VectorTileOptions, the position from which the reader
			// takes it.
			xmlWriter.writeElementString( "Style", "http://www.zalberio.com/mxp", vectorTileOptions.getStyle() );
			xmlWriter.writeEndElement();
		} else
		{
			throw new UnsupportedOperationException( "Tile Options not found" );
		}

		// The envelope goes inside TilingService after the options block, where the reader looks
		// for it.
		CommonWriter.writeEnvelope( externalTile.getEnvelope(), xmlWriter );

		xmlWriter.writeEndElement(); // TilingService

		xmlWriter.writeEndElement(); // NamedExternalTilingConfiguration
	}

	private ExternalTileConfigurationWriter()
	{
	}
}
