package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.layer.BusinessFeatureLayer;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MappingBusinessMap implements IBusinessMap, IWritable
{
    /**
     * Stored as passed, without a copy.
     */
    private final List<BusinessFeatureLayer> m_businessFeatureLayers;
    private final String                     m_resourcePath;
    private final String                     m_friendlyName;
    private final BusinessMapSupport         m_support;
    
    public MappingBusinessMap(final MapProperties mapProperties,
                              final String friendlyName,
                              final String resourcePath,
                              final List<BusinessFeatureLayer> businessMapLayers)
    {
        // Unlike the map-tiling variant, the name and path are only checked for null by
        // Objects.requireNonNull, which throws NullPointerException with the given message. An
        // empty string is accepted and written as an empty attribute.
        ArgumentValidator.assertNotEmpty("businessMapLayers", businessMapLayers);
        Objects.requireNonNull(resourcePath, "resourcePath can not be null");
        Objects.requireNonNull(friendlyName, "friendlyName can not be null");
        
        m_support = new BusinessMapSupport(mapProperties);
        m_resourcePath = resourcePath;
        m_friendlyName = friendlyName;
        m_businessFeatureLayers = businessMapLayers;
    }

    /**
     * @return An unmodifiable business map layers list.
     */
    public List<BusinessFeatureLayer> getBusinessMapLayers()
    {
        if (m_businessFeatureLayers == null) return null;
        // Read-only view over the stored list, so changes made through the caller's original
        // reference remain visible here.
        return Collections.unmodifiableList(m_businessFeatureLayers);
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

    public String getFriendlyName()
    {
        return m_friendlyName;
    }

    public String getResourcePath()
    {
        return m_resourcePath;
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
        // friendlyName comes before resourceID here, the reverse of the map-tiling variant. Both
        // must precede the child elements written below.
        xmlWriter.writeStartElement("MappingBusinessMap", "http://schemas.vendor.example/mxp");
            xmlWriter.writeAttributeString("friendlyName", m_friendlyName);
            xmlWriter.writeAttributeString("resourceID", m_resourcePath);
            
            m_support.write(xmlWriter);
            
            xmlWriter.writeStartElement("BusinessMapLayerList", "http://schemas.vendor.example/mxp"); 
                // Layers are written in list order inside BusinessMapLayerList, which is closed
                // before the outer MappingBusinessMap element.
                for (final BusinessFeatureLayer businessFeatureLayer : m_businessFeatureLayers)
                {
                    businessFeatureLayer.write(xmlWriter);
                }
            xmlWriter.writeEndElement();
        xmlWriter.writeEndElement();
    }
}
