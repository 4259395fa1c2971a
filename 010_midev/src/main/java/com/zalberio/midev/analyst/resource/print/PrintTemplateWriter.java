/*
 * Serializes a print template into a namespaced XML document through an IXmlWriter. The public
 * write method opens a NamedPrintTemplate root and a PrintTemplate element, then writes the page
 * attributes, the map-template frames and the free-standing element lists, and closes both
 * elements. The private helpers either write a whole child element or add attributes to the
 * element that is currently open. Because attributes belong to a start tag, each attribute helper
 * runs right after its start element and before any child element or text content. No state is
 * kept between calls, and all output goes through the writer passed in.
 */
package com.zalberio.midev.analyst.resource.print;

import com.zalberio.midev.analyst.resource.print.elements.AbstractImageElement;
import com.zalberio.midev.analyst.resource.print.elements.AbstractTextElement;
import com.zalberio.midev.analyst.resource.print.elements.Background;
import com.zalberio.midev.analyst.resource.print.elements.BackgroundStyleType;
import com.zalberio.midev.analyst.resource.print.elements.Border;
import com.zalberio.midev.analyst.resource.print.elements.BorderStyleType;
import com.zalberio.midev.analyst.resource.print.elements.DateElement;
import com.zalberio.midev.analyst.resource.print.elements.Font;
import com.zalberio.midev.analyst.resource.print.elements.GraphicElement;
import com.zalberio.midev.analyst.resource.print.elements.HorizontalLineElement;
import com.zalberio.midev.analyst.resource.print.elements.LegendElement;
import com.zalberio.midev.analyst.resource.print.elements.MapElement;
import com.zalberio.midev.analyst.resource.print.elements.NorthArrowElement;
import com.zalberio.midev.analyst.resource.print.elements.Position;
import com.zalberio.midev.analyst.resource.print.elements.RectangleElement;
import com.zalberio.midev.analyst.resource.print.elements.ScaleBarElement;
import com.zalberio.midev.analyst.resource.print.elements.ScaleTextElement;
import com.zalberio.midev.analyst.resource.print.elements.Size;
import com.zalberio.midev.analyst.resource.print.elements.StaticTextElement;
import com.zalberio.midev.analyst.resource.print.elements.TitleElement;
import com.zalberio.midev.analyst.resource.print.elements.VerticalLineElement;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

/**
 * Static-only helper; the public entry point is write(IPrintTemplate, IXmlWriter) and everything
 * else is private, overloaded per element type.
 */
@SuppressWarnings({"checkstyle:FinalClass", "PMD.AtLeastOneConstructor"})
public final class PrintTemplateWriter {

    // Throwing here makes instantiation fail even when the constructor is reached through
    // reflection.
    private PrintTemplateWriter() {
        throw new AssertionError();
    }

    // The steps run in a fixed order: root start, version attribute, PrintTemplate start, page
    // attributes, map frames, element lists, then two end calls. The first end call closes
    // PrintTemplate and the second closes NamedPrintTemplate.
    public static void write(final IPrintTemplate resource, final IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("xmlns", "NamedPrintTemplate",
                "http://www.zalberio.com/mxp");
        // This lands on the root element because nothing else has been opened yet.
        xmlWriter.writeAttributeString("version", "MXP_NamedResource_1_5");
        xmlWriter.writeStartElement("PrintTemplate", "http://www.zalberio.com/mxp");
        // This must run before writeMapTemplate, since page attributes can only be added while the
        // PrintTemplate start tag is still open.
        writeAttributes(xmlWriter, resource);
        writeMapTemplate(xmlWriter, resource.getMapTemplate());
        writePrintElements(xmlWriter, resource);
        xmlWriter.writeEndElement();
        xmlWriter.writeEndElement();
    }

    // The MapFrame is written unconditionally. Title, legend, scale bar, scale text, north arrow
    // and date are each skipped when null. The output order is fixed as Map, Title, Legend,
    // ScaleBar, ScaleText, NorthArrow, Date, whatever order the template holds them in.
    private static void writeMapTemplate(final IXmlWriter xmlWriter, final MapTemplate template) {
        write(xmlWriter, template.getMapElement());
        final TitleElement title = template.getTitleElement();
        if (title != null) {
            write(xmlWriter, title);
        }
        final LegendElement legend = template.getLegendElement();
        if (legend != null) {
            write(xmlWriter, legend);
        }
        final ScaleBarElement scaleBar = template.getScaleBarElement();
        if (scaleBar != null) {
            write(xmlWriter, scaleBar);
        }
        final ScaleTextElement scaleText = template.getScaleTextElement();
        if (scaleText != null) {
            write(xmlWriter, scaleText);
        }
        final NorthArrowElement northArrow = template.getNorthArrowElement();
        if (northArrow != null) {
            write(xmlWriter, northArrow);
        }
        final DateElement date = template.getDateElement();
        if (date != null) {
            write(xmlWriter, date);
        }
    }

    // The lists are written in the order static text, vertical lines, horizontal lines, graphics,
    // rectangles. Each list writer emits nothing when its list is null or empty.
    private static void writePrintElements(final IXmlWriter xmlWriter, final IPrintTemplate resource) {
        writeStaticTextList(xmlWriter, resource.getStaticTextElements());
        writeVLineList(xmlWriter, resource.getVerticalLineElements());
        writeHLineList(xmlWriter, resource.getHorizontalLineElements());
        writeGraphicList(xmlWriter, resource.getGraphicElements());
        writeRectangleList(xmlWriter, resource.getRectangleElements());
    }

    private static void writeHLineList(final IXmlWriter xmlWriter, final List<HorizontalLineElement> elements) {
        // CollectionUtils.isEmpty is true for both null and an empty list, so no empty HLineList
        // wrapper is ever written.
        if (CollectionUtils.isEmpty(elements)) {
            return;
        }
        xmlWriter.writeStartElement("xmlns", "HLineList",
                "http://www.zalberio.com/mxp");
        for (final HorizontalLineElement horizontalLineElement : elements) {
            xmlWriter.writeStartElement("xmlns", "HLine",
                    "http://www.zalberio.com/mxp");
            writePosition(xmlWriter, horizontalLineElement.getPosition());
            // Float.toString gives the shortest decimal form, for example 2.5f becomes "2.5" and
            // 3f becomes "3.0".
            xmlWriter.writeAttributeString("width", Float.toString(horizontalLineElement.getWidth()));
            // Border attributes go on the same HLine element, next to top, left and width.
            writeBorder(xmlWriter, horizontalLineElement.getBorder());
            xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }

    private static void writeVLineList(final IXmlWriter xmlWriter, final List<VerticalLineElement> elements) {
        // Null and empty lists both produce no VLineList element at all.
        if (CollectionUtils.isEmpty(elements)) {
            return;
        }
        xmlWriter.writeStartElement("xmlns", "VLineList",
                "http://www.zalberio.com/mxp");
        for (final VerticalLineElement verticalLineElement : elements) {
            xmlWriter.writeStartElement("xmlns", "VLine",
                    "http://www.zalberio.com/mxp");
            writePosition(xmlWriter, verticalLineElement.getPosition());
            // A vertical line carries a height where a horizontal line carries a width; neither
            // writes a Size.
            xmlWriter.writeAttributeString("height", Float.toString(verticalLineElement.getHeight()));
            writeBorder(xmlWriter, verticalLineElement.getBorder());
            xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }

    private static void writeGraphicList(final IXmlWriter xmlWriter, final List<GraphicElement> elements) {
        // Skipped entirely for null or empty lists, as with the other list writers.
        if (CollectionUtils.isEmpty(elements)) {
            return;
        }
        xmlWriter.writeStartElement("xmlns", "GraphicList", "http://www.zalberio.com/mxp");
        for (final GraphicElement graphicElement : elements) {
            xmlWriter.writeStartElement("xmlns", "Graphic", "http://www.zalberio.com/mxp");
            // This adds position and size attributes plus a Src child element to the Graphic
            // element opened just above.
            writeImageElement(xmlWriter, graphicElement);
            xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }

    private static void writeRectangleList(final IXmlWriter xmlWriter, final List<RectangleElement> elements) {
        // Skipped entirely for null or empty lists.
        if (CollectionUtils.isEmpty(elements)) {
            return;
        }
        xmlWriter.writeStartElement("xmlns", "RectangleList",
                "http://www.zalberio.com/mxp");
        for (final RectangleElement rectangleElement : elements) {
            xmlWriter.writeStartElement("xmlns", "Rectangle", "http://www.zalberio.com/mxp");
            writePosition(xmlWriter, rectangleElement.getPosition());
            writeSize(xmlWriter, rectangleElement.getSize());
            writeBorder(xmlWriter, rectangleElement.getBorder());
            // A rectangle carries position, size, border and background attributes but no font,
            // unlike the text elements.
            writeBackground(xmlWriter, rectangleElement.getBackground());
            xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }

    private static void writeStaticTextList(final IXmlWriter xmlWriter, final List<StaticTextElement> elements) {
        // Skipped entirely for null or empty lists.
        if (CollectionUtils.isEmpty(elements)) {
            return;
        }
        xmlWriter.writeStartElement("xmlns", "StaticTextList", "http://www.zalberio.com/mxp");
        for (final StaticTextElement textElement : elements) {
            xmlWriter.writeStartElement("xmlns", "StaticText", "http://www.zalberio.com/mxp");
            // The shared text attributes must come before the text content written next, because
            // writing content ends the start tag.
            writeTextElement(xmlWriter, textElement);
            // The static text itself becomes the element's character content rather than an
            // attribute.
            xmlWriter.writeString(textElement.getText());
            xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }

    // Only fontFamily is written for the legend, directly rather than through writeFont, so a
    // legend has no fontSize, fontStyle, textAlign or color attributes.
    @SuppressWarnings("checkstyle:HiddenField")
    private static void write(final IXmlWriter xmlWriter, final LegendElement legendElement) {
        xmlWriter.writeStartElement("xmlns", "LegendFrame", "http://www.zalberio.com/mxp");
        writePosition(xmlWriter, legendElement.getPosition());
        writeSize(xmlWriter, legendElement.getSize());
        xmlWriter.writeAttributeString("fontFamily", legendElement.getFontFamily().value());
        xmlWriter.writeEndElement();
    }

    // A DateElement gets the full text-element attribute set plus dateFormat.
    @SuppressWarnings("checkstyle:HiddenField")
    private static void write(final IXmlWriter xmlWriter, final DateElement dateElement) {
        xmlWriter.writeStartElement("xmlns", "DateText", "http://www.zalberio.com/mxp");
        writeTextElement(xmlWriter, dateElement);
        // Uses the enum constant's Java name() here, whereas the font, border and background enums
        // are written with value().
        xmlWriter.writeAttributeString("dateFormat", dateElement.getFormat().name());
        xmlWriter.writeEndElement();
    }

    private static void write(final IXmlWriter xmlWriter, final ScaleTextElement scaleTextElement) {
        xmlWriter.writeStartElement("xmlns", "ScaleText", "http://www.zalberio.com/mxp");
        writeTextElement(xmlWriter, scaleTextElement);
        xmlWriter.writeEndElement();
    }

    // Shared by Title, ScaleText, DateText and StaticText. It adds position, size, border,
    // background and font attributes to the element already open and opens no element of its own.
    private static void writeTextElement(final IXmlWriter xmlWriter, final AbstractTextElement element) {
        writePosition(xmlWriter, element.getPosition());
        writeSize(xmlWriter, element.getSize());
        writeBorder(xmlWriter, element.getBorder());
        writeBackground(xmlWriter, element.getBackground());
        writeFont(xmlWriter, element.getFont());
    }

    // A scale bar gets a single width instead of a Size, and has a border and font but no
    // background.
    private static void write(final IXmlWriter xmlWriter, final ScaleBarElement scaleBarElement) {
        xmlWriter.writeStartElement("xmlns", "ScaleBar", "http://www.zalberio.com/mxp");
        writePosition(xmlWriter, scaleBarElement.getPosition());
        xmlWriter.writeAttributeString("width", Float.toString(scaleBarElement.getWidth()));
        writeBorder(xmlWriter, scaleBarElement.getBorder());
        writeFont(xmlWriter, scaleBarElement.getFont());
        xmlWriter.writeEndElement();
    }

    private static void write(final IXmlWriter xmlWriter, final TitleElement titleElement) {
        xmlWriter.writeStartElement("xmlns", "Title", "http://www.zalberio.com/mxp");
        writeTextElement(xmlWriter, titleElement);
        xmlWriter.writeEndElement();
    }

    // Size, family, style and alignment are read unconditionally. Only color is optional and is
    // left out when null.
    @SuppressWarnings("checkstyle:HiddenField")
    private static void writeFont(final IXmlWriter xmlWriter, final Font font) {

        // The size is a short, so for example 12 is written as "12" with no decimal part.
        xmlWriter.writeAttributeString("fontSize", Short.toString(font.getSize()));
        xmlWriter.writeAttributeString("fontFamily", font.getFamily().value());
        xmlWriter.writeAttributeString("fontStyle", font.getStyle().value());
        xmlWriter.writeAttributeString("textAlign", font.getAlign().value());
        if (!Objects.isNull(font.getColor())) {
            xmlWriter.writeAttributeString("color", ColorUtilities.toCss(font.getColor()));
        }
    }

    // With TRANSPARENT only backgroundStyle is written. Any other style also writes
    // backgroundColor in CSS form via ColorUtilities.toCss.
    @SuppressWarnings("checkstyle:HiddenField")
    private static void writeBackground(final IXmlWriter xmlWriter, final Background background) {
        xmlWriter.writeAttributeString("backgroundStyle", background.getStyle().value());
        if (background.getStyle() != BackgroundStyleType.TRANSPARENT) {
            xmlWriter.writeAttributeString("backgroundColor", ColorUtilities.toCss(background.getColor()));
        }
    }

    private static void write(final IXmlWriter xmlWriter, final NorthArrowElement northArrowElement) {
        xmlWriter.writeStartElement("xmlns", "NorthArrow", "http://www.zalberio.com/mxp");
        writeImageElement(xmlWriter, northArrowElement);
        xmlWriter.writeEndElement();
    }

    // Used by Graphic and NorthArrow. Position and size are written as attributes first, and the
    // Src child element comes last, since no attribute can be added once a child element has been
    // written.
    private static void writeImageElement(final IXmlWriter xmlWriter, final AbstractImageElement element) {
        writePosition(xmlWriter, element.getPosition());
        writeSize(xmlWriter, element.getSize());
        xmlWriter.writeElementString("Src", "http://www.zalberio.com/mxp", element.getSrc());
    }

    // A MapFrame has position, size and border, but no background or font.
    private static void write(final IXmlWriter xmlWriter, final MapElement mapElement) {
        xmlWriter.writeStartElement("xmlns", "MapFrame", "http://www.zalberio.com/mxp");
        writePosition(xmlWriter, mapElement.getPosition());
        writeSize(xmlWriter, mapElement.getSize());
        writeBorder(xmlWriter, mapElement.getBorder());
        xmlWriter.writeEndElement();
    }

    // A NONE style writes only borderStyle. Any other style also writes borderWidth and a CSS
    // borderColor, so for example a 1.5 width is written as borderWidth "1.5".
    private static void writeBorder(final IXmlWriter xmlWriter, final Border border) {
        xmlWriter.writeAttributeString("borderStyle", border.getStyle().value());
        if (border.getStyle() != BorderStyleType.NONE) {
            xmlWriter.writeAttributeString("borderWidth", Float.toString(border.getWidth()));
            xmlWriter.writeAttributeString("borderColor", ColorUtilities.toCss(border.getColor()));
        }
    }

    // Writes width then height as attributes on the currently open element.
    @SuppressWarnings("checkstyle:HiddenField")
    private static void writeSize(final IXmlWriter xmlWriter, final Size size) {
        xmlWriter.writeAttributeString("width", Float.toString(size.getWidth()));
        xmlWriter.writeAttributeString("height", Float.toString(size.getHeight()));
    }

    // Writes top then left as attributes on the currently open element.
    @SuppressWarnings("checkstyle:HiddenField")
    private static void writePosition(final IXmlWriter xmlWriter, final Position position) {
        xmlWriter.writeAttributeString("top", Float.toString(position.getTop()));
        xmlWriter.writeAttributeString("left", Float.toString(position.getLeft()));
    }

    // Writes the page properties as attributes on PrintTemplate.
    @SuppressWarnings("checkstyle:HiddenField")
    private static void writeAttributes(final IXmlWriter xmlWriter, final IPrintTemplate resource) {
        final PageProperties prop = resource.getPageProperties();
        // The two display flags are written only when false, as "false". A true value leaves the
        // attribute out.
        if (!prop.isShowFMNResults()) {
            xmlWriter.writeAttributeString("showFMNResults", Boolean.FALSE.toString());
        }
        if (!prop.isShowCalloutInfo()) {
            xmlWriter.writeAttributeString("showCalloutInfo", Boolean.FALSE.toString());
        }
        // Unit, size and orientation are optional and left out when null. Width, height and the
        // four margins are always written.
        if (Objects.nonNull(prop.getUnit())) {
            xmlWriter.writeAttributeString("unit", prop.getUnit());
        }
        xmlWriter.writeAttributeString("width", Float.toString(prop.getWidth()));
        xmlWriter.writeAttributeString("height", Float.toString(prop.getHeight()));
        if (Objects.nonNull(prop.getSize())) {
            // Page size uses the enum name(), while orientation below uses value().
            xmlWriter.writeAttributeString("size", prop.getSize().name());
        }
        if (Objects.nonNull(prop.getOrientation())) {
            xmlWriter.writeAttributeString("orientation", prop.getOrientation().value());
        }
        xmlWriter.writeAttributeString("marginLeft", Float.toString(prop.getMarginLeft()));
        xmlWriter.writeAttributeString("marginRight", Float.toString(prop.getMarginRight()));
        xmlWriter.writeAttributeString("marginTop", Float.toString(prop.getMarginTop()));
        xmlWriter.writeAttributeString("marginBottom", Float.toString(prop.getMarginBottom()));
    }
}
