package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class WMSBusinessMap implements IBusinessMap, IWritable
{
    private final BusinessMapSupport m_support;
    private final String m_resourcePath;
    private final String m_friendlyName;
    private final int m_searchWidth;
    /**
     * Set once in the constructor and emitted as the mapInformationEnabled attribute.
     */
    private final boolean m_mapInformationEnabled;
    
    public WMSBusinessMap(final MapProperties mapProperties,
                          final String friendlyName, 
                          final String resourcePath, 
                          final int searchWidth,
                          final boolean mapInformationEnabled)
    {
        // A null name or path throws NullPointerException before the support is built.
        // mapProperties and searchWidth are not checked.
        Objects.requireNonNull(resourcePath, "resourcePath can not be null");
        Objects.requireNonNull(friendlyName, "friendlyName can not be null");
        
        m_support = new BusinessMapSupport(mapProperties);
        m_resourcePath = resourcePath;
        m_friendlyName = friendlyName;
        m_searchWidth = searchWidth;
        m_mapInformationEnabled = mapInformationEnabled;
    }
    
    public boolean isMapInformationEnabled()
    {
        return m_mapInformationEnabled;
    }
    
    public int getSearchWidth()
    {
        return m_searchWidth;
    }
    
    public String getResourcePath()
    {
        return m_resourcePath;
    }

    public String getFriendlyName()
    {
        return m_friendlyName;
    }
    
    @Override
    public String getCopyright()
    {
        return m_support.getCopyright();
    }

    public void setCopyright(final String copyright)
    {
        m_support.setCopyright(copyright);
    }

    @Override
    public MapProperties getMapProperties()
    {
        return m_support.getMapProperties();
    }

    @Override
    public Envelope getEnvelope()
    {
        return m_support.getEnvelope();
    }

    public void setEnvelope(final Envelope envelope)
    {
        m_support.setEnvelope(envelope);
    }
    
    @Override
    public void write(IXmlWriter xmlWriter)
    {
        // Attributes must precede m_support.write, which adds child content. With searchWidth 0
        // and the flag false, the attributes read searchWidth="0" and
        // mapInformationEnabled="false".
        xmlWriter.writeStartElement("WMSBusinessMap", "http://schemas.vendor.example/mxp");
            xmlWriter.writeAttributeString("resourceID", m_resourcePath);
            xmlWriter.writeAttributeString("friendlyName", m_friendlyName);
            xmlWriter.writeAttributeString("searchWidth", String.valueOf(m_searchWidth));
            xmlWriter.writeAttributeString("mapInformationEnabled", Boolean.toString(m_mapInformationEnabled));
            
            m_support.write(xmlWriter);
        xmlWriter.writeEndElement();
    }
}
