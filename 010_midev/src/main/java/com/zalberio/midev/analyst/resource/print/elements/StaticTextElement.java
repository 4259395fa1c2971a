/*
 * Represents a fixed piece of text, parsed by reading an optional font, border and background and
 * then the required text content.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public final class StaticTextElement extends AbstractTextElement {

    /**
     * Text is non-null after construction, so equals can call m_text.equals directly.
     */
    private final String m_text;

    public StaticTextElement(Position position, Size size, String text) {
        this(position, size, text, new Font());
    }

    public StaticTextElement(Position position, Size size, String text, Font font) {
        super(position, size, font);
        m_text = Objects.requireNonNull(text, "text");
    }

    public String getText() {
        return m_text;
    }

    /**
     * Has no name check, so the caller must have the reader on a StaticText element. Size is read
     * before Position, so a missing height is reported first.
     */
    public static StaticTextElement read(IXmlReader xmlReader) {
        final Size size = Size.read(xmlReader, "StaticText");
        final Position position = Position.read(xmlReader, "StaticText");

        final Optional<Font> font = Font.read(xmlReader);
        final Optional<Border> border = Border.read(xmlReader);
        final Optional<Background> background = Background.read(xmlReader);

        // The text is read only after font, border and background. A null or empty string throws,
        // so a StaticText with no content is rejected rather than printed blank.
        final String text = xmlReader.readElementString();
        if (StringUtils.isEmpty(text)) {
            throw new XmlReaderException("Missing value in 'StaticText' Element");
        }

        final StaticTextElement element = new StaticTextElement(
                position,
                size,
                text,
                font.orElse(new Font()));

        // Border and background can only be applied once the element exists; when either is
        // absent, its setter is simply not called.
        border.ifPresent(element::setBorder);
        background.ifPresent(element::setBackground);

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
        StaticTextElement that = (StaticTextElement) o;
        return m_text.equals(that.m_text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_text);
    }
}
