package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;
import java.util.Optional;

/**
 * Holds and writes the properties, copyright and envelope shared by business maps.
 */
final class BusinessMapSupport implements IWritable
{
    private final MapProperties m_mapProperties;
    private Envelope m_envelope;
    private String m_copyright;

    BusinessMapSupport(final MapProperties mapProperties){
        Objects.requireNonNull(mapProperties, "MapProperties can not be null");
        m_mapProperties = mapProperties;
    }

    public MapProperties getMapProperties() {
        return m_mapProperties;
    }

    public Envelope getEnvelope() {
        return m_envelope;
    }

    public void setEnvelope(Envelope envelope) {
        m_envelope = envelope;
    }

    public String getCopyright() {
        return m_copyright;
    }

    public void setCopyright(final String copyright){
        m_copyright = copyright;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        m_mapProperties.write(xmlWriter);
        final Optional<String> copyright = Optional.ofNullable(m_copyright);
        if(copyright.isPresent()){
            xmlWriter.writeElementString("Copyright", "http://www.zalberio.com/mxp", m_copyright);
        }

        final Optional<Envelope> envelope = Optional.ofNullable(m_envelope);
        if(envelope.isPresent()){
            CommonWriter.writeEnvelope(m_envelope, xmlWriter);
        }
    }
}
