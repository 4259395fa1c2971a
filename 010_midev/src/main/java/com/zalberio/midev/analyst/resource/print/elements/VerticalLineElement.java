/*
 * Represents a vertical line of a given height at a position, parsed from height, top and left
 * attributes plus an optional border.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public final class VerticalLineElement extends AbstractPrintElement {

    private final float m_height;
    /**
     * Starts as a default Border, and the setter rejects null, so getBorder never returns null.
     */
    private Border m_border;

    public VerticalLineElement(Position position, float height) {
        super(position);
        m_height = height;
        m_border = new Border();
    }

    public float getHeight() {
        return m_height;
    }

    public Border getBorder() {
        return m_border;
    }

    public void setBorder(Border border) {
        m_border = Objects.requireNonNull(border, "border");
    }

    /**
     * Has no element-name check, so the caller must have the reader on the line element; error
     * messages call it 'VLine'.
     */
    public static VerticalLineElement read(IXmlReader xmlReader) {
        // Height is a bare attribute, not a Size, and is checked before Position, so when both
        // height and top are missing the error reports height.
        final String height = xmlReader.getAttribute("height");
        if (StringUtils.isEmpty(height)) {
            throw new XmlReaderException("Missing 'height' in 'VLine' element");
        }
        final Position position = Position.read(xmlReader, "VLine");
        final VerticalLineElement element =
                new VerticalLineElement(position, XmlConvert.parseFloat(height));

        // If no border is read, the default from the constructor stays.
        final Optional<Border> border = Border.read(xmlReader);
        border.ifPresent(element::setBorder);

        xmlReader.skip();

        return element;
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
        VerticalLineElement that = (VerticalLineElement) o;
        // Float.compare makes NaN heights equal and 0.0f unequal to -0.0f, consistent with the
        // boxed value used in hashCode.
        return Float.compare(that.m_height, m_height) == 0
                && Objects.equals(m_border, that.m_border);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_height, m_border);
    }
}
