package com.zalberio.midev.analyst.resource.geocoding;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.OAuth2;
import com.zalberio.midev.xml.write.IXmlWriter;
import com.zalberio.midev.xml.write.XmlWriterException;

import org.apache.commons.lang.StringUtils;

/**
 * This class writes the contents of a {@link IExternalGeocodingConfiguration} to the {@link IXmlWriter}.
 */
public final class ExternalGeocodingConfigurationWriter {

    private ExternalGeocodingConfigurationWriter() {
    }

    /**
     * Writes the contents of the {@code geocodingConfig} to the {@link IXmlWriter}.
     *
     * @param geocodingConfig The resource type to be written
     * @param xmlWriter       The {@link IXmlWriter} to write the resource to.
     * @throws UnsupportedOperationException if EGMService is used with OAuth2.
     */
    public static void write(final IExternalGeocodingConfiguration geocodingConfig, final IXmlWriter xmlWriter) {
        // Checked before any output, so an EGM configuration with OAuth2 throws without leaving a
        // partly written element.
        validateEGMWithAuth(geocodingConfig);

        xmlWriter.writeStartElement("xmlns", "NamedExternalGeocodingConfiguration", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("version", "MXP_NamedResource_1_5");

        switch (geocodingConfig.getServiceType()) {

            case GGMService:
                xmlWriter.writeStartElement("GGMService", "http://www.zalberio.com/mxp");
                break;
            case EGMService:
                xmlWriter.writeStartElement("EGMService", "http://www.zalberio.com/mxp");
                break;
            // Catches any service type other than the two shown. A null service type throws
            // NullPointerException at the switch instead.
            default:
                throw new XmlWriterException(geocodingConfig.getServiceType() + " is not supported.");
        }

        // Deployment goes on the service element, where the reader reads it before entering that
        // element.
        xmlWriter.writeAttributeString("deployment", geocodingConfig.getDeployment().value());

        xmlWriter.writeStartElement("Url", "http://www.zalberio.com/mxp");
        // For ExternalGeocodingConfiguration the API is never null: it defaults to GEOCODE and
        // setApi rejects null.
        xmlWriter.writeAttributeString("api", geocodingConfig.getApi().value());
        xmlWriter.writeString(geocodingConfig.getUrl());
        xmlWriter.writeEndElement();

        // Omitted when null or empty, matching the reader's optional GeocodeUrl.
        if (StringUtils.isNotEmpty(geocodingConfig.getGeocodeUrl())) {
            xmlWriter.writeElementString("GeocodeUrl", "http://www.zalberio.com/mxp", geocodingConfig.getGeocodeUrl());
        }

        // Authentication and then options follow Url and GeocodeUrl, the same order the reader
        // expects.
        CommonWriter.writeAuthentication(xmlWriter, geocodingConfig.getAuthentication());
        CommonWriter.writeOptions(xmlWriter, geocodingConfig.getOptionList());

        xmlWriter.writeEndElement();

        xmlWriter.writeEndElement();
    }

    /**
     * Check if this is valid configuration  EGMService with OAuth2.
     *
     * @param geocodingConfig configuration to check
     */
    private static void validateEGMWithAuth(final IExternalGeocodingConfiguration geocodingConfig) {
        final IAuthentication auth = geocodingConfig.getAuthentication();
        // Only the EGM and OAuth2 pair is rejected here. Every other pairing is written.
        if (GeocodingServiceType.EGMService.equals(geocodingConfig.getServiceType()) &&
                auth instanceof OAuth2) {
            throw new UnsupportedOperationException(GeocodingServiceType.EGMService + " with " + auth.getClass().getName() + " is not supported.");
        }
    }
}
