package com.zalberio.midev.analyst.resource.wms;

import java.util.Objects;

/**
 * Contains information for Getting Web Mapping Service Capabilities.
 */
public final class GetCapabilities {

    private final String m_url;
    private String m_format;

    /**
     * Constructor.
     * @param url the GetCapabilities url
     */
    public GetCapabilities(final String url) {
        // The URL is required; null throws NullPointerException. Format stays null until set, and
        // the writer then omits it.
        m_url = Objects.requireNonNull(url);
    }

    /**
     * Get the GetCapabilities url.
     * @return the GetCapabilities url
     */
    public String getUrl() {
        return m_url;
    }

    /**
     * Get the GetCapabilities format.
     * @return the GetCapabilities format
     */
    public String getFormat() {
        return m_format;
    }

    /**
     * Sets the GetCapabilities format.
     * @param format the GetCapabilities format
     */
    public void setFormat(final String format) {
        m_format = format;
    }
}
