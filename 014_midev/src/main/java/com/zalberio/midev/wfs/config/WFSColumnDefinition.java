package com.zalberio.midev.wfs.config;

/**
 * A column of a feature type as the service publishes it: the table column, the name it is
 * published under (null for its own) and whether it is always returned.
 */
public final class WFSColumnDefinition
{
    private String m_name;
    private String m_alias;
    private Boolean m_mandatory;

    public WFSColumnDefinition()
    {
    }

    public WFSColumnDefinition(final String name, final String alias, final boolean mandatory)
    {
        m_name = name;
        m_alias = alias;
        m_mandatory = mandatory;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(final String name)
    {
        m_name = name;
    }

    public String getAlias()
    {
        return m_alias;
    }

    public void setAlias(final String alias)
    {
        m_alias = alias;
    }

    public Boolean getMandatory()
    {
        return m_mandatory;
    }

    public void setMandatory(final Boolean mandatory)
    {
        m_mandatory = mandatory;
    }
}
