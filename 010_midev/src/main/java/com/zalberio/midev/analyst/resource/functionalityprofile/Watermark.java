package com.zalberio.midev.analyst.resource.functionalityprofile;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * It is a child of {@code FunctionalityProfile}. It contains properties for the watermark.<br>
 * <p>
 * Ex:
 * &lt;Watermark tileWidth="512" tileHeight="256" opacity="0.5" url="theme/images/watermark/PBLogo.png" external="false" enable="true" xmlns="http://www.zalberio.com/mxp"/&gt;
 * </p>
 */
public final class Watermark implements IWritable, Serializable {

    /**
     * The value of opacity
     */
    private double m_opacity = 0.5;

    /**
     * The width size of the watermark's tile.
     */
    private int m_tileWidth = 512;

    /**
     * The height size of the watermark's tile
     */
    private int m_tileHeight = 256;

    /**
     * If set to {@code true} then url is pointing to an external location.
     */
    private boolean m_external;

    /**
     * The url of the watermark image
     */
    private String m_url = "theme/images/watermark/PBLogo.png";

    /**
     * Indicate if the watermark is enabled.
     */
    private boolean m_enable = true;

    /**
     * Gets the opacity of the watermark.
     *
     * @return a value of watermark's opacity
     */
    public double getOpacity() {
        return m_opacity;
    }

    /**
     * Sets the opacity of the watermark
     *
     * @param opacity the watermark's opacity
     */
    public void setOpacity(final double opacity) {
        // No range is checked here. The value is stored and written exactly as given.
        m_opacity = opacity;
    }

    /**
     * Gets the "tileWidth", which represents the watermark's tile width.
     */
    public int getTileWidth() {
        return m_tileWidth;
    }

    /**
     * Sets the "tileWidth", which represents the watermark's tile width.
     *
     * @param tileWidth the width of the watermark's tile
     */
    public void setTileWidth(final int tileWidth) {
        m_tileWidth = tileWidth;
    }

    /**
     * Gets the "tileHeight", which represents the watermark's tile height.
     */
    public int getTileHeight() {
        return m_tileHeight;
    }

    /**
     * Sets the "tileHeight", which represents the watermark's tile height.
     *
     * @param tileHeight the length of the watermark's tile
     */
    public void setTileHeight(final int tileHeight) {
        m_tileHeight = tileHeight;
    }

    /**
     * Gets the "external", which represents the watermark's source location.
     */
    public boolean isExternal() {
        return m_external;
    }

    /**
     * Sets the "external", which represents the watermark's source location.
     *
     * @param external if set to true, then the url is pointing to an external location
     */
    public void setExternal(final boolean external) {
        m_external = external;
    }

    /**
     * Gets the image's url
     */
    public String getUrl() {
        return m_url;
    }

    /**
     * Sets url of the image
     *
     * @param url the image's url
     */
    public void setUrl(final String url) {
        m_url = Objects.requireNonNull(url);
    }


    /**
     * Indicates if the {@link Watermark} is enabled.
     */
    public boolean isEnabled() {
        return m_enable;
    }

    /**
     * Sets if the {@link Watermark} is enabled.
     */
    public void setEnabled(final boolean enable) {
        m_enable = enable;
    }

    @Override
    public void write(final IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("Watermark", "http://www.zalberio.com/mxp");

        // An empty url is left out of the element, so reading it back keeps the default url. A
        // null url cannot occur, because setUrl rejects null.
        if (StringUtils.isNotEmpty(m_url)) {
            xmlWriter.writeAttributeString("url", m_url);
        }

        xmlWriter.writeAttributeString("tileWidth", Integer.toString(m_tileWidth));
        xmlWriter.writeAttributeString("tileHeight", Integer.toString(m_tileHeight));
        // Double.toString writes the default as "0.5". Neither this line nor setOpacity checks a
        // range, so any double is written as is.
        xmlWriter.writeAttributeString("opacity", Double.toString(m_opacity));
        xmlWriter.writeAttributeString("external", String.valueOf(m_external));
        xmlWriter.writeAttributeString("enable", String.valueOf(m_enable));

        xmlWriter.writeEndElement();
    }

    /**
     * Read the object content as stored in the {@code FunctionalityProfile}.
     */
    public static Optional<Watermark> read(final IXmlReader xmlReader) {

        // Returns empty without consuming anything when the current element is not a Watermark, so
        // the caller can try another element.
        if (!xmlReader.isStartElement("Watermark", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        final Watermark obj = new Watermark();

        // Every attribute is optional. A missing one keeps its field default: 512, 256, 0.5,
        // enabled, not external. The order of these reads does not matter.
        xmlReader.readString("url").ifPresent(obj::setUrl);
        xmlReader.readBoolean("external").ifPresent(obj::setExternal);
        xmlReader.readBoolean("enable").ifPresent(obj::setEnabled);
        xmlReader.readInt("tileHeight").ifPresent(obj::setTileHeight);
        xmlReader.readInt("tileWidth").ifPresent(obj::setTileWidth);
        xmlReader.readDouble("opacity").ifPresent(obj::setOpacity);
        // Attributes are read before skipping, because they belong to the current start element
        // that skip moves past.
        xmlReader.skip();

        return Optional.of(obj);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Watermark watermark = (Watermark) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with how Objects.hash hashes the double. m_url is never null, so equals cannot throw
        // here.
        return Double.compare(watermark.m_opacity, m_opacity) == 0 &&
                m_tileWidth == watermark.m_tileWidth &&
                m_tileHeight == watermark.m_tileHeight &&
                m_external == watermark.m_external &&
                m_enable == watermark.m_enable &&
                m_url.equals(watermark.m_url);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, which keeps the equals and hashCode contract.
        return Objects.hash(m_opacity, m_tileWidth, m_tileHeight, m_external, m_url, m_enable);
    }

    @Override
    public String toString() {
        return "Watermark{" +
                "m_opacity=" + m_opacity +
                ", m_tileWidth=" + m_tileWidth +
                ", m_tileHeight=" + m_tileHeight +
                ", m_external=" + m_external +
                ", m_url='" + m_url + '\'' +
                ", m_enable=" + m_enable +
                '}';
    }
}
