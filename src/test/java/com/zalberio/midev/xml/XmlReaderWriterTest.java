/*
 * Tests the rules of the XML writer and reader. writeSample() builds one document with the writer,
 * covering escaping, a default and a second namespace, nesting, and an element left open for
 * writeEndDocument. One test parses that document with a namespace-aware DOM, and another walks it
 * with the reader. The remaining tests feed the reader small strings through
 * XmlReaderUtilities.getReader and check its position rules, attribute lookup, xml:space, subtree
 * copying and typed attribute parsing, plus the duplicate-ID error of UniqueIDCollection.
 */
package com.zalberio.midev.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.collections.UniqueIDCollection;
import com.zalberio.midev.util.MapInfoRuntimeException;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;
import com.zalberio.midev.xml.read.XmlReaderUtilities;
import com.zalberio.midev.xml.write.XmlWriterImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The rules of XmlWriterImpl and XmlReaderImpl that the named-resource readers and writers rest on.
 */
class XmlReaderWriterTest {

    private static final String MXP = "http://www.zalberio.com/mxp";
    private static final String GML = "http://www.opengis.net/gml";

    private static String writeSample() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlWriterImpl w = new XmlWriterImpl(out);
        // This start makes MXP the default namespace of Root, as the single xmlns= count shows.
        w.writeStartElement("xmlns", "Root", MXP);
        // The value holds a quote and markup characters, which the writer must escape for the
        // attribute to parse back unchanged.
        w.writeAttributeString("version", "a\"<&>b");
        w.writeElementString("Text", MXP, "x < y & \"z\"");
        // GML differs from the default namespace, so Envelope gets a generated prefix, and pos
        // reuses it without a second declaration.
        w.writeStartElement("Envelope", GML);
        w.writeStartElement("pos", GML);
        w.writeString("1 2");
        w.writeEndElement();
        w.writeEndElement();
        w.writeStartElement("Empty", MXP);
        // closes Empty and Root
        w.writeEndDocument();
        w.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void writerOutputIsNamespaceCorrectXml() throws Exception {
        String xml = writeSample();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getNamespaceURI and getElementsByTagNameNS to give
        // results.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        Element root = doc.getDocumentElement();
        assertEquals(MXP, root.getNamespaceURI());
        assertEquals("a\"<&>b", root.getAttribute("version"));
        Element text = (Element) root.getElementsByTagNameNS(MXP, "Text").item(0);
        assertEquals("x < y & \"z\"", text.getTextContent());
        Element pos = (Element) root.getElementsByTagNameNS(GML, "pos").item(0);
        assertEquals("1 2", pos.getTextContent());
        assertEquals(1, root.getElementsByTagNameNS(MXP, "Empty").getLength());
        // each namespace is declared once: the default on the root, the generated prefix on Envelope only
        assertEquals(1, xml.split("xmlns=", -1).length - 1);
        assertEquals(1, xml.split("xmlns:", -1).length - 1);
    }

    @Test
    void readerWalksElementsAndReturnsUnescapedValues() {
        IXmlReader r = XmlReaderUtilities.getReader(writeSample().replace("<Empty>", "<!-- note -->\n  <Empty>"));
        // The reader starts on the root's start tag, so its name and attributes can be read before
        // readStartElement.
        assertEquals("Root", r.getLocalName());
        assertEquals("a\"<&>b", r.getAttribute("version"));
        r.readStartElement("Root", MXP);
        assertEquals(1, r.getDepth());
        assertEquals("x < y & \"z\"", r.readElementString("Text", MXP));
        // readElementString leaves the reader on the next sibling at the same depth
        assertTrue(r.isStartElement("Envelope", GML));
        assertFalse(r.isStartElement("Envelope", MXP));
        assertEquals(1, r.getDepth());
        // skip() passes the whole subtree; the comment and whitespace before Empty are passed too
        r.skip();
        assertTrue(r.isStartElement("Empty", MXP));
        // An element with no content reads as the empty string.
        assertEquals("", r.readElementString("Empty", MXP));
        // Closes Root; no node is left after it, so isEOF is true.
        r.readEndElement();
        assertTrue(r.isEOF());
    }

    @Test
    void readerRefusesUnexpectedElementsWithoutMoving() {
        IXmlReader r = XmlReaderUtilities.getReader("<a xmlns=\"urn:x\"><b>1</b></a>");
        // Each failed call throws without moving: a wrong namespace, a wrong name, and an end tag
        // asked for where a start tag stands.
        assertThrows(XmlReaderException.class, () -> r.readStartElement("a", "urn:other"));
        assertThrows(XmlReaderException.class, () -> r.readStartElement("b", "urn:x"));
        assertThrows(XmlReaderException.class, () -> r.readEndElement());
        // still on <a>
        r.readStartElement("a", "urn:x");
        // c is refused because b is the next element, and the reader stays on b.
        assertThrows(XmlReaderException.class, () -> r.readElementString("c"));
        assertEquals("1", r.readElementString("b"));
        r.readEndElement();
        assertTrue(r.isEOF());

        // Skipping an element whose end tag does not match fails instead of returning.
        assertThrows(XmlReaderException.class, () -> XmlReaderUtilities.getReader("<a><b></a>").skip());
    }

    @Test
    void attributesAreMatchedByNamespace() {
        IXmlReader r = XmlReaderUtilities.getReader("<a xmlns:p=\"urn:p\" id=\"plain\" p:id=\"qualified\" empty=\"\"/>");
        // Without a namespace argument, id matches the unqualified attribute and not p:id; passing
        // urn:p selects p:id.
        assertEquals("plain", r.getAttribute("id"));
        assertEquals("qualified", r.getAttribute("id", "urn:p"));
        assertNull(r.getAttribute("id", "urn:q"));
        assertNull(r.getAttribute("missing"));
        // readAttribute keeps an empty value; readString treats it as absent
        assertEquals("", XmlReaderUtilities.readAttribute(r, "empty", "dflt"));
        assertFalse(r.readString("empty").isPresent());
        assertEquals("dflt", XmlReaderUtilities.readAttribute(r, "missing", "dflt"));
    }

    @Test
    void xmlSpaceIsInheritedAndValidated() {
        IXmlReader r = XmlReaderUtilities.getReader("<a xml:space=\"preserve\"><b><c xml:space=\"default\"/></b></a>");
        assertEquals(XmlSpace.Preserve, r.getXmlSpace());
        r.readStartElement("a");
        // Now on b, which has no xml:space of its own and inherits preserve from a.
        assertEquals(XmlSpace.Preserve, r.getXmlSpace());
        r.readStartElement("b");
        // Now on c, whose own default overrides the inherited value.
        assertEquals(XmlSpace.Default, r.getXmlSpace());

        IXmlReader none = XmlReaderUtilities.getReader("<a/>");
        // None means there is no xml:space on the element or on any ancestor.
        assertEquals(XmlSpace.None, none.getXmlSpace());

        IXmlReader bad = XmlReaderUtilities.getReader("<a xml:space=\"keep\"/>");
        // An unknown value is refused, and the message names it.
        MapInfoRuntimeException e = assertThrows(MapInfoRuntimeException.class, bad::getXmlSpace);
        assertTrue(e.getMessage().contains("keep"), e.getMessage());
    }

    @Test
    void innerAndOuterXmlCopyTheSubtree() {
        String xml = "<a xmlns=\"urn:x\"><b k=\"1&amp;2\">t&lt;u<c/></b><d/></a>";
        IXmlReader r = XmlReaderUtilities.getReader(xml);
        r.readStartElement("a");
        // every copied start tag carries its namespace
        assertEquals("<b xmlns=\"urn:x\" k=\"1&amp;2\">t&lt;u<c xmlns=\"urn:x\"></c></b>", r.readOuterXml());
        assertTrue(r.isStartElement("d"));

        IXmlReader inner = XmlReaderUtilities.getReader(xml);
        inner.readStartElement("a");
        // The inner copy holds b's content without b's own tags, and also leaves the reader past
        // b.
        assertEquals("t&lt;u<c xmlns=\"urn:x\"></c>", inner.readInnerXml());
        assertTrue(inner.isStartElement("d"));
    }

    @Test
    void typedAttributesFollowXmlSchemaLexicalForms() {
        IXmlReader r = XmlReaderUtilities.getReader(
                "<a one=\"1\" zero=\"0\" t=\" true \" yes=\"yes\" upper=\"TRUE\" inf=\"-INF\" nan=\"NaN\" e=\" -1.5E3 \" java=\"Infinity\" d=\"2d\"/>");
        // xs:boolean accepts 1 and 0 and trims surrounding spaces, so " true " is true, while yes
        // and the uppercase TRUE are refused.
        assertTrue(XmlReaderUtilities.readBooleanAttribute(r, "one", false));
        assertFalse(XmlReaderUtilities.readBooleanAttribute(r, "zero", true));
        assertTrue(XmlReaderUtilities.readBooleanAttribute(r, "t", false));
        assertTrue(XmlReaderUtilities.readBooleanAttribute(r, "missing", true));
        assertThrows(IllegalArgumentException.class, () -> XmlReaderUtilities.readBooleanAttribute(r, "yes", false));
        assertThrows(IllegalArgumentException.class, () -> XmlReaderUtilities.readBooleanAttribute(r, "upper", false));

        // -INF and NaN are the xs:double spellings of the special values, and surrounding spaces
        // are trimmed before parsing.
        assertEquals(Double.NEGATIVE_INFINITY, XmlReaderUtilities.readDoubleAttribute(r, "inf", 0));
        assertTrue(Double.isNaN(XmlReaderUtilities.readDoubleAttribute(r, "nan", 0)));
        assertEquals(-1.5e3, XmlReaderUtilities.readDoubleAttribute(r, "e", 0));
        // A missing attribute gives the default, here 7.
        assertEquals(7.0, XmlReaderUtilities.readDoubleAttribute(r, "missing", 7));
        // Java number forms that are not xs:double are refused
        assertThrows(NumberFormatException.class, () -> XmlReaderUtilities.readDoubleAttribute(r, "java", 0));
        assertThrows(NumberFormatException.class, () -> XmlReaderUtilities.readDoubleAttribute(r, "d", 0));
    }

    @Test
    void duplicateIdMessageComesFromTheCommonBundle() {
        UniqueIDCollection<String> ids = new UniqueIDCollection<String>();
        ids.add("Roads", "first");
        // IDs are compared without regard to case, so ROADS clashes with Roads, and the failed add
        // leaves the collection at one item.
        MapInfoRuntimeException e = assertThrows(MapInfoRuntimeException.class, () -> ids.add("ROADS", "second"));
        assertTrue(e.getMessage().endsWith("An item with the ID 'ROADS' already exists."), e.getMessage());
        assertEquals(1, ids.size());
    }
}
