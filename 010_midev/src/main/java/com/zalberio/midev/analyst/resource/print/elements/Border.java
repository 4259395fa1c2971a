package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.mapping.mws.PersistenceException;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;

import java.awt.Color;
import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Element border.
 */
public final class Border implements Serializable {

    private BorderStyleType m_style;

    /**
     * Boxed so that null means "not given"; read rejects a null width for any style other than
     * NONE.
     */
    private Float m_width;

    private Color m_color;

    /**
     * Constructor.
     * <p>
     * Set defaults:
     * - m_style: NONE
     */
    public Border() {
        m_style = BorderStyleType.NONE;
    }

    /**
     * Returns the border style type.
     *
     * @return The style type.
     */
    public BorderStyleType getStyle() {
        return m_style;
    }

    /**
     * Sets the border style type
     *
     * @param style The style type.
     */
    public void setStyle(BorderStyleType style) {
        m_style = Objects.requireNonNull(style, "style");
    }

    /**
     * Returns the border width.
     *
     * @return The width.
     */
    public Float getWidth() {
        return m_width;
    }

    /**
     * Sets the border width.
     *
     * @param width The width.
     */
    public void setWidth(Float width) {
        // Accepts null, unlike setStyle.
        m_width = width;
    }

    /**
     * Returns the border color.
     *
     * @return The color.
     */
    public Color getColor() {
        return m_color;
    }

    /**
     * Sets the border color.
     *
     * @param color The color.
     */
    public void setColor(Color color) {
        // Accepts null; read checks for it only when the style is not NONE.
        this.m_color = color;
    }

    /**
     * Reads the border properties from the {@link IXmlReader}.
     *
     * @param xmlReader The reader.
     * @return The border if the data was present.
     */
    public static Optional<Border> read(IXmlReader xmlReader) {
        // Any one of the three attributes creates a Border, and the defaults fill the rest. With
        // only borderColor, for example, you get style NONE and a null width.
        Border borderObj = null;

        String border = xmlReader.getAttribute("borderStyle");
        if (StringUtils.isNotEmpty(border)) {
            borderObj = new Border();
            // An unrecognised style throws IllegalArgumentException from fromValue.
            borderObj.setStyle(BorderStyleType.fromValue(border));
        }

        String borderWidth = xmlReader.getAttribute("borderWidth");
        if (StringUtils.isNotEmpty(borderWidth)) {
            if (borderObj == null) {
                borderObj = new Border();
            }
            borderObj.setWidth(XmlConvert.parseFloat(borderWidth));
        }

        String borderColor = xmlReader.getAttribute("borderColor");
        if (StringUtils.isNotEmpty(borderColor)) {
            if (borderObj == null) {
                borderObj = new Border();
            }
            borderObj.setColor(ColorUtilities.createColor(borderColor));
        }

        // Validation runs after all three attributes are read. A non-NONE style needs both width
        // and color, and width is checked first, so if both are missing the error reports
        // borderWidth.
        if (Objects.nonNull(borderObj) && borderObj.getStyle() != BorderStyleType.NONE) {
            if (Objects.isNull(borderObj.getWidth())) {
                throw new PersistenceException("Missing borderWidth");
            }
            if (Objects.isNull(borderObj.getColor())) {
                throw new PersistenceException("Missing borderColor");
            }
        }
        return Optional.ofNullable(borderObj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Border border = (Border) o;
        return m_style == border.m_style && Objects.equals(m_width, border.m_width) && Objects.equals(m_color, border.m_color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_style, m_width, m_color);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Border{");
        sb.append("m_style=").append(m_style);
        sb.append(", m_width=").append(m_width);
        sb.append(", m_color=").append(m_color);
        sb.append('}');
        return sb.toString();
    }

}
