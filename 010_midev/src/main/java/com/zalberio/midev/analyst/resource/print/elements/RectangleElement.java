/*
 * Represents a rectangle with a required size plus a border and background. The border and
 * background start as defaults and can be replaced; read fills all three from an XML reader.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;

import java.util.Objects;
import java.util.Optional;

public final class RectangleElement extends AbstractPrintElement {

    private final Size m_size;
    /**
     * Border and background are never null, because the constructor sets defaults and the setters
     * reject null, so getters can be used without checks.
     */
    private Border m_border;
    private Background m_background;

    public RectangleElement(Position position, Size size) {
        super(position);
        m_size = Objects.requireNonNull(size, "size");
        m_border = new Border();
        m_background = new Background();
    }

    public Size getSize() {
        return m_size;
    }

    public Border getBorder() {
        return m_border;
    }

    public void setBorder(Border border) {
        m_border = Objects.requireNonNull(border, "border");
    }

    public Background getBackground() {
        return m_background;
    }

    public void setBackground(Background background) {
        m_background = Objects.requireNonNull(background, "background");
    }

    /**
     * Has no element-name check, so the caller must already have the reader on a Rectangle start
     * tag. Size is read before Position, so a missing height is reported before a missing top.
     */
    public static RectangleElement read(IXmlReader xmlReader) {
        final Size size = Size.read(xmlReader, "Rectangle");
        final Position position = Position.read(xmlReader, "Rectangle");
        final RectangleElement element = new RectangleElement(position, size);

        // An absent border or background keeps the constructor's default instance rather than
        // becoming null; border is read before background.
        final Optional<Border> border = Border.read(xmlReader);
        border.ifPresent(element::setBorder);

        final Optional<Background> background = Background.read(xmlReader);
        background.ifPresent(element::setBackground);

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
        RectangleElement that = (RectangleElement) o;
        return m_size.equals(that.m_size)
                && Objects.equals(m_border, that.m_border)
                && Objects.equals(m_background, that.m_background);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_size, m_border, m_background);
    }
}
