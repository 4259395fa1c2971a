package com.zalberio.midev.xml.read;

import com.zalberio.midev.xml.XmlSpace;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Implementation for an XML Reader. Unlike most of the W3C specific parsers,
 * this parser is more interactive and does not provide event notifications.
 * Rather, it's up to the calling client to invoke the read methods.
 */
public class XmlReaderImpl implements IXmlReader {

    // Backing stream reader
    private final XMLStreamReader m_reader;

    // Input stream the reader was created from
    private final InputStream m_in;

    // Stack to help identify when elements are starting, stopping, etc.
    private final XmlStack m_stack = new XmlStack();

    // Set when reached end of document
    private boolean m_isDone = false;

    /**
     * Creates a new XML Reader.
     *
     * @param in Input stream.
     * @param validate Value of the validating property of the underlying stream reader.
     * @throws XmlReaderException The input is invalid or an error occurred.
     */
    public XmlReaderImpl(InputStream in, boolean validate) throws XmlReaderException {
        m_in = in;
        try {
            final XMLInputFactory factory = XMLInputFactory.newInstance();
            // With coalescing, each run of text arrives as a single CHARACTERS event. getText(),
            // moveToContent() and appendText() rely on that.
            factory.setProperty(XMLInputFactory.IS_COALESCING, true); // concatenates adjacent character data
            factory.setProperty(XMLInputFactory.IS_VALIDATING, validate);
            // Entity references come through as ENTITY_REFERENCE events, and appendText() handles
            // them like text.
            factory.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, false); // don't replace the "&lt;" with '<' in the event stream
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false); // DTDs are not processed
            m_reader = factory.createXMLStreamReader(in);

            // Advances the reader to the first open tag, i.e. skips the prolog
            int eventType = m_reader.getEventType();
            // If the input has no start element, next() at the end of the stream throws. The catch
            // below reports that as a parse error. The stack is still empty here: depth is 0 while
            // positioned on the root, which is pushed only when the reader moves past it.
            while (eventType != XMLStreamReader.START_ELEMENT) {
                eventType = m_reader.next();
            }
        } catch (Exception e) {
            throw new XmlReaderException("Error parsing XML from stream.", e);
        }
    }

    /**
     * Closes the underlying stream and internal parser.
     *
     * @throws XmlReaderException An error reading from the stream occurred.
     */
    public void close() throws XmlReaderException {
        try {
            m_reader.close();
            m_in.close();
        } catch (XMLStreamException e) {
            throw new XmlReaderException("Error closing stream.", e);
        } catch (IOException e) {
            throw new XmlReaderException("Error closing stream.", e);
        }
    }

    /**
     * Returns the text encoding of the document, if specified.
     *
     * @return Encoding of the document, or null if unspecified.
     */
    public String getEncoding() {
        return m_reader.getCharacterEncodingScheme();
    }

    /**
     * Returns the local name for the current XML element.
     *
     * @return Local name for the current XML element.
     */
    public String getLocalName() {
        return m_reader.getLocalName();
    }

    /**
     * Returns the namespace URI of the current XML element.
     *
     * @return Namespace URI of the current XML tag, or empty string if not present.
     */
    public String getNamespaceURI() {
        // The stream reader may report no namespace as null. It is coerced to "" to match the
        // interface contract.
        String result = m_reader.getNamespaceURI();
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * Returns the prefix of the current XML element.
     *
     * @return Prefix of the current XML tag, or null if not present.
     */
    public String getPrefix() {
        // QName returns an empty string when there is no prefix, so we coerce this value to null.

        final String result = m_reader.getName().getPrefix();
        return "".equals(result) ? null : result;
    }

    /**
     * Returns the depth of the current parse.
     *
     * @return Depth of the current parse.
     */
    public int getDepth() {
        return m_stack.getDepth();
    }

    /**
     * Returns the XML space of the current XML element. If the current element specifies a space
     * attribute, its parsed value is returned. Otherwise the value of the nearest enclosing element
     * that specifies one is used. Finally, if no element specifies the xml space
     * value, XmlSpace.None is returned.
     *
     * @return Xml space value applied to the current XML element.
     */
    public XmlSpace getXmlSpace() {

        // The current element's attribute wins; otherwise the value is inherited from the stack.

        final String xmlSpace = getXmlSpaceCurrentAttributeValue();
        XmlSpace result;
        if (xmlSpace == null) {
            result = m_stack.getXmlSpace();
        } else {
            result = XmlSpace.parse(xmlSpace);
        }
        return result;
    }

    /**
     * Returns the current xml:lang or inherited xml:lang in effect.
     *
     * @return xml:lang or inherited xml:lang in effect.
     */
    public String getXmlLang() {
        String result = getXmlLangCurrentAttributeValue();
        if (result == null) {
            result = m_stack.getXmlLang();
        }
        return result;
    }

    /**
     * Returns the number of attributes on the current XML element.
     *
     * @return Number of attributes on the current XML element.
     */
    public int getAttributeCount() {
        return m_reader.getAttributeCount();
    }

    /**
     * Returns the string value of the specified localName for an attribute without a namespace.
     *
     * @param localName Name of attribute (case sensitive).
     * @return String value, or null if the attribute is not found.
     */
    public String getAttribute(String localName) {
        return getAttribute(localName, null);
    }

    /**
     * Returns the string value of the specified localName in the given namespace.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return String value, or null if the attribute is not found.
     */
    public String getAttribute(String localName, String namespaceURI) {

        // The attributes are scanned in order and the first match wins.
        for (int n = 0; n < m_reader.getAttributeCount(); ++n) {

            if (m_reader.getAttributeLocalName(n).equals(localName)) {
                final String ns = m_reader.getAttributeNamespace(n);
                // An attribute without a namespace matches only when namespaceURI is null. Passing
                // "" never matches it.
                if (StringUtils.isEmpty(ns)) {
                    if (namespaceURI == null) {
                        return m_reader.getAttributeValue(n);
                    }
                } else if (ns.equals(namespaceURI)) {
                    return m_reader.getAttributeValue(n);
                }
            }
        }

        return null;
    }

    /**
     * Returns the short value of the specified localName for an attribute without a namespace.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional short value.
     */
    public Optional<Short> readShort(String localName) {
        return readShort(localName, null);
    }

    /**
     * Returns the optional short value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional short value.
     */
    public Optional<Short> readShort(String localName, String namespaceURI) {
        // Absent and empty values give Optional.empty(). Other values go to Short.parseShort,
        // which throws NumberFormatException on bad text. For example, "70000" overflows a short
        // and " 5" is rejected for its space.
        return readString(localName, namespaceURI).map(Short::parseShort);
    }

    /**
     * Returns the int value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional int value.
     */
    public Optional<Integer> readInt(String localName) {
        return readInt(localName, null);
    }

    /**
     * Returns the optional int value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional int value.
     */
    public Optional<Integer> readInt(String localName, String namespaceURI) {
        // Integer.parseInt does not trim, so a value such as " 5" throws NumberFormatException.
        return readString(localName, namespaceURI).map(Integer::parseInt);
    }

    /**
     * Returns the float value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional float value.
     */
    public Optional<Float> readFloat(String localName) {
        return readFloat(localName, null);
    }

    /**
     * Returns the optional float value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional float value.
     */
    public Optional<Float> readFloat(String localName, String namespaceURI) {
        // Float.parseFloat ignores leading and trailing whitespace, unlike the integer parsers.
        return readString(localName, namespaceURI).map(Float::parseFloat);
    }

    /**
     * Returns the double value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional double value.
     */
    public Optional<Double> readDouble(String localName) {
        return readDouble(localName, null);
    }

    /**
     * Returns the optional double value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional double value.
     */
    public Optional<Double> readDouble(String localName, String namespaceURI) {
        return readString(localName, namespaceURI).map(Double::parseDouble);
    }

    /**
     * Returns the boolean value of the specified localName. The value is true only
     * if it equals "true", ignoring case.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional boolean value.
     */
    public Optional<Boolean> readBoolean(String localName) {
        return readBoolean(localName, null);
    }

    /**
     * Returns the optional boolean value of the specified localName. The value is true only
     * if it equals "true", ignoring case.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional boolean value.
     */
    public Optional<Boolean> readBoolean(String localName, String namespaceURI) {
        // Boolean.parseBoolean never throws; any value other than "true" in any case, such as
        // "yes" or "1", gives false.
        return readString(localName, namespaceURI).map(Boolean::parseBoolean);
    }

    /**
     * Returns the value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional string value; empty if the attribute is not found or its value is empty.
     */
    public Optional<String> readString(String localName) {
        return readString(localName, null);
    }

    /**
     * Returns the value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional string value; empty if the attribute is not found or its value is empty.
     */
    public Optional<String> readString(String localName, String namespaceURI) {
        final String attributeValue = getAttribute(localName, namespaceURI);

        // Empty means null or length == 0; whitespace-only values are kept.

        if (StringUtils.isEmpty(attributeValue)) {
            return Optional.empty();
        } else {
            return Optional.of(attributeValue);
        }
    }

    /**
     * Returns an iterator that contains all the information about the current XML attributes. A copy of the iterator is returned.
     * This allows comparisons and mutating methods to be invoked without changing the internal state of the reader
     * (beyond the obvious changes caused by consumption).
     * If the user intends to use the iterator beyond the point in which the reader reads a new line,
     * then the iterator should be placed in a list structure so that the *copy* of the iterator can be examined.
     *
     * @return New iterator copy that contains information about the attributes of the current element.
     */
    public Iterator<Attribute> getAttributeIterator() {

        // The attributes are copied into a list, so the iterator stays valid after the reader
        // advances. remove() only affects the copy.
        final int attrCount = m_reader.getAttributeCount();
        final List<Attribute> result = new ArrayList<Attribute>(attrCount);

        for (int n = 0; n < attrCount; ++n) {
            result.add(new Attribute(
                m_reader.getAttributeLocalName(n),
                m_reader.getAttributeNamespace(n),
                m_reader.getAttributePrefix(n),
                m_reader.getAttributeValue(n)));
        }
        return result.iterator();
    }

    /**
     * Returns true if the reader has reached beyond the end of the feed.
     *
     * @return True if the reader has reached beyond the end of the feed.
     */
    public boolean isEOF() {
        return m_isDone;
    }

    /**
     * Skips all elements until the current element is closed or the EOF is reached.
     *
     * @throws XmlReaderException An error occurred reading the XML from the stream.
     */
    public void skip() throws XmlReaderException {
        // The depth is taken before moving. From a start element at depth d, next() pushes it to
        // d+1, and the loop ends once its end tag has been popped back to d.
        int depth = m_stack.getDepth();
        do {
            // Non-whitespace text that follows the closed element is skipped too. Whitespace-only
            // text was already dropped by moveToContent().
            next();
        } while (depth < m_stack.getDepth() || m_reader.getEventType() == XMLStreamReader.CHARACTERS);
    }

    /**
     * Verifies current reader is at an XML start element then advances to the next element position.
     *
     * @throws XmlReaderException Current element is not at a start element.
     */
    public void readStartElement() throws XmlReaderException {
        readStartElement(null, null);
    }

    /**
     * Verifies current reader is at an XML start element of the specified local name.
     * Advances to next element position if element matches local name.
     *
     * @param localName Expected local name of element.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    public void readStartElement(String localName) throws XmlReaderException {
        readStartElement(localName, null);
    }

    /**
     * Verifies current reader is at an XML start element of the specified local name and namespaceURI.
     * Advances to next element position if element matches local name and namsepace URI.
     *
     * @param localName Expected local name of element.
     * @param namespaceURI Namespace URI of element, or null to allow any namespace.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    public void readStartElement(String localName, String namespaceURI) throws XmlReaderException {
        // Passing null for the name or the namespace skips that check. The reader only moves once
        // all checks pass.
        if (!m_reader.isStartElement()) {
            throw new XmlReaderException("Reader is not at the start of an element. " + m_stack.getElementPath());
        }
        if (!checkLocalName(localName)) {
            throw new XmlReaderException("Invalid local name \""+localName+"\" at " + m_stack.getElementPath());
        }
        if (!checkNamespaceURI(namespaceURI)) {
            throw new XmlReaderException("Invalid namespace URI \""+namespaceURI+"\" at " + m_stack.getElementPath());
        }
        next();
    }

    /**
     * Returns the string value of the current element and advances
     * to the next element.
     *
     * @return String value of current element.
     * @throws XmlReaderException Element is not at a valid start tag.
     */
    public String readElementString() throws XmlReaderException {
        return readElementString(null, null);
    }

    /**
     * Returns the string value of the current element and advances
     * to the next element.
     *
     * @param localName Expected local name of element.
     * @return String value of current element.
     * @throws XmlReaderException Error occurred on input stream.
     */
    public String readElementString(String localName) throws XmlReaderException {
        return readElementString(localName, null);
    }

    /**
     * Returns the string value of the current element and advances
     * to the next element.
     *
     * @param localName Expected local name of element.
     * @param namespaceURI Namespace URI of element, or null to allow any namespace.
     * @return String value of current element.
     * @throws XmlReaderException Error occurred on input stream.
     */
    public String readElementString(String localName, String namespaceURI) throws XmlReaderException {

        if (!m_reader.isStartElement()) {
            throw new XmlReaderException("Reader is not at the start of an element. " + m_stack.getElementPath());
        }
        if (!checkLocalName(localName)) {
            throw new XmlReaderException("Invalid local name \""+localName+"\" at " + m_stack.getElementPath());
        }
        if (!checkNamespaceURI(namespaceURI)) {
            throw new XmlReaderException("Invalid namespace URI \""+namespaceURI+"\" at " + m_stack.getElementPath());
        }

        final String result;

        // After calling "getElementText", the reader position is guaranteed to at at the end element. This method
        // will consume all text, comments, etc until reaching the end-tag. If a start-tag is immediately
        // encountered, then an exception is thrown. Next, we do a full move-to-content to ensure movement
        // to the next text after the end tag (whitespace is ignored)

        try {
            // getElementText() requires a start element, throws if a child element appears, and
            // leaves the reader on the end tag.
            result = m_reader.getElementText();
            // This steps past the end tag on the stream reader directly, not through next(). The
            // element is never pushed or popped, so the depth comes out unchanged.
            m_reader.next();
        } catch (XMLStreamException e) {
            throw new XmlReaderException("Error parsing XML from stream: " + m_stack.getElementPath(), e);
        }

        moveToContent();
        return result;
    }

    /**
     * Returns the text at the current position and advances to the next event.
     *
     * @return Text at current position
     * @throws XmlReaderException Reader isn't at text.
     */
    public String getText() {

        // Only text is accepted here. Whitespace-only text never reaches this point because every
        // next() drops it.
        if (!m_reader.isCharacters()) {
            throw new XmlReaderException("Reader is not at the text of an element. " + m_stack.getElementPath());
        }

        final String text = m_reader.getText();
        try {
            // This advances the stream reader directly. The stack is unaffected, and no comments
            // or whitespace are skipped afterwards.
            m_reader.next();
        } catch (XMLStreamException e) {
            throw new XmlReaderException("Error parsing XML from stream: " + m_stack.getElementPath(), e);
        }

        return text;
    }

    /**
     * Checks if the current element is at an xml end tag and advances to the next element position.
     *
     * @throws XmlReaderException The current element is not at an end element.
     */
    public void readEndElement() throws XmlReaderException {
        // The end tag is popped from the stack by next(), not by this check.
        if (m_reader.getEventType() != XMLStreamReader.END_ELEMENT) {
            throw new XmlReaderException("Reader is not at the end of an element. " + m_stack.getElementPath());
        }
        next();
    }

    /**
     * Returns true if the current element is at a start element. This method does not
     * advance the element position.
     *
     * @return True if the current element is at a start element.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    public boolean isStartElement() {
        return m_reader.isStartElement();
    }

    /**
     * Returns true if the current element is at a start element of the specified local name. This method does not
     * advance the element position.
     *
     * @param localName Expected local name of start element.
     * @return True if the current element is at the specified start element.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    public boolean isStartElement(String localName) {
        return m_reader.isStartElement() && checkLocalName(localName);
    }

    /**
     * Returns true if the current element is at a start element of the specified local name and namespaceURI. This method does not
     * advance the element position.
     *
     * @param localName Expected local name of start element.
     * @param namespaceURI Namespace URI of element, or null to allow any namespace.
     * @return True if the current element is at the specified start element.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    public boolean isStartElement(String localName, String namespaceURI) {
        // The namespace is checked only after the start element and name match, and null accepts
        // any namespace.
        if (!isStartElement(localName)) {
            return false;
        }

        if (!checkNamespaceURI(namespaceURI)) {
            return false;
        }

        return true;
    }

    private boolean checkLocalName(String localName) {
        // A null name matches any element. The comparison is case sensitive.
        return localName == null || localName.equals(m_reader.getLocalName());
    }

    private boolean checkNamespaceURI(String namespaceURI) {
        return namespaceURI == null || namespaceURI.equals(m_reader.getNamespaceURI());
    }

    /**
     * Reads and returns all xml from an &lt;Outer&gt; element until reaching the matching
     * &lt;/Outer&gt; element. For example, given XML such as:
     * <pre>
     *   &lt;Outer&gt;
     *     &lt;Inner&gt;
     *       &lt;Innermost/&gt;
     *     &lt;/Inner&gt;
     *   &lt;/Outer&gt;
     * </pre>
     *
     * If there reader is at &lt;Outer&gt; when calling this method, then the result is:
     *
     * <pre>
     *     &lt;Inner&gt;
     *       &lt;Innermost/&gt;
     *     &lt;/Inner&gt;
     * </pre>
     *
     * The starting and ending tags of the current element are not included in the string.
     *
     * @return A string of xml from an &lt;Outer&gt; element until reaching the matching &lt;/Outer&gt; element.
     */
    public String readInnerXml() throws XmlReaderException {
        final StringBuilder result = new StringBuilder();
        // Example: at <Outer> at depth d, next() pushes Outer to d+1. The loop appends until
        // next() pops </Outer> back to d. The last piece appended is "</Outer>", and the
        // truncation below removes it. For <Outer/> the result is "".
        final int depth = m_stack.getDepth();

        int oldLength;
        next();
        do {
            // This records the length before each append so the final end tag can be cut off after
            // the loop.
            oldLength = result.length();

            appendText(m_reader, result);

            next();
        } while (depth != m_stack.getDepth());

        result.setLength(oldLength); // truncates to remove end element
        return result.toString();
    }

    /**
     * Reads and returns all xml from an &lt;Outer&gt; element until reaching the matching
     * &lt;/Outer&gt; element. If the reader at &lt;Outer&gt;, then the entire
     * string returned will contain contents from &lt;Outer&gt; up to &lt;/Outer&gt;.
     * For example, given XML such as:
     * <pre>
     *   &lt;Outer&gt;
     *     &lt;Inner&gt;
     *       &lt;Innermost/&gt;
     *     &lt;/Inner&gt;
     *   &lt;/Outer&gt;
     * </pre>
     *
     * The result is:
     * <pre>
     *   &lt;Outer&gt;
     *     &lt;Inner&gt;
     *       &lt;Innermost/&gt;
     *     &lt;/Inner&gt;
     *   &lt;/Outer&gt;
     * </pre>
     *
     * If the reader points to &lt;Inner&gt; (when calling this method), then the
     * result is:
     * <pre>
     *     &lt;Inner&gt;
     *       &lt;Innermost/&gt;
     *     &lt;/Inner&gt;
     * </pre>
     * @return A string of xml from an &lt;Outer&gt; element until reaching the matching &lt;/Outer&gt; element.
     */
    public String readOuterXml() throws XmlReaderException {
        final StringBuilder result = new StringBuilder();
        // Unlike readInnerXml(), the current start tag is appended before the first move, and the
        // loop stops only after </Outer> has been appended and popped.
        final int depth = m_stack.getDepth();
        int eventType = m_reader.getEventType();
        do {
            appendText(m_reader, result);
            // This guard stops the loop at the end of the stream, since there is nothing further
            // to advance to.
            if (eventType != XMLStreamReader.END_DOCUMENT) {
                eventType = next();
            }
        } while (depth < m_stack.getDepth() && eventType != XMLStreamReader.END_DOCUMENT);
        return result.toString();
    }

    // Appends the reader's current start element, end element or text to the end of the string buffer.
    // Other event types are ignored.
    //
    private static void appendText(XMLStreamReader reader, StringBuilder sb) {
        final int eventType = reader.getEventType();

        if (eventType == XMLStreamReader.START_ELEMENT) {

            final String ns = reader.getNamespaceURI(); // can be null
            sb.append('<');
            sb.append(reader.getLocalName());

            // The element prefix is dropped, and its namespace is written as a default xmlns on
            // every start tag. Each emitted tag therefore carries its own namespace.
            if (ns != null) {
                sb.append(" xmlns=\"");
                sb.append(ns);
                sb.append('"');
            }

            final int attributeCount = reader.getAttributeCount();

            if (attributeCount != 0) {

                // If attributes are processed, additional namespace URIs may be found. These
                // uris are collected and declared at the end of the start tag

                final Map<String, String> nsMaps = new HashMap<String, String>();

                String prefix;
                for (int n = 0; n < attributeCount; n++) {
                    prefix = reader.getAttributePrefix(n);

                    sb.append(' ');
                    // Unprefixed attributes are written bare. Prefixed ones record their prefix so
                    // it can be declared on this tag.
                    if (prefix != null && prefix.length() != 0) {
                        // A map keeps one declaration per prefix even if several attributes share
                        // it.
                        nsMaps.put(prefix, reader.getAttributeNamespace(n));
                        sb.append(prefix);
                        sb.append(':');
                    }
                    sb.append(reader.getAttributeLocalName(n));

                    sb.append('=');
                    sb.append('"');
                    // Attribute values are escaped because they sit inside double quotes.
                    sb.append(StringEscapeUtils.escapeXml10(reader.getAttributeValue(n)));
                    sb.append('"');
                }

                for (Map.Entry<String, String> prefixEntry : nsMaps.entrySet()) {
                    sb.append(" xmlns:");
                    sb.append(prefixEntry.getKey());
                    sb.append('=');
                    sb.append('"');
                    sb.append(prefixEntry.getValue());
                    sb.append('"');
                }
            }

            sb.append('>');
        } else if (eventType == XMLStreamReader.END_ELEMENT) {
            sb.append('<');
            sb.append('/');
            sb.append(reader.getLocalName());
            sb.append('>');
        } else if (eventType == XMLStreamReader.CHARACTERS || eventType == XMLStreamReader.ENTITY_REFERENCE) {
            // Do *not* trim the text nodes (do preserve whitespace for inter-element text)
            sb.append(StringEscapeUtils.escapeXml10(reader.getText()));
        }
    }

    /**
     * For the specified prefix, find the corresponding namespace URI (as seen by the reader).
     *
     * @param prefix XML prefix.
     * @return Namespace URI or null if not defined.
     */
    public String lookupNamespace(String prefix) {

        // Null or empty returns null, so the default namespace cannot be looked up through this
        // method.
        if (prefix == null || prefix.length() == 0) {
            return null;
        }

        return m_reader.getNamespaceURI(prefix);
    }

    /**
     * Returns the space attribute value of the current element, taken from the XML namespace
     * or, failing that, the XML Schema namespace.
     *
     * @return Xml space value or null.
     */
    private String getXmlSpaceCurrentAttributeValue() {
        // The XML namespace takes precedence; the XML Schema namespace is only a fallback.
        String result = m_reader.getAttributeValue("http://www.w3.org/XML/1998/namespace", "space");
        if (result == null) {
            result = m_reader.getAttributeValue("http://www.w3.org/2001/XMLSchema", "space");
        }
        return result;
    }

    /**
     * This follows the same order as getXmlSpaceCurrentAttributeValue(): the XML namespace first,
     * then XML Schema.
     */
    private String getXmlLangCurrentAttributeValue() {
        String result = m_reader.getAttributeValue("http://www.w3.org/XML/1998/namespace", "lang");
        if (result == null) {
            result = m_reader.getAttributeValue("http://www.w3.org/2001/XMLSchema", "lang");
        }
        return result;
    }

    // Advances the stream past comments and whitespace-only text.
    //
    private int moveToContent() throws XmlReaderException {
        int result = m_reader.getEventType();
        try {
            // This stops on any other event, including non-whitespace text. trim() treats every
            // character up to U+0020 as whitespace.
            while (result == XMLStreamReader.COMMENT ||
                    (result == XMLStreamReader.CHARACTERS && m_reader.getText().trim().length() == 0)) {
                result = m_reader.next();
            }
        } catch (XMLStreamException e) {
            throw new XmlReaderException("Error parsing XML from stream: " + m_stack.getElementPath(), e);
        }
        return result;
    }

    // Advances to the next read location in the stream. This is the preferred method
    // for advancing the the stream.
    //
    private int next() throws XmlReaderException {
        int result = m_reader.getEventType();

        // The stack is updated for the event being left, before advancing. A start element is
        // therefore counted in the depth only once the reader has moved past it.
        if (result == XMLStreamReader.END_ELEMENT) {

            // Depth 1 on an end tag means the root is closing, which marks the end of the
            // document.
            if (m_stack.getDepth() == 1) { // pop the last tag (the root tag) to indicate completion
                m_isDone = true;
            }

            m_stack.pop();

        } else if (result == XMLStreamReader.START_ELEMENT) {

            final String space = getXmlSpaceCurrentAttributeValue();
            final String lang = getXmlLangCurrentAttributeValue();

            // An empty space attribute is stored as XmlSpace.None, so it does not hide an
            // inherited value.
            m_stack.push(new XmlStack.TagInfo(m_reader.getName(),
                    (space == null || space.length() == 0) ? XmlSpace.None : XmlSpace.parse(space),
                    lang));
        }

        try {
            m_reader.next();
        } catch (XMLStreamException e) {
            throw new XmlReaderException("Error parsing XML from stream: " + m_stack.getElementPath(), e);
        }

        // Every advance skips comments and whitespace-only text, so callers always land on
        // content.
        result = moveToContent();
        return result;
    }


    /** Stack to help maintain state of current reader. The stack has a one-to-one correspondence
     * with the XMLStreamReader's dom tree structure, i.e. a given tag's (open-tag) matching end-tag will
     * be removed at the same time (meaning the depth will be equal); likewise, opening an element and adding
     * a tag onto the stack will also result in the current depth within both structures being equal.
     *
     * The stack only has 1 entry for each open-tag seen: it does not matter how many end-tags have been seen;
     * frankly, it's next to impossible (via this API) to introspect the real stack contained within the
     * XMLStreamReader object. Lesson: {open-tag, value, open-tag} and {open-tag, open-tag, value} have the same internal
     * representation.
     */
    private static class XmlStack {

        // The stack array, note a TagInfo item is pushed only when a start element is immediately encountered.
        private TagInfo[] m_stack = new TagInfo[10];

        // Pointer to stack that becomes valid once at least one item has been placed onto stack.
        // It isn't until a call of push(item) that the top pointer finally equals 1;
        // a new top pointer value is always equal to the stack location of a new
        // push.
        private int m_top = 0;

        private TagInfo pop() {
            // Slot 0 is never used, and m_top is both the top index and the depth. A popped slot
            // is not cleared.
            return m_stack[m_top--];
        }

        private void push(TagInfo ti) {
            ensureCapacity();
            // This pre-increments, so the first push writes to slot 1 and depth becomes 1.
            m_stack[++m_top] = ti;
        }

        private void ensureCapacity() {

            // If on the last element. Sets new stack up too just-in-advance:
            // it isn't until we increment the pointer that an out of bounds would be thrown.

            if (m_top == m_stack.length-1) {
                // The stack grows by 10 when the top reaches the last slot. For example, length 10
                // with m_top 9 becomes length 20, and slots 0 to 9 are copied.
                final TagInfo [] newStack = new TagInfo[m_stack.length + 10];
                if (m_top != 0) {
                    System.arraycopy(m_stack, 0, newStack, 0, m_top+1);
                }
                m_stack = newStack;
            }
        }

        // Information about the current xml element.
        //
        private static class TagInfo {

            // Qualified name of element
            private final QName m_name;

            // Xml space specified on the element, or XmlSpace.None.
            private final XmlSpace m_xmlSpace;

            // xml:lang value specified on the element, or null
            private final String m_xmlLang;

            private TagInfo(QName name, XmlSpace xmlSpace, String xmlLang) {
                m_name = name;
                m_xmlSpace = xmlSpace;
                m_xmlLang = xmlLang;
            }
        }

        /** Returns the current xml space value. This method walks up the stack to find the most recent element that
         * has a specified xml space value.
         *
         * @return XmlSpace value in scope.
         */
        private XmlSpace getXmlSpace() {
            XmlSpace xs;
            // The loop stops before slot 0 because that slot is never filled.
            for (int i = m_top; i > 0; --i) {
                xs = m_stack[i].m_xmlSpace;
                if (!xs.equals(XmlSpace.None)) {
                    return xs; // find a tag with a space attribute
                }
            }
            return XmlSpace.None;
        }

        /** Returns the current xml:lang value. This method walks up the stack
         * to find the most recent element with a lang attribute.
         *
         * @return xml lang value in scope.
         */
        private String getXmlLang() {
            String xlang;
            for (int i = m_top; i > 0; --i) {
                xlang = m_stack[i].m_xmlLang;
                if (xlang != null) {
                    return xlang; // find a tag with a lang attribute
                }
            }
            return null;
        }

        private int getDepth() {
            return m_top;
        }

        // This method returns a dom-like stack trace - except that its' just a representation of
        // how many tags have been entered.
        //
        private String getElementPath() {

            final StringBuilder sb = new StringBuilder();

            // Example: Root then Child gives "<Root>:<Child>". The trailing colon is removed
            // below, and an empty stack gives "".
            for (int n = 1; n <= m_top; ++n) {
                sb.append('<');
                sb.append(m_stack[n].m_name.getLocalPart());
                sb.append('>');
                sb.append(':');
            }

            if (sb.length() != 0) {
                sb.setLength(sb.length()-1);
            }
            return sb.toString();
        }
    }
}
