/*
 * Parses an mxp ScaleText element into a text element whose font defaults to new Font() when no
 * font is read.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;

import java.util.Optional;

public final class ScaleTextElement extends AbstractTextElement {

    public ScaleTextElement(Position position, Size size) {
        this(position, size, new Font());
    }

    public ScaleTextElement(Position position, Size size, Font font) {
        super(position, size, font);
    }

    /**
     * Returns empty unless on a ScaleText start tag. The font is settled before the element is
     * built and handed to the inherited two-argument read, and skip runs only after that.
     */
    public static Optional<ScaleTextElement> read(IXmlReader xmlReader) {
        if (xmlReader.isStartElement("ScaleText", "http://www.zalberio.com/mxp")) {
            final Size size = Size.read(xmlReader, "ScaleText");
            final Position position = Position.read(xmlReader, "ScaleText");

            final Optional<Font> font = Font.read(xmlReader);

            final ScaleTextElement element = new ScaleTextElement(position, size, font.orElse(new Font()));
            read(xmlReader, element);

            xmlReader.skip();

            return Optional.of(element);
        }
        return Optional.empty();
    }
}
