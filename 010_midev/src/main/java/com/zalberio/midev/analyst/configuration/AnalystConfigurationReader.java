/*
 * Turns the input stream of an InputStreamConfigReader into a Configuration object through JAXB,
 * which binds elements by the annotations on Configuration and its package.
 */
package com.zalberio.midev.analyst.configuration;

import com.zalberio.midev.configuration.InputStreamConfigReader;
import com.zalberio.midev.service.analyst.configuration.Configuration;

import javax.xml.bind.JAXB;

/**
 * Reads an analyst Configuration document (namespace Configuration.NS).
 */
public final class AnalystConfigurationReader {

    private AnalystConfigurationReader() {
    }

    public static Configuration read(InputStreamConfigReader reader) {
        return JAXB.unmarshal(reader.getInputStream(), Configuration.class);
    }
}
