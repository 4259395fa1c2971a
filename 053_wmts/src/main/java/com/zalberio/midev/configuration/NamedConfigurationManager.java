package com.zalberio.midev.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads a configuration from its named location: a file when one exists there, else a resource on the class
 * path. A file is read again when it has changed, so the service picks up the new configuration.
 */
public class NamedConfigurationManager<T> implements IConfigurationManager<T>
{
    private final String m_location;
    private final IConfigurationReader<T> m_reader;
    private T m_config;
    private long m_lastModified = -1;

    public NamedConfigurationManager(String location, IConfigurationReader<T> reader)
    {
        m_location = location;
        m_reader = reader;
    }

    @Override
    public synchronized T getConfig()
    {
        File file = new File(m_location);
        long modified = file.isFile() ? file.lastModified() : 0;
        if (m_config == null || modified != m_lastModified)
        {
            try (InputStream in = file.isFile() ? new FileInputStream(file) : getClass().getResourceAsStream(m_location.startsWith("/") ? m_location : "/" + m_location))
            {
                if (in == null)
                {
                    throw new IllegalStateException("Configuration not found: " + m_location);
                }
                m_config = m_reader.read(in);
                m_lastModified = modified;
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Configuration cannot be read: " + m_location, e);
            }
        }
        return m_config;
    }

    public String getConfigLocation()
    {
        return m_location;
    }
}
