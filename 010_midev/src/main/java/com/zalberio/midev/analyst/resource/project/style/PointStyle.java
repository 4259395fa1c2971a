/*
 * Wraps a required FontSymbol and writes it as a ThematicPointStyle element containing a
 * FontSymbol element.
 */
package com.zalberio.midev.analyst.resource.project.style;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class PointStyle implements IStyle, IWritable {
    private final FontSymbol m_fontSymbol;

    public PointStyle(FontSymbol pointSymbol) {
        Objects.requireNonNull(pointSymbol, "pointSymbol can not be null");
        m_fontSymbol = pointSymbol;
    }

    public FontSymbol getPointSymbol() {
        return m_fontSymbol;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("ThematicPointStyle", "http://www.zalberio.com/mxp");

        // FontSymbol.write adds only attributes, so this method opens the FontSymbol element for
        // it and then closes both elements, inner first.
        xmlWriter.writeStartElement("FontSymbol", "http://www.zalberio.com/mxp");
        m_fontSymbol.write(xmlWriter);

        xmlWriter.writeEndElement();
        xmlWriter.writeEndElement();
    }
}
