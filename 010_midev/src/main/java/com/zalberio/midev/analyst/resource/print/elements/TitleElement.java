/*
 * Parses an mxp Title element into a text element whose font size defaults to 20 when no font is
 * given.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.read.IXmlReader;

import java.util.Optional;

public final class TitleElement extends AbstractTextElement {

    /**
     * Serves both as the size of the fallback Font when none is read and as the default passed
     * into Font.read.
     */
    private final static short FONT_SIZE = (short) 20;

    public TitleElement(Position position, Size size) {
        this(position, size, new Font(FONT_SIZE));
    }

    public TitleElement(Position position, Size size, Font font) {
        super(position, size, font);
    }

    /**
     * Returns empty unless on a Title start tag. The font is fixed before the element goes to the
     * inherited two-argument read, and skip follows.
     */
    public static Optional<TitleElement> read(IXmlReader xmlReader) {
        if (xmlReader.isStartElement("Title", "http://www.zalberio.com/mxp")) {
            final Size arrowSize = Size.read(xmlReader, "Title");
            final Position arrowPosition = Position.read(xmlReader, "Title");

            final Optional<Font> font = Font.read(xmlReader, FONT_SIZE);

            final TitleElement element = new TitleElement(
                    arrowPosition,
                    arrowSize,
                    font.orElse(new Font(FONT_SIZE)));
            read(xmlReader, element);

            xmlReader.skip();

            return Optional.of(element);
        }
        return Optional.empty();
    }
}
