package com.zalberio.midev.wmts.config;

import java.util.List;

/**
 * The configuration of the WMTS service: its title, layers and tile matrix sets, as keyed values (see
 * wmts-configuration.properties). Two configurations with the same values are equal.
 */
public interface IWMTSConfiguration
{
    /** The value of a key, or null. */
    String getValue(String key);

    /** The comma-separated values of a key; empty when it is not set. */
    List<String> getValues(String key);
}
