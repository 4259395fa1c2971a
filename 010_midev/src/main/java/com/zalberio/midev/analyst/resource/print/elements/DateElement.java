package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Class that defines text elements containing dates.
 */
public final class DateElement extends AbstractTextElement {

    private DateFormatType m_format;

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param size The size of the element.
     */
    public DateElement(Position position, Size size)
    {
        this(position, size, new Font());
    }

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param size The size of the element.
     * @param font The font of the element.
     */
    public DateElement(Position position, Size size, Font font)
    {
        super(position, size, font);
        // This default applies until a dateFormat attribute overrides it.
        m_format = DateFormatType.DDMMYY;
    }

    /**
     * Returns the date format.
     *
     * @return The date format.
     */
    public DateFormatType getFormat()
    {
        return m_format;
    }

    /**
     * Sets the date format.
     *
     * @param format The date format.
     */
    public void setFormat(DateFormatType format)
    {
        m_format = Objects.requireNonNull(format, "format");
    }

    /**
     * Creates an {@link DateElement} with the properties found in the {@link IXmlReader}.
     *
     * @param xmlReader The reader.
     * @return A date element if it was the current element, {@link Optional#empty}, otherwise.
     */
    public static Optional<DateElement> read(IXmlReader xmlReader) {
        // Returns empty when the reader is not on a DateText start element in the mxp namespace.
        if (!xmlReader.isStartElement("DateText", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }
        // Every attribute must be read while the reader is still on the DateText start element,
        // before skip() moves past it.
        Size size = Size.read(xmlReader, "DateText");
        Position position = Position.read(xmlReader, "DateText");

        Optional<Font> font = Font.read(xmlReader);

        // With no font attributes present, the default size-11 font is used.
        DateElement element = new DateElement(position, size, font.orElse(new Font()));

        String dateFormat = xmlReader.getAttribute("dateFormat");
        if (StringUtils.isNotEmpty(dateFormat)) {
            // Unlike the other enum attributes, this uses valueOf. The value must match a constant
            // name exactly and is case-sensitive, e.g. "DDMMYYYY". Anything else throws
            // IllegalArgumentException.
            element.setFormat(DateFormatType.valueOf(dateFormat));
        }

        // Border and background come from the same DateText attributes.
        read(xmlReader, element);
        // Skips the rest of the DateText subtree only after all attributes have been read.
        xmlReader.skip();
        return Optional.of(element);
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
        DateElement that = (DateElement) o;
        return m_format == that.m_format;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_format);
    }
}
