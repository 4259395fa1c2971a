package com.zalberio.midev.configuration;

/** Hands out the configuration a service runs with; a new value (not equals to the last) means it changed. */
public interface IConfigurationManager<T>
{
    T getConfig();
}
