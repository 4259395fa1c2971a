package com.zalberio.midev.wfs.request;

import com.zalberio.midev.wfs.WFSVersion;
import com.zalberio.midev.wfs.request.parser.UnsupportedOutputFormatException;

import org.apache.commons.lang3.StringUtils;

/**
 * The output formats of the feature operations.
 */
public enum OutputFormat {
    GML2("text/xml; subtype=gml/2.1.2"),
    GML3_1("text/xml; subtype=gml/3.1.1"),
    GML3_2("application/gml+xml; version=3.2"),
    XMLSCHEMA("text/xml");

    private final String m_mediaType;

    OutputFormat(String mediaType) {
        m_mediaType = mediaType;
    }

    /**
     * The media type this format is announced and answered with.
     */
    public String toMediaType(WFSVersion version) {
        return m_mediaType;
    }

    /**
     * Parses the outputFormat of a DescribeFeatureType request: a format name (e.g. "XMLSCHEMA",
     * "GML2") or a media type (e.g. "text/xml; subtype=gml/3.1.1", spaces ignored). Blank gives null.
     *
     * @throws UnsupportedOutputFormatException when the value names no format
     */
    public static OutputFormat parseDescribeFeature(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        String mediaType = StringUtils.deleteWhitespace(value).replace("\"", "");
        for (OutputFormat format : values()) {
            if (format.name().equalsIgnoreCase(value.trim())
                    || (format != XMLSCHEMA && StringUtils.deleteWhitespace(format.m_mediaType).equalsIgnoreCase(mediaType))) {
                return format;
            }
        }
        throw new UnsupportedOutputFormatException(value);
    }
}
