/*
 * Describes how an area is filled. It has a required pattern fixed at construction and an optional
 * fill color set later, written as an Interior element with a pattern attribute and, when set, a
 * fillColor attribute.
 */
package com.zalberio.midev.analyst.resource.project.style;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.awt.Color;

public final class Interior implements IWritable {
    private final String m_pattern;
    private Color m_fillColor;

    public Interior(String pattern) {
        ArgumentValidator.assertNotEmptyString("pattern", pattern);
        m_pattern = pattern;
    }

    public String getPattern() {
        return m_pattern;
    }

    public Color getFillColor() {
        return m_fillColor;
    }

    public void setFillColor(Color fillColor) {
        m_fillColor = fillColor;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("Interior", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("pattern", m_pattern);

        // With no fill color set, the element carries only the pattern attribute; setting null
        // again later drops fillColor from the output.
        if (m_fillColor != null) {
            final String color = ColorUtilities.toCss(m_fillColor);
            xmlWriter.writeAttributeString("fillColor", color);
        }

        xmlWriter.writeEndElement();
    }
}
