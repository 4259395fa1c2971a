/*
 * Holds the border line style and the fill that together style an area, and writes them as one
 * ThematicAreaStyle element. Both parts are required and fixed at construction.
 */
package com.zalberio.midev.analyst.resource.project.style;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class AreaStyle implements IStyle, IWritable {
    private final LineStyle m_lineStyle;
    private final Interior m_interior;

    public AreaStyle(LineStyle lineStyle, Interior interior) {
        // Both checks run before any field is assigned, so a null part throws NullPointerException
        // with the given message and no partly built style is created.
        Objects.requireNonNull(lineStyle, "lineStyle can not be null");
        Objects.requireNonNull(interior, "interior can not be null");
        m_lineStyle = lineStyle;
        m_interior = interior;
    }

    public LineStyle getLineStyle() {
        return m_lineStyle;
    }

    public Interior getInterior() {
        return m_interior;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("ThematicAreaStyle", "http://www.zalberio.com/mxp");
        // The line style is written before the interior, so both child elements nest inside
        // ThematicAreaStyle in that order.
        m_lineStyle.write(xmlWriter);
        m_interior.write(xmlWriter);
        xmlWriter.writeEndElement();
    }
}
