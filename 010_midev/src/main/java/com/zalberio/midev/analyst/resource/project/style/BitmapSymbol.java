/*
 * Describes a symbol drawn from an image at a uri with a size, checked once in the constructor and
 * written as an empty Bitmap element that carries both as attributes.
 */
package com.zalberio.midev.analyst.resource.project.style;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

public final class BitmapSymbol implements ISymbol, IWritable {
    private final String m_uri;
    private final double m_size;

    public BitmapSymbol(String uri, double size) {
        ArgumentValidator.assertNotEmpty("uri", new Object[]{uri});
        ArgumentValidator.assertNotOutOfRangeStrictMinimum("size", size, 0D);
        m_uri = uri;
        m_size = size;
    }

    public String getUri() {
        return m_uri;
    }

    public double getSize() {
        return m_size;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("Bitmap", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("uri", m_uri);
        // The size goes through String.valueOf, so a size of 2 appears as "2.0", with no locale
        // formatting applied.
        xmlWriter.writeAttributeString("size", String.valueOf(m_size));
        xmlWriter.writeEndElement();
    }
}
