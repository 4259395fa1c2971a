package com.zalberio.midev.analyst.resource.wms;

import java.util.Objects;

/**
 * Contains information for Querying Web Mapping Service Features.
 */
public final class GetFeatureInfo {

    private final String m_url;
    private final String m_format;
    private String m_exceptionFormat;

    /**
     * Constructor.
     * @param url the GetFeatureInfo url
     * @param format the GetFeatureInfo format
     */
    public GetFeatureInfo(final String url, final String format) {
        // URL and format are required and fixed; null throws NullPointerException. The exception
        // format is optional: it is null until set and written only when non-empty.
        m_url = Objects.requireNonNull(url);
        m_format = Objects.requireNonNull(format);
    }

    /**
     * Get the GetFeatureInfo url.
     * @return the GetFeatureInfo url
     */
    public String getUrl() {
        return m_url;
    }

    /**
     * Get the GetFeatureInfo format.
     * @return the GetFeatureInfo format
     */
    public String getFormat() {
        return m_format;
    }

    /**
     * Get the GetFeatureInfo exception format.
     * @return the GetFeatureInfo exception format
     */
    public String getExceptionFormat() {
        return m_exceptionFormat;
    }

    /**
     * Sets the GetFeatureInfo exception format.
     * @param exceptionFormat the GetFeatureInfo exception format
     */
    public void setExceptionFormat(final String exceptionFormat) {
        m_exceptionFormat = exceptionFormat;
    }
}
