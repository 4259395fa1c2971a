/*
 * Serializes an IExternalWMSConfiguration to XML in the element order the reader expects. It
 * writes the root and WebMappingService start tags with their attributes, then GetCapabilities,
 * GetMap, an optional GetFeatureInfo, optional authentication, Envelope and LayerList. Each part
 * is written by a helper that opens and closes its own element. Optional values are written only
 * when present, so a round trip through the reader restores the same fields.
 */
package com.zalberio.midev.analyst.resource.wms;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.xml.write.IXmlWriter;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Implements helper functionality for writing out an ExternalWMSConfiguration.
 */
public final class ExternalWMSConfigurationWriter {

    private ExternalWMSConfigurationWriter() {
    }

    /**
     * Writes out the specified configuration to the specified writer.
     *
     * @param wmsConfig the wms configuration
     * @param xmlWriter the xml writer
     */
    public static void write(IExternalWMSConfiguration wmsConfig, IXmlWriter xmlWriter) {

        // The root gets a fixed version attribute whatever the configuration holds, and the reader
        // does not check it.
        xmlWriter.writeStartElement(
            "xmlns",
            "NamedExternalWMSConfiguration",
            "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString(
            "version",
            "MXP_NamedResource_1_5");

        WebMappingService webMappingService = wmsConfig.getWebMappingService();

        xmlWriter.writeStartElement(
            "WebMappingService",
            "http://www.zalberio.com/mxp");
        // The WMS version is written as its value() text, which the reader turns back with
        // WMSVersionType.fromValue. corsEnabled is always written, as "true" or "false".
        xmlWriter.writeAttributeString(
            "version",
            webMappingService.getVersion().value());
        xmlWriter.writeAttributeString(
            "corsEnabled",
            String.valueOf(webMappingService.isCorsEnabled()));

        // GetCapabilities
        writeGetCapabilities(xmlWriter, webMappingService.getCapabilities());

        // GetMap
        writeGetMap(xmlWriter, webMappingService.getMap());

        // GetFeatureInfo
        if (webMappingService.getFeatureInfo() != null) {
            // Omitted when null, matching the reader, which treats GetFeatureInfo as optional and
            // returns null for it.
            writeFeatureInfo(xmlWriter, webMappingService.getFeatureInfo());
        }

        // Authentication
        if (wmsConfig.getAuthentication() != null) {
            // Skipped when null. When present it must come before the envelope, because the reader
            // expects that order.
            CommonWriter.writeAuthentication(xmlWriter, wmsConfig.getAuthentication());
        }

        // Envelope
        CommonWriter.writeEnvelope(wmsConfig.getEnvelope(), xmlWriter);

        // LayerList (Layer and Legend)
        writeLayerList(webMappingService, xmlWriter);

        // Elements close in reverse order of opening: first WebMappingService, then the root.
        xmlWriter.writeEndElement(); // WebMappingService
        xmlWriter.writeEndElement(); // NamedExternalWMSConfiguration
    }

    /**
     * Writes every layer in list order. The reader rejects a LayerList without a Layer, so the
     * output can only be read back if the list has at least one entry.
     */
    private static void writeLayerList(WebMappingService webMappingService, IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement(
            "LayerList",
            "http://www.zalberio.com/mxp");
        for (WMSLayer layer : webMappingService.getLayerList()) {
            writeWMSLayer(xmlWriter, layer);
        }
        xmlWriter.writeEndElement();
    }

    private static void writeGetCapabilities(IXmlWriter xmlWriter, GetCapabilities getCapabilities) {
        xmlWriter.writeStartElement(
            "GetCapabilities",
            "http://www.zalberio.com/mxp");
        // The format attribute is omitted when null or empty, which the reader also treats as
        // absent.
        if (StringUtils.isNotEmpty(getCapabilities.getFormat())) {
            xmlWriter.writeAttributeString(
                "format",
                getCapabilities.getFormat());
        }
        xmlWriter.writeElementString(
            "Url",
            "http://www.zalberio.com/mxp",
            getCapabilities.getUrl());
        xmlWriter.writeEndElement();
    }

    private static void writeFeatureInfo(IXmlWriter xmlWriter, GetFeatureInfo getFeatureInfo) {
        xmlWriter.writeStartElement(
            "GetFeatureInfo",
            "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString(
            "format",
            getFeatureInfo.getFormat());
        if (StringUtils.isNotEmpty(getFeatureInfo.getExceptionFormat())) {
            xmlWriter.writeAttributeString(
                "exceptionFormat",
                getFeatureInfo.getExceptionFormat());
        }
        xmlWriter.writeElementString(
            "Url",
            "http://www.zalberio.com/mxp",
            getFeatureInfo.getUrl());
        xmlWriter.writeEndElement();
    }

    private static void writeGetMap(IXmlWriter xmlWriter, GetMap getMap) {
        xmlWriter.writeStartElement(
            "GetMap",
            "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString(
            "format",
            getMap.getFormat());
        // exceptionFormat is optional, while format and imageSize are always written. imageSize is
        // the int as decimal text, so 256 becomes "256", which Integer.valueOf reads back.
        if(StringUtils.isNotEmpty(getMap.getExceptionFormat())) {
            xmlWriter.writeAttributeString(
                "exceptionFormat",
                getMap.getExceptionFormat());
        }
        xmlWriter.writeAttributeString(
            "imageSize",
            String.valueOf(getMap.getImageSize()));
        // singleImage is always written, so the default false appears explicitly as "false".
        xmlWriter.writeAttributeString(
            "singleImage",
            String.valueOf(getMap.isSingleImage()));
        xmlWriter.writeElementString(
            "Url",
            "http://www.zalberio.com/mxp",
            getMap.getUrl());

        // The subdomain list is written only when it is non-null and non-empty, because the reader
        // rejects an AdditionalSubdomainList with no Subdomain.
        if (CollectionUtils.isNotEmpty(getMap.getSubdomainList())) {
            xmlWriter.writeStartElement(
                "AdditionalSubdomainList",
                "http://www.zalberio.com/mxp");
            for (String subdomain : getMap.getSubdomainList()) {
                xmlWriter.writeElementString(
                    "Subdomain",
                    "http://www.zalberio.com/mxp",
                    subdomain);
            }
            xmlWriter.writeEndElement();
        }

        xmlWriter.writeEndElement();
    }

    private static void writeWMSLayer(IXmlWriter xmlWriter, WMSLayer layer) {
        xmlWriter.writeStartElement(
            "Layer",
            "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString(
            "name",
            layer.getName());
        xmlWriter.writeAttributeString(
            "title",
            layer.getTitle());
        // All attributes, including the optional style, are written before writeLegend adds the
        // Legend child, since a start tag must be complete before its content.
        if (StringUtils.isNotEmpty(layer.getStyle())) {
            xmlWriter.writeAttributeString(
                "style",
                layer.getStyle());
        }
        xmlWriter.writeAttributeString(
            "getFeatureInfoEnabled",
            String.valueOf(layer.isFeatureInfoEnabled()));
        xmlWriter.writeAttributeString(
            "getLegendGraphicEnabled",
            String.valueOf(layer.isLegendGraphicEnabled()));
        // A layer without a legend gets no Legend child. The reader reads a Legend only when it is
        // the first child of Layer.
        if (layer.getLegend() != null) {
            writeLegend(xmlWriter, layer);
        }
        xmlWriter.writeEndElement();
    }

    /**
     * Writes the legend's format as an attribute and its Url as a child element, which is the
     * shape readLegend expects.
     */
    private static void writeLegend(IXmlWriter xmlWriter, WMSLayer layer) {
        WMSLegend legend = layer.getLegend();
        xmlWriter.writeStartElement(
            "Legend",
            "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString(
            "format",
            legend.getFormat());
        xmlWriter.writeElementString(
            "Url",
            "http://www.zalberio.com/mxp",
            legend.getUrl());
        xmlWriter.writeEndElement();
    }

}
