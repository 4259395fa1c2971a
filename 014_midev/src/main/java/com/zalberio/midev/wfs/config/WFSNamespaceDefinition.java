/*
 * A mutable holder that pairs a namespace URI with its prefix. Values come from the constructor or
 * the setters, and nothing checks them.
 */
package com.zalberio.midev.wfs.config;

/**
 * The XML namespace (URI and prefix) a feature type is published in.
 */
public final class WFSNamespaceDefinition
{
    private String m_uri;
    private String m_prefix;

    /**
     * Leaves both the URI and the prefix null until the setters fill them.
     */
    public WFSNamespaceDefinition()
    {
    }

    public WFSNamespaceDefinition(final String uri, final String prefix)
    {
        m_uri = uri;
        m_prefix = prefix;
    }

    public String getUri()
    {
        return m_uri;
    }

    public void setUri(final String uri)
    {
        m_uri = uri;
    }

    public String getPrefix()
    {
        return m_prefix;
    }

    public void setPrefix(final String prefix)
    {
        m_prefix = prefix;
    }
}
