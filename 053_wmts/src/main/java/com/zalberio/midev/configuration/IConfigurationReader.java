package com.zalberio.midev.configuration;

import java.io.InputStream;

/** Reads a service configuration from its stored form. */
public interface IConfigurationReader<T>
{
    T read(InputStream in) throws Exception;
}
