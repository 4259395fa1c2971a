package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.layer.BusinessFeatureLayer;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Collections;
import java.util.List;

public final class MapTilingBusinessMap implements IBusinessMap, IWritable
{
    /**
     * The caller's list itself, not a copy, so later changes the caller makes to it show up in the
     * getter and in write.
     */
    private final List<BusinessFeatureLayer> m_businessFeatureLayers;
    private final BusinessMapSupport         m_support;
    private final String                     m_resourcePath;
    private final String                     m_friendlyName;

    
    public MapTilingBusinessMap(final MapProperties mapProperties,
                                final String friendlyName,
                                final String resourcePath,
                                final List<BusinessFeatureLayer> businessMapLayers)
    {
        // All three checks run before any field is assigned. mapProperties is not checked here and
        // goes straight to BusinessMapSupport.
        ArgumentValidator.assertNotEmptyIterable("businessMapLayers", businessMapLayers);
        ArgumentValidator.assertNotEmptyString(friendlyName, "friendlyName can not be null");
        ArgumentValidator.assertNotEmptyString(resourcePath, "resourcePath can not be null");
        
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
        // The wrapper blocks changes through this getter but is a live view, so it still reflects
        // changes the constructor's caller makes to the same list.
        return Collections.unmodifiableList(m_businessFeatureLayers);
    }

    /**
     * @return The friendly name of this business map.
     */
    public String getFriendlyName()
    {
        return m_friendlyName;
    }

    /**
     * @return The resource path of this business map.
     */
    public String getResourcePath()
    {
        return m_resourcePath;
    }
    
    public void setCopyright(final String copyright)
    {
        m_support.setCopyright(copyright);
    }

    @Override
    public String getCopyright()
    {
        return m_support.getCopyright();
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
        // Attributes are written right after the start element and before any child, because
        // m_support and the layer list add child content. The output order is resourceID,
        // friendlyName, the support's elements, then BusinessMapLayerList.
        xmlWriter.writeStartElement("MapTilingBusinessMap", "http://schemas.vendor.example/mxp");
            xmlWriter.writeAttributeString("resourceID", m_resourcePath);
            xmlWriter.writeAttributeString("friendlyName", m_friendlyName);
            
            m_support.write(xmlWriter);
            
            xmlWriter.writeStartElement("BusinessMapLayerList", "http://schemas.vendor.example/mxp");
                // Each layer writes its own element inside BusinessMapLayerList, in list order.
                // The two end calls below close the list and then the root element.
                for (final BusinessFeatureLayer businessFeatureLayer : m_businessFeatureLayers)
                {
                    businessFeatureLayer.write(xmlWriter);
                }
            xmlWriter.writeEndElement();
        xmlWriter.writeEndElement();
    }
}
