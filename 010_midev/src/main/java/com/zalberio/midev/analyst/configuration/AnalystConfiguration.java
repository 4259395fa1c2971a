/*
 * Adapts the bound Configuration document to IAnalystConfiguration by forwarding each getter
 * unchanged. It adds no defaults, caching or conversion, so whatever the document holds, nulls
 * included, reaches the caller as it is.
 */
package com.zalberio.midev.analyst.configuration;

import com.zalberio.midev.service.analyst.configuration.Configuration;

import java.util.Objects;

/**
 * An analyst configuration over the Configuration document read by AnalystConfigurationReader.
 */
public final class AnalystConfiguration implements IAnalystConfiguration {
    /**
     * The reference never changes, but changes made later to the Configuration object itself show
     * through every getter.
     */
    private final Configuration m_configuration;

    public AnalystConfiguration(Configuration configuration) {
        // Failing here with a NullPointerException keeps the getters from failing later on a null
        // delegate.
        Objects.requireNonNull(configuration, "configuration can not be null");
        m_configuration = configuration;
    }

    @Override
    public short getSessionTimeout() {
        // Returned in the short type the document gives it.
        return m_configuration.getSessionTimeout();
    }

    @Override
    public boolean isRetainViewOnProjectSwitch() {
        return m_configuration.isRetainViewOnProjectSwitch();
    }

    @Override
    public String getDefaultBrand() {
        return m_configuration.getDefaultBrand();
    }

    @Override
    public String getUrl() {
        return m_configuration.getUrl();
    }

    @Override
    public String getLocatorServiceUrl() {
        return m_configuration.getLocatorServiceUrl();
    }

    @Override
    public String getCustomHelpLink() {
        return m_configuration.getCustomHelpLink();
    }

    @Override
    public GoogleMapAuth getGoogleMapAuth() {
        return m_configuration.getGoogleMapAuth();
    }

    @Override
    public String getAPIKey() {
        return m_configuration.getAPIKey();
    }
}
