package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import org.apache.commons.lang3.StringUtils;

/**
 * Class that defines an image element.
 */
public final class GraphicElement extends AbstractImageElement {

    /**
     * Constructor
     *
     * @param position The position of the element.
     * @param size The size of the element.
     * @param src The image URI.
     */
    public GraphicElement(Position position, Size size, String src)
    {
        super(position, size, src);
    }

    /**
     * Parses the 'Graphic' element with its 'Src' child and creates a new {@link GraphicElement} with the parsed data.
     *
     * @param xmlReader The reader.
     * @return The element.
     */
    public static GraphicElement read(IXmlReader xmlReader) {
        // Size and position must be read from the Graphic attributes before readStartElement moves
        // past the start tag.
        Size size = Size.read(xmlReader, "Graphic");
        Position position = Position.read(xmlReader, "Graphic");

        xmlReader.readStartElement("Graphic");
        String src = xmlReader.readElementString("Src", "http://www.zalberio.com/mxp");
        // An empty Src is rejected with XmlReaderException before the element is constructed.
        if (StringUtils.isEmpty(src)) {
            throw new XmlReaderException("Missing 'Src' in 'Graphic' Element");
        }
        xmlReader.readEndElement();

        return new GraphicElement(position, size, src);
    }
}
