package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.theme.ITheme;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class ThematicLayerBusinessMap implements IBusinessMap, IWritable
{
    /**
     * Typed as ITheme, yet write casts it to IWritable. The theme passed in must therefore also
     * implement IWritable, or write throws ClassCastException.
     */
    private final ITheme             m_theme;
    private final BusinessMapSupport  m_support;
    private final String              m_resourcePath;
    /**
     * Any int is accepted; there is no range check.
     */
    private final int                 m_searchWidth;
    private       String              m_tableRef;
    
    public ThematicLayerBusinessMap(final MapProperties mapProperties,
                                    final String resourcePath,
                                    final int searchWidth,
                                    final ITheme theme)
    {
        // Only a null theme is rejected here; whether it can be written is not checked until
        // write.
        Objects.requireNonNull(theme, "theme can not be null");
        ArgumentValidator.assertNotEmptyString(resourcePath, "resourcePath can not be null");
        
        m_resourcePath = resourcePath;
        m_support = new BusinessMapSupport(mapProperties);
        m_theme = theme;
        m_searchWidth = searchWidth;
    }
    
    public int getSearchWidth()
    {
        return m_searchWidth;
    }

    public String getResourcePath()
    {
        return m_resourcePath;
    }
    
    public ITheme getTheme()
    {
        return m_theme;
    }
    
    /**
     * @return The table reference.
     */
    public String getTableRef()
    {
        return m_tableRef;
    }
    
    /**
     * Sets the table reference.
     * 
     * @param tableRef
     *            The table reference to set.
     */
    public void setTableRef(String tableRef)
    {
        m_tableRef = tableRef;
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
        // Attributes go first, with searchWidth as decimal text such as "10". Then come the
        // support's elements, the theme's own XML through the IWritable cast, and finally the
        // table reference, which is null if setTableRef was never called.
        xmlWriter.writeStartElement("ThematicLayerBusinessMap", "http://schemas.vendor.example/mxp");
            xmlWriter.writeAttributeString("resourceID", m_resourcePath);
            xmlWriter.writeAttributeString("searchWidth", String.valueOf(m_searchWidth));
            
            m_support.write(xmlWriter);
            
            ((IWritable) m_theme).write(xmlWriter);
            CommonWriter.writeNamedTableRef(xmlWriter, m_tableRef);
        xmlWriter.writeEndElement();
    }
}
