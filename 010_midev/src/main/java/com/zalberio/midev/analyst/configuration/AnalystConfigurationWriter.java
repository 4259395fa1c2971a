/*
 * Writes an IAnalystConfiguration as a Configuration element in the Configuration.NS namespace,
 * with child elements in the order of the Configuration fields, so AnalystConfigurationReader can
 * read the result back.
 */
package com.zalberio.midev.analyst.configuration;

import com.zalberio.midev.service.analyst.configuration.Configuration;
import com.zalberio.midev.xml.write.IXmlWriter;

/**
 * Writes an analyst configuration as the Configuration document that AnalystConfigurationReader reads.
 */
public final class AnalystConfigurationWriter {

    private AnalystConfigurationWriter() {
    }

    public static void write(IAnalystConfiguration config, IXmlWriter xmlWriter) {
        final String NS = Configuration.NS;
        xmlWriter.writeStartElement("xmlns", "Configuration", NS);
        // Both primitive values are always written as text: a timeout of 30 gives "30", and the
        // flag gives "true" or "false".
        xmlWriter.writeElementString("SessionTimeout", NS, String.valueOf(config.getSessionTimeout()));
        xmlWriter.writeElementString("RetainViewOnProjectSwitch", NS, String.valueOf(config.isRetainViewOnProjectSwitch()));
        writeOptional(xmlWriter, "DefaultBrand", config.getDefaultBrand());
        writeOptional(xmlWriter, "Url", config.getUrl());
        writeOptional(xmlWriter, "LocatorServiceUrl", config.getLocatorServiceUrl());
        writeOptional(xmlWriter, "CustomHelpLink", config.getCustomHelpLink());
        // GoogleMapAuth has no members, so an empty element is enough to mark that one is present.
        if (config.getGoogleMapAuth() != null) {
            xmlWriter.writeStartElement("GoogleMapAuth", NS);
            xmlWriter.writeEndElement();
        }
        writeOptional(xmlWriter, "APIKey", config.getAPIKey());
        xmlWriter.writeEndElement();
    }

    /**
     * A null value leaves its element out, and reading the document back then gives null for that
     * field.
     */
    private static void writeOptional(IXmlWriter xmlWriter, String name, String value) {
        if (value != null) {
            xmlWriter.writeElementString(name, Configuration.NS, value);
        }
    }
}
