/*
 * Holds a query layer business map made of a resource path, a search width and a QueryDetails
 * object, with shared map settings kept in a BusinessMapSupport. A table reference may be set
 * after construction. write nests the support's output, the query details and the named table
 * reference inside one QueryLayerBusinessMap element, so the query details supply most of the
 * element's content.
 */
package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class QueryLayerBusinessMap implements IBusinessMap, IWritable
{
    private final QueryDetails      m_queryDetails;
    private final BusinessMapSupport m_support;
    private final String             m_resourcePath;
    /**
     * Not range-checked: any int, including zero or a negative value, is accepted and written as
     * is.
     */
    private final int                m_searchWidth;
    /**
     * The only non-final field; null until setTableRef is called.
     */
    private       String             m_tableRef;
    
    
    public QueryLayerBusinessMap(final MapProperties mapProperties,
                                 final String resourcePath,
                                 final int searchWidth, 
                                 final QueryDetails queryDetails)
    {
        // queryDetails must be non-null, and resourcePath passes through
        // ArgumentValidator.assertNotEmptyString. mapProperties is not checked here.
        Objects.requireNonNull(queryDetails, "queryDetails can not be null");
        ArgumentValidator.assertNotEmptyString(resourcePath, "resourcePath can not be null");
        
        m_resourcePath = resourcePath;
        m_support = new BusinessMapSupport(mapProperties);
        m_queryDetails = queryDetails;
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
    
    /**
     * @return The query details.
     */
    public QueryDetails getQueryDetails()
    {
        return m_queryDetails;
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
    public void write(IXmlWriter xmlWriter)
    {
        // searchWidth is turned into decimal text, so 25 gives searchWidth="25". Both attributes
        // precede the child elements.
        xmlWriter.writeStartElement("QueryLayerBusinessMap", "http://schemas.vendor.example/mxp");
            xmlWriter.writeAttributeString("resourceID", m_resourcePath);
            xmlWriter.writeAttributeString("searchWidth", String.valueOf(m_searchWidth));
            
            m_support.write(xmlWriter);
            
            // Children follow a fixed order: support elements, then QueryDetails, then the table
            // reference.
            m_queryDetails.write(xmlWriter);
            // m_tableRef is passed even when setTableRef was never called, in which case
            // CommonWriter.writeNamedTableRef receives null.
            CommonWriter.writeNamedTableRef(xmlWriter, m_tableRef);
        xmlWriter.writeEndElement();
    }
}
