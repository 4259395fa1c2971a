/*
 * Builds a NorthArrowElement from an mxp NorthArrow element: size and position come from its
 * attributes, and the image source comes from a required Src child.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public final class NorthArrowElement extends AbstractImageElement {

    public NorthArrowElement(Position position, Size size, String src) {
        super(position, size, src);
    }

    /**
     * Returns empty without consuming anything unless the reader is on a NorthArrow start tag in
     * the mxp namespace.
     */
    public static Optional<NorthArrowElement> read(IXmlReader xmlReader) {
        if (xmlReader.isStartElement("NorthArrow", "http://www.zalberio.com/mxp")) {
            Size arrowSize = Size.read(xmlReader, "NorthArrow");
            Position arrowPosition = Position.read(xmlReader, "NorthArrow");
            xmlReader.readStartElement("NorthArrow");
            final String src = xmlReader.readElementString("Src", "http://www.zalberio.com/mxp");
            // A null or empty Src throws here, before readEndElement, so no element is built.
            if (StringUtils.isEmpty(src)) {
                throw new XmlReaderException("Missing 'Src' in NorthArrow Element");
            }
            xmlReader.readEndElement();
            return Optional.of(new NorthArrowElement(arrowPosition, arrowSize, src));
        }
        return Optional.empty();
    }

}
