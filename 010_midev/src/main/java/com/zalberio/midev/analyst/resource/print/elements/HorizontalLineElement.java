package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Class that defines the horizontal line in the print layout.
 */
public final class HorizontalLineElement extends AbstractPrintElement {

    /**
     * Required and primitive; the line has no Size, only this width.
     */
    private final float m_width;

    private Border m_border;

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param width The width of the line.
     */
    public HorizontalLineElement(Position position, float width)
    {
        super(position);
        m_width = width;
        // A default border with style NONE applies until read overrides it.
        m_border = new Border();
    }

    /**
     * Returns the width of the line.
     *
     * @return The width.
     */
    public float getWidth() {
        return m_width;
    }

    /**
     * Returns the border of the element.
     *
     * @return The border.
     */
    public Border getBorder()
    {
        return m_border;
    }

    /**
     * Sets the border of the element.
     *
     * @param border The border.
     */
    public void setBorder(Border border)
    {
        m_border = Objects.requireNonNull(border, "border");
    }

    /**
     * Parses the prolog of the 'HLine' element and creates a new {@link HorizontalLineElement} with the parsed data,
     * then skips the current subtree.
     *
     * @param xmlReader The reader.
     * @return The element.
     */
    public static HorizontalLineElement read(IXmlReader xmlReader) {
        String width = xmlReader.getAttribute("width");
        // width is mandatory and is checked before any other attribute is parsed.
        if (StringUtils.isEmpty(width)) {
            throw new XmlReaderException("Missing 'width' in 'HLine' element");
        }
        Position position = Position.read(xmlReader, "HLine");

        HorizontalLineElement element = new HorizontalLineElement(position, XmlConvert.parseFloat(width));
        // Only a border is read; a line has no font or background. A non-NONE borderStyle without
        // width or color throws PersistenceException.
        Optional<Border> border = Border.read(xmlReader);
        border.ifPresent(element::setBorder);

        // Skips the HLine subtree only after all attributes have been read.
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
        HorizontalLineElement that = (HorizontalLineElement) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the boxed Float that Objects.hash uses.
        return Float.compare(that.m_width, m_width) == 0 && Objects.equals(m_border, that.m_border);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_width, m_border);
    }
}
