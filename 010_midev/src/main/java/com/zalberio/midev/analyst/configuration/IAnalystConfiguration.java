package com.zalberio.midev.analyst.configuration;

/**
 * The analyst application's configuration, as the NamedAnalystConfiguration resource exposes it.
 */
public interface IAnalystConfiguration {
    short getSessionTimeout();

    boolean isRetainViewOnProjectSwitch();

    String getDefaultBrand();

    String getUrl();

    String getLocatorServiceUrl();

    String getCustomHelpLink();

    GoogleMapAuth getGoogleMapAuth();

    String getAPIKey();
}
