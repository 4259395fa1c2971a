package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;

import java.awt.Color;
import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Defines the font used in an element.
 */
public final class Font implements Serializable {

    /**
     * The size used by the no-argument constructor and by read(IXmlReader) when fontSize is
     * absent.
     */
    private static final short SIZE = 11;

    private FontStyleType m_style;

    private Color m_color;

    private FontFamilyType m_family;

    private TextAlignType m_align;

    /**
     * There is no setter, so the size is fixed once the Font is constructed.
     */
    private short m_size;

    /**
     * Constructor.
     * <p>
     * Default font size is {@value SIZE}.
     */
    public Font() {
        this(SIZE);
    }

    /**
     * Constructor.
     * <p>
     * Set defaults:
     * - m_style: NORMAL
     * - m_color: black
     * - m_family: ARIAL
     * - m_align: LEFT
     *
     * @param size The font size.
     */
    public Font(short size) {
        m_size = size;
        m_style = FontStyleType.NORMAL;
        m_color = Color.BLACK;
        m_family = FontFamilyType.ARIAL;
        m_align = TextAlignType.LEFT;
    }

    /**
     * Returns the font size.
     *
     * @return The size.
     */
    public short getSize() {
        return m_size;
    }

    /**
     * Returns the font family.
     *
     * @return The family.
     */
    public FontFamilyType getFamily() {
        return m_family;
    }

    /**
     * Sets the font family.
     *
     * @param family The family.
     */
    public void setFamily(FontFamilyType family) {
        m_family = Objects.requireNonNull(family, "family");
    }

    /**
     * Returns the text alignment.
     *
     * @return The alignment.
     */
    public TextAlignType getAlign() {
        return m_align;
    }

    /**
     * Sets the text alignment.
     *
     * @param align The alignment.
     */
    public void setAlign(TextAlignType align) {
        m_align = Objects.requireNonNull(align, "align");
    }

    /**
     * Returns the font style.
     *
     * @return The font style.
     */
    public FontStyleType getStyle() {
        return m_style;
    }

    /**
     * Sets the font style.
     *
     * @param style The style.
     */
    public void setStyle(FontStyleType style) {
        m_style = Objects.requireNonNull(style, "style");
    }

    /**
     * Returns the font color.
     *
     * @return The color.
     */
    public Color getColor() {
        return m_color;
    }

    /**
     * Sets the font color.
     *
     * @param color The color.
     */
    public void setColor(Color color) {
        // Rejects null, unlike the Border and Background colors.
        this.m_color = Objects.requireNonNull(color, "color");
    }

    /**
     * Reads the font properties from the {@link IXmlReader}.
     *
     * @param xmlReader The reader.
     * @return The font if the data was present.
     */
    public static Optional<Font> read(IXmlReader xmlReader) {
        // Uses the default size 11 as the fallback.
        return read(xmlReader, SIZE);
    }

    /**
     * Reads the font properties from the {@link IXmlReader}.
     *
     * @param xmlReader The reader.
     * @param size The font size used when no size is present.
     * @return The font if the data was present.
     */
    public static Optional<Font> read(IXmlReader xmlReader, short size) {
        // Returns empty only when all five attributes are missing or empty.
        Font font = null;
        // fontSize is read first so that the Font created here carries the parsed size.
        // read(reader, 9) with fontSize="14" gives size 14. With only a color attribute it gives
        // size 9.
        String fontSizeStr = xmlReader.getAttribute("fontSize");
        if (StringUtils.isNotEmpty(fontSizeStr)) {
            size = XmlConvert.parseShort(fontSizeStr);
            font = new Font(size);
        }

        String color = xmlReader.getAttribute("color");
        if (StringUtils.isNotEmpty(color)) {
            if (Objects.isNull(font)) {
                font = new Font(size);
            }
            font.setColor(ColorUtilities.createColor(color));
        }

        String textAlign = xmlReader.getAttribute("textAlign");
        if (StringUtils.isNotEmpty(textAlign)) {
            if (Objects.isNull(font)) {
                font = new Font(size);
            }
            // Unknown align, family or style values throw IllegalArgumentException from the
            // matching fromValue.
            font.setAlign(TextAlignType.fromValue(textAlign));
        }

        String fontFamily = xmlReader.getAttribute("fontFamily");
        if (StringUtils.isNotEmpty(fontFamily)) {
            if (Objects.isNull(font)) {
                font = new Font(size);
            }
            font.setFamily(FontFamilyType.fromValue(fontFamily));
        }

        String fontStyle = xmlReader.getAttribute("fontStyle");
        if (StringUtils.isNotEmpty(fontStyle)) {
            if (Objects.isNull(font)) {
                font = new Font(size);
            }
            font.setStyle(FontStyleType.fromValue(fontStyle));
        }

        return Optional.ofNullable(font);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Font font = (Font) o;
        // Color is the only field compared with Objects.equals; the others are primitives or
        // enums.
        return m_size == font.m_size &&
                m_style == font.m_style &&
                Objects.equals(m_color, font.m_color) &&
                m_family == font.m_family &&
                m_align == font.m_align;
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_style, m_color, m_family, m_align, m_size);
    }
}
