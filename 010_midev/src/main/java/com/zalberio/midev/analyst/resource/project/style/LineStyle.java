/*
 * Describes how a line is drawn: a required pattern and a width fixed at construction, plus a
 * color set afterwards. It writes itself as a ThematicLineStyle element, which AreaStyle and
 * CompositeStyle nest inside their own elements.
 */
package com.zalberio.midev.analyst.resource.project.style;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.awt.Color;

public final class LineStyle implements IStyle, IWritable {
    private final String m_pattern;
    private final double m_width;
    private Color m_color;

    public LineStyle(final String pattern, final double width) {
        ArgumentValidator.assertNotEmptyString("pattern", pattern);
        m_pattern = pattern;
        m_width = width;
    }

    public Color getColor() {
        return m_color;
    }

    public void setColor(final Color color) {
        m_color = color;
    }

    public String getPattern() {
        return m_pattern;
    }

    public double getWidth() {
        return m_width;
    }

    @Override
    public void write(final IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("ThematicLineStyle", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("pattern", m_pattern);
        // The width goes through String.valueOf, so a width of 1.5 is written as "1.5" and a width
        // of 1 as "1.0".
        xmlWriter.writeAttributeString("width", String.valueOf(m_width));

        // The color attribute appears only after setColor has been given a non-null color.
        if (m_color != null) {
            final String color = ColorUtilities.toCss(m_color);
            xmlWriter.writeAttributeString("color", color);
        }

        xmlWriter.writeEndElement();
    }
}
