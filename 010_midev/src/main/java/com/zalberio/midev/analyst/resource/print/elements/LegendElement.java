package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Class that defines the legend element in the print layout.
 */
public final class LegendElement extends AbstractPrintElement {

    private final Size m_size;

    /**
     * Only a font family is kept here, not a full Font; it defaults to ARIAL.
     */
    private FontFamilyType m_fontFamily;

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param size The size of the element.
     */
    public LegendElement(Position position, Size size)
    {
        super(position);
        m_size = Objects.requireNonNull(size, "size");
        m_fontFamily = FontFamilyType.ARIAL;
    }

    /**
     * Returns the size of the element.
     *
     * @return The size.
     */
    public Size getSize()
    {
        return m_size;
    }

    /**
     * Returns the family of the font.
     *
     * @return The family of the font.
     */
    public FontFamilyType getFontFamily()
    {
        return m_fontFamily;
    }

    /**
     * Sets the family of the font.
     *
     * @param fontFamily The family of the font.
     */
    public void setFontFamily(FontFamilyType fontFamily)
    {
        m_fontFamily = Objects.requireNonNull(fontFamily, "fontFamily");
    }

    /**
     * Parses the prolog of the 'LegendFrame' element and creates a new {@link LegendElement} with the parsed data,
     * then skips the current subtree.
     *
     * @param xmlReader The reader.
     * @return The element.
     */
    public static Optional<LegendElement> read(IXmlReader xmlReader) {
        // Returns empty when the reader is not on a LegendFrame start element in the mxp
        // namespace.
        if (!xmlReader.isStartElement("LegendFrame", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }
        // All attributes must be read before skip() moves past the LegendFrame start element.
        Size size = Size.read(xmlReader, "LegendFrame");
        Position position = Position.read(xmlReader, "LegendFrame");

        LegendElement element = new LegendElement(position, size);

        // fontFamily is the only font attribute read for a legend. The match is case-insensitive,
        // and an unknown value throws IllegalArgumentException.
        String fontFamily = xmlReader.getAttribute("fontFamily");
        if (StringUtils.isNotEmpty(fontFamily)) {
            element.setFontFamily(FontFamilyType.fromValue(fontFamily));
        }

        // Skips the rest of the LegendFrame subtree, including any children.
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
        LegendElement that = (LegendElement) o;
        return m_size.equals(that.m_size) && m_fontFamily == that.m_fontFamily;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_size, m_fontFamily);
    }
}
