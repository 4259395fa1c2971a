/*
 * Represents a scale bar with a fixed width, parsed from an mxp ScaleBar element together with an
 * optional font and border. Font and border take defaults when absent and can be replaced through
 * setters.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public final class ScaleBarElement extends AbstractPrintElement {

    private final float m_width;
    private Border m_border;
    private Font m_font;

    /**
     * Starts with a default Border and Font, so getters never return null before read or the
     * setters supply others.
     */
    public ScaleBarElement(Position position, float width) {
        super(position);
        m_width = width;
        m_border = new Border();
        m_font = new Font();
    }

    public float getWidth() {
        return m_width;
    }

    public Border getBorder() {
        return m_border;
    }

    public void setBorder(Border border) {
        m_border = Objects.requireNonNull(border, "border");
    }

    public Font getFont() {
        return m_font;
    }

    public void setFont(Font font) {
        m_font = Objects.requireNonNull(font, "font");
    }

    /**
     * Returns empty without reading unless the reader is on a ScaleBar start tag in the mxp
     * namespace.
     */
    public static Optional<ScaleBarElement> read(IXmlReader xmlReader) {
        if (xmlReader.isStartElement("ScaleBar",
                "http://www.zalberio.com/mxp")) {
            // Width is checked before Position, so an element missing both width and top reports
            // width. Width is a bare attribute here; Size.read would also demand a height.
            final String width = xmlReader.getAttribute("width");
            if (StringUtils.isEmpty(width)) {
                throw new XmlReaderException("Missing 'width' in 'ScaleBar' element");
            }
            final Position position = Position.read(xmlReader, "ScaleBar");

            final ScaleBarElement element =
                    new ScaleBarElement(position, XmlConvert.parseFloat(width));

            // Font.read is called before Border.read; an empty result from either leaves the
            // constructor's default in place.
            final Optional<Font> font = Font.read(xmlReader);
            font.ifPresent(element::setFont);

            final Optional<Border> border = Border.read(xmlReader);
            border.ifPresent(element::setBorder);

            xmlReader.skip();

            return Optional.of(element);
        }
        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ScaleBarElement that = (ScaleBarElement) o;
        // Width uses Float.compare, so NaN widths match and 0.0f differs from -0.0f, consistent
        // with the boxed value Objects.hash uses.
        return Float.compare(that.m_width, m_width) == 0
                && Objects.equals(m_border, that.m_border)
                && Objects.equals(m_font, that.m_font);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_width, m_border, m_font);
    }
}
