/*
 * Turns one XML named resource describing a remote WMS into an ExternalWMSConfiguration. read
 * consumes the stream strictly in sequence: the root and WebMappingService start tags, then
 * GetCapabilities, GetMap, an optional GetFeatureInfo, authentication, Envelope and LayerList.
 * Each part is handled by a helper that checks the element is present, reads its attributes, steps
 * inside and closes it again. Every helper leaves the reader on the element that follows, so the
 * order of calls in read must match the document order. A missing required element, attribute or
 * value stops the read with an XmlReaderException.
 */
package com.zalberio.midev.analyst.resource.wms;

import com.zalberio.midev.analyst.resource.BasicAuth;
import com.zalberio.midev.analyst.resource.CommonReader;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.URIAuth;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;
import com.zalberio.midev.xml.read.XmlReaderUtilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Reads a named resource configuration for an External OGC WMS and returns an ExternalWMSConfiguration.
 * The provided stream should be itself a stream of an XML named resource, with a position at the very first
 * element.
 */
public final class ExternalWMSConfigurationReader {

    private ExternalWMSConfigurationReader() {
    }

    /**
     * Reads a named resource configuration and returns an ExternalWMSConfiguration.
     * The delivered stream should be itself a stream of an XML named resource, with a position at the very first
     * element.
     *
     * @param xmlReader  xmlReader stream in which to read
     * @return ExternalWmsConfiguration from xml
     */
    public static IExternalWMSConfiguration read(final IXmlReader xmlReader) {

        // The stream must be positioned on the root element. Both it and WebMappingService stay
        // open until the two readEndElement calls at the end.
        xmlReader.readStartElement("NamedExternalWMSConfiguration", "http://www.zalberio.com/mxp");

        WebMappingService webMappingService;
        Envelope envelope;
        IAuthentication auth = null;

        // This check comes before readStartElement because version and corsEnabled are attributes,
        // and they must be taken while the reader still sits on this start tag.
        if (!xmlReader.isStartElement("WebMappingService", "http://www.zalberio.com/mxp")) {
            throw new XmlReaderException("Missing 'WebMappingService' element in NamedExternalWMSConfiguration");
        }

        // WebMappingService
        final String version = xmlReader.getAttribute("version");
        // The version stays as text here and is only converted by WMSVersionType.fromValue once
        // everything else has been read.
        if (StringUtils.isEmpty(version)) {
            throw new XmlReaderException("Missing 'version' attribute in WebMappingService element");
        }
        // An absent corsEnabled attribute falls back to false.
        final boolean isCorsEnabled = XmlReaderUtilities.readBooleanAttribute(xmlReader, "corsEnabled", false);
        xmlReader.readStartElement("WebMappingService", "http://www.zalberio.com/mxp");

        // GetCapabilities
        final GetCapabilities getCapabilities = readCapabilities(xmlReader);
        // GetMap
        final GetMap getMap = readMap(xmlReader);
        // GetFeatureInfo
        final GetFeatureInfo featureInfo = readFeatureInfo(xmlReader);

        // Authentication
        auth = CommonReader.readAuthentication(xmlReader);
        // Only BasicAuth and URIAuth are accepted. A null result leaves the configuration without
        // authentication, while any other type aborts with UnsupportedOperationException rather
        // than an XML error.
        if(auth!=null && !( auth instanceof BasicAuth || auth instanceof URIAuth))
            throw new UnsupportedOperationException("BasicAuth or URIAuth is required for secure config");

        // Envelope
        envelope = CommonReader.readEnvelope(xmlReader);
        // The envelope is required, and must come after any authentication element and before
        // LayerList.
        if (envelope == null) {
            throw new XmlReaderException("Missing 'Envelope' element in WebMappingService");
        }

        // LayerList (Layer and Legend)
        final List<WMSLayer> wmsLayers = readLayerList(xmlReader);

        // Closes WebMappingService, then the NamedExternalWMSConfiguration root.
        xmlReader.readEndElement();
        xmlReader.readEndElement();

        // featureInfo may be null here because GetFeatureInfo is optional, and setAuth may
        // likewise receive null.
        webMappingService = new WebMappingService(WMSVersionType.fromValue(version), getMap, getCapabilities, wmsLayers);
        webMappingService.setFeatureInfo(featureInfo);
        webMappingService.setCorsEnabled(isCorsEnabled);
        ExternalWMSConfiguration externalWMSConfiguration = new ExternalWMSConfiguration(webMappingService, envelope);
        externalWMSConfiguration.setAuth(auth);

        return externalWMSConfiguration;
    }

    /**
     * Appends the text of each Subdomain to the given list and returns that same list. The loop
     * stops at the first sibling that is not a Subdomain. An empty value aborts, and so does a
     * list with no Subdomain at all, so with an empty list passed in the result holds at least one
     * entry.
     */
    private static List<String> readSubdomains(final IXmlReader xmlReader, final List<String> subdomains) {

        xmlReader.readStartElement("AdditionalSubdomainList", "http://www.zalberio.com/mxp");
        while (xmlReader.isStartElement("Subdomain", "http://www.zalberio.com/mxp")) {
            final String value = xmlReader.readElementString("Subdomain", "http://www.zalberio.com/mxp");
            if (StringUtils.isEmpty(value)) {
                throw new XmlReaderException("Missing 'Subdomain' value");
            }
            subdomains.add(value);
        }

        if (CollectionUtils.isEmpty(subdomains)) {
            throw new XmlReaderException("Missing 'Subdomain' element under AdditionalSubdomainList element in NamedExternalWMSConfiguration");
        }

        xmlReader.readEndElement();
        return subdomains;
    }

    /**
     * Builds the layers in document order. Each Layer needs non-empty name and title attributes,
     * style is set only when non-empty, and the two flags default to false when absent. A Layer
     * holds at most one Legend, read only if it is the first child. At least one Layer is
     * required.
     */
    private static List<WMSLayer> readLayerList(IXmlReader xmlReader) {

        final List<WMSLayer> wmsLayers = new ArrayList<>();
        if (!xmlReader.isStartElement("LayerList", "http://www.zalberio.com/mxp")) {
            throw new XmlReaderException("Missing 'LayerList' element in NamedExternalWMSConfiguration");
        }

        xmlReader.readStartElement("LayerList", "http://www.zalberio.com/mxp");
        while (xmlReader.isStartElement("Layer", "http://www.zalberio.com/mxp")) {
            final String name = xmlReader.getAttribute("name");
            if (StringUtils.isEmpty(name)) {
                throw new XmlReaderException("Missing 'name' attribute in Layer element");
            }

            final String title = xmlReader.getAttribute("title");
            if (StringUtils.isEmpty(title)) {
                throw new XmlReaderException("Missing 'title' attribute in Layer element");
            }

            final WMSLayer wmsLayer = new WMSLayer(name, title);
            final String style = xmlReader.getAttribute("style");
            if (StringUtils.isNotEmpty(style)) {
                wmsLayer.setStyle(style);
            }
            wmsLayer.setFeatureInfoEnabled(XmlReaderUtilities.readBooleanAttribute(xmlReader, "getFeatureInfoEnabled", false));
            wmsLayer.setLegendGraphicEnabled(XmlReaderUtilities.readBooleanAttribute(xmlReader, "getLegendGraphicEnabled", false));
            xmlReader.readStartElement("Layer", "http://www.zalberio.com/mxp");

            if (xmlReader.isStartElement("Legend", "http://www.zalberio.com/mxp")) {
                readLegend(xmlReader, wmsLayer);
            }

            wmsLayers.add(wmsLayer);
            xmlReader.readEndElement();
        }

        if (CollectionUtils.isEmpty(wmsLayers)) {
            throw new XmlReaderException("Missing 'Layer' element under LayerList element in NamedExternalWMSConfiguration");
        }

        xmlReader.readEndElement();
        return wmsLayers;
    }

    /**
     * Called with the reader still on the Legend start tag, so its format attribute can be read
     * first. The Url child is then required, and both values are stored on the layer as a
     * WMSLegend.
     */
    private static void readLegend(IXmlReader xmlReader, WMSLayer wmsLayer) {

        final String legendFormat = xmlReader.getAttribute("format");
        if (StringUtils.isEmpty(legendFormat)) {
            throw new XmlReaderException("Missing 'format' attribute in Legend element");
        }

        xmlReader.readStartElement("Legend", "http://www.zalberio.com/mxp");
        final String legendUrl = xmlReader.readElementString("Url", "http://www.zalberio.com/mxp");
        if (StringUtils.isEmpty(legendUrl)) {
            throw new XmlReaderException("Missing 'Url' element under Legend element");
        }

        final WMSLegend legend = new WMSLegend(legendFormat, legendUrl);
        wmsLayer.setLegend(legend);
        xmlReader.readEndElement();
    }

    /**
     * The format attribute is optional and is set only when non-empty, while the Url child is
     * required.
     */
    private static GetCapabilities readCapabilities(final IXmlReader xmlReader) {
        if (!xmlReader.isStartElement("GetCapabilities", "http://www.zalberio.com/mxp")) {
            throw new XmlReaderException("Missing 'GetCapabilities' element in NamedExternalWMSConfiguration");
        }
        final String format = xmlReader.getAttribute("format");
        xmlReader.readStartElement("GetCapabilities", "http://www.zalberio.com/mxp");
        final String capabilitiesUrl = xmlReader.readElementString("Url", "http://www.zalberio.com/mxp");
        if (StringUtils.isEmpty(capabilitiesUrl)) {
            throw new XmlReaderException("Missing 'Url' element under GetCapabilities element");
        }
        xmlReader.readEndElement();

        final GetCapabilities getCapabilities = new GetCapabilities(capabilitiesUrl);
        if (StringUtils.isNotEmpty(format)) {
            getCapabilities.setFormat(format);
        }
        return getCapabilities;
    }

    /**
     * format and imageSize are required attributes, and exceptionFormat and singleImage are
     * optional. Inside the element, Url is required and an AdditionalSubdomainList may follow it.
     */
    private static GetMap readMap(final IXmlReader xmlReader) {
        if (!xmlReader.isStartElement("GetMap", "http://www.zalberio.com/mxp")) {
            throw new XmlReaderException("Missing 'GetMap' element in NamedExternalWMSConfiguration");
        }
        final String mapFormat = xmlReader.getAttribute("format");
        if (StringUtils.isEmpty(mapFormat)) {
            throw new XmlReaderException("Missing 'format' attribute in GetMap element");
        }
        final String exceptionFormat = xmlReader.getAttribute("exceptionFormat");
        final String imageSize = xmlReader.getAttribute("imageSize");
        if (StringUtils.isEmpty(imageSize)) {
            throw new XmlReaderException("Missing 'imageSize' attribute in GetMap element");
        }
        final String isSingleImage = xmlReader.getAttribute("singleImage");
        xmlReader.readStartElement("GetMap", "http://www.zalberio.com/mxp");
        final String mapUrl = xmlReader.readElementString("Url", "http://www.zalberio.com/mxp");
        if (StringUtils.isEmpty(mapUrl)) {
            throw new XmlReaderException("Missing 'Url' element under GetMap element");
        }

        // The list starts empty, so the later isNotEmpty check skips setSubdomainList when no list
        // element is present. readSubdomains itself rejects a list element that holds no entries.
        List<String> subdomains = new ArrayList<>();
        if (xmlReader.isStartElement("AdditionalSubdomainList", "http://www.zalberio.com/mxp")) {
            subdomains = readSubdomains(xmlReader, subdomains);
        }
        xmlReader.readEndElement();

        // Integer.valueOf throws NumberFormatException for a non-numeric imageSize such as
        // "large", while "256" gives 256.
        final GetMap getMap = new GetMap(mapUrl, mapFormat, Integer.valueOf(imageSize));
        if (StringUtils.isNotEmpty(exceptionFormat)) {
            getMap.setExceptionFormat(exceptionFormat);
        }
        // Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" sets true
        // while "yes" or "1" sets false. An absent attribute keeps the default of false.
        if (StringUtils.isNotEmpty(isSingleImage)) {
            getMap.setSingleImage(Boolean.valueOf(isSingleImage));
        }
        if (CollectionUtils.isNotEmpty(subdomains)) {
            getMap.setSubdomainList(subdomains);
        }
        return getMap;
    }

    /**
     * Returns null when the next element is not GetFeatureInfo, leaving the reader where it was
     * for the authentication step. Otherwise format and Url are required and exceptionFormat is
     * optional.
     */
    private static GetFeatureInfo readFeatureInfo(final IXmlReader xmlReader) {
        GetFeatureInfo getFeatureInfo = null;
        if (xmlReader.isStartElement("GetFeatureInfo", "http://www.zalberio.com/mxp")) {
            final String featureInfoFormat = xmlReader.getAttribute("format");
            if (StringUtils.isEmpty(featureInfoFormat)) {
                throw new XmlReaderException("Missing 'featureInfoFormat' attribute in GetFeatureInfo element");
            }
            final String exceptionFormat = xmlReader.getAttribute("exceptionFormat");
            xmlReader.readStartElement("GetFeatureInfo", "http://www.zalberio.com/mxp");
            final String featureInfoUrl = xmlReader.readElementString("Url", "http://www.zalberio.com/mxp");
            if (StringUtils.isEmpty(featureInfoUrl)) {
                throw new XmlReaderException("Missing 'Url' element under GetFeatureInfo element");
            }
            xmlReader.readEndElement();

            getFeatureInfo = new GetFeatureInfo(featureInfoUrl, featureInfoFormat);
            if (StringUtils.isNotEmpty(exceptionFormat)) {
                getFeatureInfo.setExceptionFormat(exceptionFormat);
            }
        }
        return getFeatureInfo;
    }

}
