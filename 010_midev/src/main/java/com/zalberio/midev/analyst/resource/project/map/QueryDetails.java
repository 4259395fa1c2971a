/*
 * Holds the parameters of a query layer and writes them as a QueryDetails XML element. The query
 * regions and display color are fixed at construction, while conditions and an envelope are
 * optional and set afterwards. write emits the optional parts only when present and always emits
 * the region list and the color, in a fixed child order.
 */
package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.awt.Color;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;

public final class QueryDetails implements IWritable
{
    /**
     * Stored without a copy; construction requires it to pass the non-empty check.
     */
    private final List<String> m_queryRegions;
    private final Color        m_color;
    
    /**
     * Optional: null until setConditions is called, and it may be set back to null.
     */
    private List<Condition>    m_conditions;
    private Envelope           m_envelope;
    
    public QueryDetails(final List<String> queryRegions, final Color color)
    {
        ArgumentValidator.assertNotEmptyIterable("queryRegions", queryRegions);
        Objects.requireNonNull(color, "color can not be null");
        
        m_queryRegions = queryRegions;
        m_color = color;
    }

    /**
     * @return the conditions
     */
    public List<Condition> getConditions()
    {
        // Returns null rather than an empty list when no conditions were set, so callers must
        // check for null.
        if (m_conditions == null) return null;
        return Collections.unmodifiableList(m_conditions);
    }
    
    /**
     * @param conditions the conditions to set
     */
    public void setConditions(List<Condition> conditions)
    {
        // The list is kept by reference, so a later change to it by the caller changes what write
        // emits.
        m_conditions = conditions;
    }

    /**
     * @return the envelope
     */
    public Envelope getEnvelope()
    {
        return m_envelope;
    }
    
    /**
     * @param envelope the envelope to set
     */
    public void setEnvelope(Envelope envelope)
    {
        m_envelope = envelope;
    }

    /**
     * @return the queryRegions
     */
    public List<String> getQueryRegions()
    {
        return Collections.unmodifiableList(m_queryRegions);
    }

    /**
     * @return the color
     */
    public Color getColor()
    {
        return m_color;
    }
    
    @Override
    public void write(final IXmlWriter xmlWriter)
    {
        xmlWriter.writeStartElement("QueryDetails", "http://schemas.vendor.example/mxp");
            // CollectionUtils.isNotEmpty is false for both null and an empty list, so in either
            // case ConditionList is left out entirely rather than written empty.
            if (CollectionUtils.isNotEmpty(m_conditions))
            {                
                xmlWriter.writeStartElement("ConditionList", "http://schemas.vendor.example/mxp");
                    for (final Condition condition : m_conditions)
                    {
                        condition.write(xmlWriter);
                    }
                xmlWriter.writeEndElement();
            }
            // The envelope is written only when one has been set. With none, output goes straight
            // from the condition list, if any, to QueryRegionList.
            final Optional<Envelope> envelope = Optional.ofNullable(m_envelope);
            if (envelope.isPresent())
            {
                CommonWriter.writeEnvelope(m_envelope, xmlWriter);
            }
            // The region list is always written, and each string becomes one QueryRegion child.
            // For example, regions ["North", "South"] give two QueryRegion elements in that order.
            xmlWriter.writeStartElement("QueryRegionList", "http://schemas.vendor.example/mxp");
                for (final String queryRegion : m_queryRegions) 
                {
                    xmlWriter.writeElementString("QueryRegion", "http://schemas.vendor.example/mxp", queryRegion);
                }
            xmlWriter.writeEndElement();
            // The color is turned into text by ColorUtilities.toCss and written last, after the
            // region list.
            final String color = ColorUtilities.toCss(m_color);
            xmlWriter.writeElementString("Color", "http://schemas.vendor.example/mxp", color);
        xmlWriter.writeEndElement();
    }
}
