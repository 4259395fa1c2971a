/*
 * Collects an optional point, line and area style in one mutable holder and writes them as a
 * ThematicCompositeStyle element. Any part may be left unset or set back to null. write emits only
 * the parts present, always in point, line, area order, so a composite with none set yields an
 * empty element.
 */
package com.zalberio.midev.analyst.resource.project.style;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.write.IXmlWriter;

public final class CompositeStyle implements IStyle, IWritable {
    private PointStyle m_pointStyle;
    private LineStyle m_lineStyle;
    private AreaStyle m_areaStyle;

    public void setPointStyle(final PointStyle pointStyle) {
        m_pointStyle = pointStyle;
    }

    public void setLineStyle(final LineStyle lineStyle) {
        m_lineStyle = lineStyle;
    }

    public void setAreaStyle(final AreaStyle areaStyle) {
        m_areaStyle = areaStyle;
    }

    public PointStyle getPointStyle() {
        return m_pointStyle;
    }

    public LineStyle getLineStyle() {
        return m_lineStyle;
    }

    public AreaStyle getAreaStyle() {
        return m_areaStyle;
    }

    @Override
    public void write(final IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("ThematicCompositeStyle", "http://www.zalberio.com/mxp");

        // Each null check lets a caller set only the kinds it needs; for example, only a line
        // style gives a single ThematicLineStyle child.
        if (m_pointStyle != null)
            m_pointStyle.write(xmlWriter);

        if (m_lineStyle != null)
            m_lineStyle.write(xmlWriter);

        if (m_areaStyle != null)
            m_areaStyle.write(xmlWriter);

        xmlWriter.writeEndElement();
     }
}
