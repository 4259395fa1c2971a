/*
 * Parses a NamedPrintTemplate XML element into a PrintTemplate by moving the IXmlReader forward
 * through its tags in a fixed order. read opens the outer elements, reads the page properties and
 * the map template, then asks each private list reader in turn for an optional list and hands any
 * list it finds to the template's package-private setters. Each list reader returns empty without
 * consuming anything when its list element is not next; otherwise it reads one or more items until
 * the next sibling differs. Lists left unset stay null in the template, and its getters later
 * supply empty lists for them.
 */
package com.zalberio.midev.analyst.resource.print;

import com.zalberio.midev.analyst.resource.print.elements.GraphicElement;
import com.zalberio.midev.analyst.resource.print.elements.HorizontalLineElement;
import com.zalberio.midev.analyst.resource.print.elements.RectangleElement;
import com.zalberio.midev.analyst.resource.print.elements.StaticTextElement;
import com.zalberio.midev.analyst.resource.print.elements.VerticalLineElement;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Reads a {@link IPrintTemplate}.
 *
 */
public final class PrintTemplateReader {

    /**
     * Private constructor.
     * @throws AssertionError if this constructor is called.
     */
    private PrintTemplateReader() {
        throw new AssertionError("No PrintTemplateReader instances for you!");
    }

    /**
     * Reads a print template.
     * @param xmlReader the reader.
     * @return the print template, never null.
     */
    public static IPrintTemplate read(IXmlReader xmlReader) {
        // Consumes the outer element so the reader sits at its first child, which must be the
        // PrintTemplate start tag checked next.
        xmlReader.readStartElement("NamedPrintTemplate", "http://www.zalberio.com/mxp");

        if (!xmlReader.isStartElement("PrintTemplate", "http://www.zalberio.com/mxp")) {
            throw new XmlReaderException("Missing 'PrintTemplate' element in 'NamedPrintTemplate' " +
                    "element");
        }

        // PageProperties.read runs while the reader still sits on the PrintTemplate start tag,
        // before readStartElement below consumes it, so it can look at that element; moving it
        // after that call would change what it sees.
        final Optional<PageProperties> pageProperties = PageProperties.read(xmlReader);

        xmlReader.readStartElement("PrintTemplate");

        final MapTemplate mapTemplate = MapTemplate.read(xmlReader);
        // The builder is used only for its map-template constructor, and build returns that same
        // instance, so the setters below change the template that is returned.
        final PrintTemplate printTemplate = new PrintTemplate.Builder(mapTemplate).build();

        // When no page properties were read, the default PageProperties created by the
        // PrintTemplate constructor stays in place.
        pageProperties.ifPresent(printTemplate::setPageProperties);

        // The five lists are probed in this fixed order: static texts, vertical lines, horizontal
        // lines, graphics, rectangles. Each may be absent, but a list placed after one probed
        // later is not read by these calls; for example, a VLineList that follows an HLineList is
        // left for the end-tag reads.
        final Optional<List<StaticTextElement>> staticTextElements = readStaticTexts(xmlReader);
        // An absent list leaves the field null, and getStaticTextElements replaces it with an
        // empty list on first access.
        staticTextElements.ifPresent(printTemplate::setStaticTextElements);

        final Optional<List<VerticalLineElement>> verticalLineElements = readVLines(xmlReader);
        verticalLineElements.ifPresent(printTemplate::setVerticalLineElements);

        final Optional<List<HorizontalLineElement>> horizontalLineElements = readHLines(xmlReader);
        horizontalLineElements.ifPresent(printTemplate::setHorizontalLineElements);

        final Optional<List<GraphicElement>> graphicElements = readGraphics(xmlReader);
        graphicElements.ifPresent(printTemplate::setGraphicElements);

        final Optional<List<RectangleElement>> rectangleElements = readRectangles(xmlReader);
        rectangleElements.ifPresent(printTemplate::setRectangleElements);

        // This reads the PrintTemplate end tag and then the NamedPrintTemplate end tag.
        xmlReader.readEndElement(); // PrintTemplate
        xmlReader.readEndElement(); // NamedPrintTemplate

        return printTemplate;
    }

    /**
     * Reads the HLineList element.
     * @param xmlReader the reader.
     * @return the horizontal line elements if present, never null.
     */
    private static Optional<List<HorizontalLineElement>> readHLines(IXmlReader xmlReader) {
        // Only the list element is matched with the namespace; its HLine children below are
        // checked by local name alone.
        if (!xmlReader.isStartElement("HLineList", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        xmlReader.readStartElement("HLineList"); // HLineList
        final List<HorizontalLineElement> printElements = new ArrayList<>();

        // An HLineList with no HLine child is rejected, so a returned list always holds at least
        // one element.
        if (!xmlReader.isStartElement("HLine")) {
            throw new XmlReaderException("Missing 'HLine' in 'HLineList' element");
        }

        // A do-while fits because the check above guarantees one item; for example, three HLine
        // children run the body three times and stop when the next tag is not an HLine start,
        // giving a list of size three.
        do {
            final HorizontalLineElement element = HorizontalLineElement.read(xmlReader);
            printElements.add(element);
        } while (xmlReader.isStartElement("HLine"));

        xmlReader.readEndElement(); // HLineList
        return Optional.of(printElements);
    }

    /**
     * Reads the VLineList element.
     * @param xmlReader the reader.
     * @return the vertical line elements if present, never null.
     */
    private static Optional<List<VerticalLineElement>> readVLines(IXmlReader xmlReader) {
        // Same pattern as readHLines: an empty Optional without reading anything when the list is
        // not next, otherwise at least one VLine.
        if (!xmlReader.isStartElement("VLineList", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        xmlReader.readStartElement("VLineList"); // VLineList

        final List<VerticalLineElement> verticalLineElements = new ArrayList<>();

        if (!xmlReader.isStartElement("VLine")) {
            throw new XmlReaderException("Missing 'VLine' in 'VLineList' element");
        }

        do {
            final VerticalLineElement element = VerticalLineElement.read(xmlReader);
            verticalLineElements.add(element);
        } while (xmlReader.isStartElement("VLine"));

        xmlReader.readEndElement(); // VLineList

        return Optional.of(verticalLineElements);
    }

    /**
     * Reads the RectangleList element.
     * @param xmlReader the reader.
     * @return the rectangle elements if present, never null.
     */
    private static Optional<List<RectangleElement>> readRectangles(IXmlReader xmlReader) {
        if (!xmlReader.isStartElement("RectangleList", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        xmlReader.readStartElement("RectangleList");

        // The child check comes before the list is allocated, so a document that fails here
        // allocates nothing.
        if (!xmlReader.isStartElement("Rectangle")) {
            throw new XmlReaderException("Missing 'Rectangle' in 'RectangleList' element");
        }

        final List<RectangleElement> printElements = new ArrayList<>();

        do {
            final RectangleElement element = RectangleElement.read(xmlReader);
            printElements.add(element);
        } while (xmlReader.isStartElement("Rectangle"));

        xmlReader.readEndElement(); // RectangleList

        return Optional.of(printElements);
    }

    /**
     * Reads the GraphicList element.
     * @param xmlReader the reader.
     * @return the graphic elements if present, never null.
     */
    private static Optional<List<GraphicElement>> readGraphics(IXmlReader xmlReader) {
        // Graphics are probed after both line lists and before rectangles, so a GraphicList must
        // sit in that position.
        if (!xmlReader.isStartElement("GraphicList", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        xmlReader.readStartElement("GraphicList");

        if (!xmlReader.isStartElement("Graphic")) {
            throw new XmlReaderException("Missing 'Graphic' in 'GraphicList' element");
        }

        final List<GraphicElement> elements = new ArrayList<>();

        do {
            final GraphicElement printElement = GraphicElement.read(xmlReader);
            elements.add(printElement);
        } while (xmlReader.isStartElement("Graphic"));

        xmlReader.readEndElement(); // GraphicList

        return Optional.of(elements);
    }

    /**
     * Reads the StaticTextList element.
     * @param xmlReader the reader.
     * @return the static text elements if present, never null.
     */
    private static Optional<List<StaticTextElement>> readStaticTexts(IXmlReader xmlReader) {
        // Called first among the lists, right after the map template, so a StaticTextList must
        // come before every other list element.
        if (!xmlReader.isStartElement("StaticTextList", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        xmlReader.readStartElement("StaticTextList");

        if (!xmlReader.isStartElement("StaticText")) {
            throw new XmlReaderException("Missing 'StaticText' in 'StaticTextList' element");
        }

        final List<StaticTextElement> elements = new ArrayList<>();

        do {
            final StaticTextElement element = StaticTextElement.read(xmlReader);
            elements.add(element);
        } while (xmlReader.isStartElement("StaticText"));

        xmlReader.readEndElement(); // StaticTextList

        return Optional.of(elements);
    }
}
