package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * A base map with its map properties, service type, friendly name and optional copyright and envelope.
 */
public final class BaseMap implements IWritable
{
    private final MapProperties m_properties;
    private final String m_friendlyName;
    private final MapServiceType m_serviceType;

    private String m_copyright;
    private String m_resourceID;
    private Envelope m_envelope;

    public BaseMap(final MapProperties mapProperties, final String friendlyName, final MapServiceType service) {
        // Only null is rejected; an empty friendlyName is accepted and written as an empty
        // attribute.
        Objects.requireNonNull(mapProperties, "MapProperties can not be null");
        Objects.requireNonNull(friendlyName, "friendlyName can not be null");
        Objects.requireNonNull(service, "service can not be null");

        m_properties = mapProperties;
        m_friendlyName = friendlyName;
        m_serviceType = service;
    }

    public MapServiceType getServiceType() {
        return m_serviceType;
    }

    public void setResourceID(String resourceID) {
        m_resourceID = resourceID;
    }

    public String getResourceID() {
        return m_resourceID;
    }

    public String getFriendlyName() {
        return m_friendlyName;
    }

    public void setCopyright(final String copyright) {
        m_copyright = copyright;
    }

    public void setEnvelope(final Envelope envelope) {
        m_envelope = envelope;
    }

    public MapProperties getMapProperties() { return m_properties; }

    public String getCopyright() { return m_copyright; }

    public Envelope getEnvelope() { return m_envelope; }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("BaseMap", "http://www.zalberio.com/mxp");

        xmlWriter.writeAttributeString("friendlyName", m_friendlyName);
        xmlWriter.writeAttributeString("service", m_serviceType.value());

        if(StringUtils.isNotEmpty(m_resourceID)){
            xmlWriter.writeAttributeString("resourceID", m_resourceID);
        }
        m_properties.write(xmlWriter);

        final Optional<String> copyright = Optional.ofNullable(m_copyright);
        if(copyright.isPresent()){
            xmlWriter.writeElementString("Copyright", "http://www.zalberio.com/mxp", m_copyright);
        }

        final Optional<Envelope> envelope = Optional.ofNullable(m_envelope);
        if(envelope.isPresent()){
            CommonWriter.writeEnvelope(m_envelope, xmlWriter);
        }
        xmlWriter.writeEndElement();
    }
}
