package com.zalberio.midev.admin;

import com.zalberio.midev.configuration.IConfigurationReader;

/** Administration of a service that is configured from a named location. */
public interface IAdministration
{
    String getConfigLocation();

    void requireInitialization(Iterable<IConfigurationReader> readers);
}
