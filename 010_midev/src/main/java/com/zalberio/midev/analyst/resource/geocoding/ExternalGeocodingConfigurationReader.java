/*
 * Parses one NamedExternalGeocodingConfiguration element into an ExternalGeocodingConfiguration.
 * read enters the wrapper and branches on its first child, GGMService or EGMService; anything else
 * is an error. Both branches take the same steps in the order the elements must appear: the
 * deployment attribute, the required Url through readUrl, the optional GeocodeUrl through
 * readGeocodingUrl, then authentication. Each branch then checks which authentication kind it
 * accepts. An optional OptionList follows, and two end elements close the service element and the
 * wrapper.
 */
package com.zalberio.midev.analyst.resource.geocoding;

import com.zalberio.midev.analyst.resource.APIType;
import com.zalberio.midev.analyst.resource.BasicAuth;
import com.zalberio.midev.analyst.resource.CommonReader;
import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.OAuth2;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import org.apache.commons.lang.StringUtils;

/**
 * Read the {@link IExternalGeocodingConfiguration} instance from an XML reader.
 */
public final class ExternalGeocodingConfigurationReader {

    private ExternalGeocodingConfigurationReader() {
    }

    /**
     * Read the instance from an XML reader.
     *
     * @param xmlReader the reader to read from.
     * @return the resource.
     */
    public static IExternalGeocodingConfiguration read(final IXmlReader xmlReader) {

        // Consumes the wrapper start tag, so the next isStartElement checks look at its first
        // child.
        xmlReader.readStartElement("NamedExternalGeocodingConfiguration", "http://www.zalberio.com/mxp");

        final ExternalGeocodingConfiguration config;
        if (xmlReader.isStartElement("GGMService", "http://www.zalberio.com/mxp")) {
            // The deployment attribute belongs to the GGMService start tag, so it is read before
            // readStartElement moves past that tag.
            final DeploymentType deployment = CommonReader.readDeployment(xmlReader);
            xmlReader.readStartElement("GGMService", "http://www.zalberio.com/mxp");
            final ApiUrl apiUrl = readUrl(xmlReader);
            final String geocodingUrl = readGeocodingUrl(xmlReader);
            final IAuthentication auth = CommonReader.readAuthentication(xmlReader);

            // GGMService needs some authentication, and with the ONPBAPIS deployment it must be
            // OAuth2. For example, BasicAuth with ONPBAPIS throws, while BasicAuth with another
            // deployment is accepted.
            if (auth == null || (DeploymentType.ONPBAPIS.equals(deployment) && !(auth instanceof OAuth2))) {
                throw new UnsupportedOperationException("OAuth2 is required");
            }

            // The constructor sets the API to GEOCODE; it is replaced only when the Url element
            // has a non-empty api attribute. An empty GeocodeUrl is skipped because setGeocodeUrl
            // rejects empty strings.
            config = new ExternalGeocodingConfiguration(GeocodingServiceType.GGMService, apiUrl.getUrl(), deployment, auth);
            if (StringUtils.isNotEmpty(geocodingUrl)) {
                config.setGeocodeUrl(geocodingUrl);
            }
            if (StringUtils.isNotEmpty(apiUrl.getApi())) {
                config.setApi(APIType.fromValue(apiUrl.getApi()));
            }
        } else if (xmlReader.isStartElement("EGMService", "http://www.zalberio.com/mxp")) {
            final DeploymentType deployment = CommonReader.readDeployment(xmlReader);
            xmlReader.readStartElement("EGMService", "http://www.zalberio.com/mxp");
            final ApiUrl apiUrl = readUrl(xmlReader);
            final String geocodingUrl = readGeocodingUrl(xmlReader);
            final IAuthentication auth = CommonReader.readAuthentication(xmlReader);

            // instanceof is false for null, so a missing authentication element also ends in this
            // exception.
            if (!(auth instanceof BasicAuth)) {
                throw new UnsupportedOperationException("BasicAuth is required");
            }

            config = new ExternalGeocodingConfiguration(GeocodingServiceType.EGMService, apiUrl.getUrl(), deployment, auth);
            if (StringUtils.isNotEmpty(geocodingUrl)) {
                config.setGeocodeUrl(geocodingUrl);
            }
            if (StringUtils.isNotEmpty(apiUrl.getApi())) {
                config.setApi(APIType.fromValue(apiUrl.getApi()));
            }
        } else {
            // Covers a wrapper whose first child is neither service element.
            throw new XmlReaderException("Missing 'GGMService' or 'EGMService' element");
        }

        // OptionList is optional and sits inside the service element; when it is absent,
        // getOptionList on the result returns null.
        if (xmlReader.isStartElement("OptionList", "http://www.zalberio.com/mxp")) {
            config.setOptionList(CommonReader.readOptions(xmlReader));
        }

        // The first end element closes GGMService or EGMService, the second closes
        // NamedExternalGeocodingConfiguration.
        xmlReader.readEndElement();
        xmlReader.readEndElement();


        return config;
    }

    /**
     * Gets the GeocodeUrl, Note: Not all the configurations have a GeocodeUrl, in that case, it returns null.
     */
    private static String readGeocodingUrl(final IXmlReader xmlReader) {
        // Stays null when there is no GeocodeUrl element, so read leaves the geocode URL unset.
        String serviceURL = null;

        if (xmlReader.isStartElement("GeocodeUrl", "http://www.zalberio.com/mxp")) {
            serviceURL = xmlReader.readElementString("GeocodeUrl", "http://www.zalberio.com/mxp");
        }

        return serviceURL;
    }

    /**
     * Gets the services url.
     */
    private static ApiUrl readUrl(final IXmlReader xmlReader) {
        if (xmlReader.isStartElement("Url", "http://www.zalberio.com/mxp")) {
            // The api attribute must be taken while still on the start tag, because
            // readElementString consumes the whole element; it may be null, which the isNotEmpty
            // check in read tolerates.
            final String api = xmlReader.getAttribute("api");
            final String url = xmlReader.readElementString("Url", "http://www.zalberio.com/mxp");

            // Rejects a Url element with null or empty text, so the constructor always receives a
            // non-empty service URL.
            if (StringUtils.isEmpty(url)) {
                throw new XmlReaderException(String.format("Invalid Url: %s", url));
            }

            return new ApiUrl(api, url);
        } else {
            throw new XmlReaderException("Missing 'Url' element");
        }
    }

    /**
     * Pairs the optional api attribute with the Url text so that readUrl can return both from a
     * single pass over the element.
     */
    private static class ApiUrl {
        private final String m_url;
        private final String m_api;

        private ApiUrl(final String api, final String url) {
            m_api = api;
            m_url = url;
        }

        private String getApi() {
            return m_api;
        }

        private String getUrl() {
            return m_url;
        }
    }
}
