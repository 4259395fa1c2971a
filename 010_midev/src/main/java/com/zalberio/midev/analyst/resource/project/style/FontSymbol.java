/*
 * Describes a font-based symbol by name, shape, size and border, plus a color set after
 * construction. Its write method emits only attributes and opens no element of its own. The caller
 * must start the enclosing element first and end it afterwards, as PointStyle and GraduatedTheme
 * do.
 */
package com.zalberio.midev.analyst.resource.project.style;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.awt.Color;

public final class FontSymbol implements ISymbol, IWritable {
    private final String m_name;
    private final String m_shape;
    private final double m_size;
    private final String m_border;
    /**
     * The color is the only mutable field; it stays null until setColor is called, and while it is
     * null no color attribute is written.
     */
    private Color m_color;

    public FontSymbol(final String name, final String shape, final double size, final String border) {
        ArgumentValidator.assertNotEmptyString("name", name);
        ArgumentValidator.assertNotEmptyString("shape", shape);
        ArgumentValidator.assertNotEmptyString("border", border);
        m_name = name;
        m_shape = shape;
        m_size = size;
        m_border = border;
    }

    public String getName() {
        return m_name;
    }

    public String getShape() {
        return m_shape;
    }

    public double getSize() {
        return m_size;
    }

    public Color getColor() {
        return m_color;
    }

    public void setColor(final Color color) {
        m_color = color;
    }

    public String getBorder() {
        return m_border;
    }

    @Override
    public void write(final IXmlWriter writer) {
        writer.writeAttributeString("name", m_name);
        writer.writeAttributeString("shape", m_shape);
        writer.writeAttributeString("size", String.valueOf(m_size));
        writer.writeAttributeString("border", m_border);

        if (m_color != null) {
            // The color becomes text through ColorUtilities.toCss before it is written as the
            // color attribute.
            final String color = ColorUtilities.toCss(m_color);
            writer.writeAttributeString("color", color);
        }
    }
}
