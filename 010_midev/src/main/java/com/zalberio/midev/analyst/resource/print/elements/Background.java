package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.mapping.mws.PersistenceException;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.read.IXmlReader;

import java.awt.Color;
import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Element background.
 */
public final class Background implements Serializable {

    private BackgroundStyleType m_style;

    /**
     * May be null. A TRANSPARENT background needs no color.
     */
    private Color m_color;

    /**
     * Constructor.
     * <p>
     * Set defaults:
     * - m_style: TRANSPARENT
     */
    public Background() {
        m_style = BackgroundStyleType.TRANSPARENT;
    }

    /**
     * Returns the Background style type.
     *
     * @return The style type.
     */
    public BackgroundStyleType getStyle() {
        return m_style;
    }

    /**
     * Sets the Background style type
     *
     * @param style The style type.
     */
    public void setStyle(BackgroundStyleType style) {
        m_style = Objects.requireNonNull(style, "style");
    }


    /**
     * Returns the Background color.
     *
     * @return The color.
     */
    public Color getColor() {
        return m_color;
    }

    /**
     * Sets the Background color.
     *
     * @param color The color.
     */
    public void setColor(Color color) {
        // Accepts null, unlike setStyle.
        this.m_color = color;
    }

    /**
     * Reads the background properties from the {@link IXmlReader}.
     *
     * @param xmlReader The reader.
     * @return The background if the data was present.
     */
    public static Optional<Background> read(IXmlReader xmlReader) {
        // Returns empty only when both backgroundStyle and backgroundColor are missing or empty;
        // either one alone creates a Background. An unknown style makes fromValue throw
        // IllegalArgumentException.
        String backgroundStyle = xmlReader.getAttribute("backgroundStyle");
        Background background = null;
        if (StringUtils.isNotEmpty(backgroundStyle)) {
            background = new Background();
            background.setStyle(BackgroundStyleType.fromValue(backgroundStyle));
        }

        String color = xmlReader.getAttribute("backgroundColor");
        // A color without a style keeps the TRANSPARENT default but still carries the color.
        if (StringUtils.isNotEmpty(color)) {
            if (background == null) {
                background = new Background();
            }
            background.setColor(ColorUtilities.createColor(color));
        } else if (Objects.nonNull(background) && background.getStyle() != BackgroundStyleType.TRANSPARENT) {
            throw new PersistenceException("Missing backgroundColor");
        }
        return Optional.ofNullable(background);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Background that = (Background) o;
        return m_style == that.m_style && Objects.equals(m_color, that.m_color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_style, m_color);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Background{");
        sb.append("m_style=").append(m_style);
        sb.append(", m_color=").append(m_color);
        sb.append('}');
        return sb.toString();
    }

}
