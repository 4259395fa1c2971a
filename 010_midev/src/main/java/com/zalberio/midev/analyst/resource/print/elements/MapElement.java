package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.Objects;
import java.util.Optional;

/**
 * Class that defines the map element in the print layout.
 */
public final class MapElement extends AbstractPrintElement {

    private final Size m_size;

    private Border m_border;

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param size The size of the element.
     */
    public MapElement(Position position, Size size)
    {
        super(position);
        m_size = Objects.requireNonNull(size, "size");
        // A default border with style NONE applies until read overrides it.
        m_border = new Border();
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
     * Parses the prolog of the 'MapFrame' element and creates a new {@link MapElement} with the parsed data,
     * then skips the current subtree.
     *
     * @param xmlReader The reader.
     * @return The element.
     */
    public static MapElement read(IXmlReader xmlReader) {
        // Unlike DateText and LegendFrame, a missing MapFrame is an error, not an empty result.
        if (!xmlReader.isStartElement("MapFrame", "http://www.zalberio.com/mxp")) {
            throw new XmlReaderException("Missing 'MapFrame' element in 'PrintTemplate' element");
        }

        // Size and position must be read from the MapFrame attributes before skip() moves past
        // them.
        final Size mapSize = Size.read(xmlReader, "MapFrame");
        Position mapPosition = Position.read(xmlReader, "MapFrame");

        MapElement mapElement = new MapElement(mapPosition, mapSize);
        // An absent border keeps style NONE. A non-NONE borderStyle without width or color throws
        // PersistenceException.
        Optional<Border> mapBorder = Border.read(xmlReader);
        mapBorder.ifPresent(mapElement::setBorder);

        // Skips the rest of the MapFrame subtree only after all attributes have been read.
        xmlReader.skip();
        return mapElement;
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
        MapElement that = (MapElement) o;
        return m_size.equals(that.m_size) && Objects.equals(m_border, that.m_border);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), m_size, m_border);
    }
}
