package com.zalberio.midev.xml.read;

import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;
import com.zalberio.midev.xml.XmlSpace;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Optional;

/**
 * XML reader is an efficient, streaming parser of XML data.
 */
@PublicAPI
public interface IXmlReader extends Closeable {

    /**
     * Returns the local name for the current XML element.
     *
     * @return Local name for the current XML element.
     */
    String getLocalName();
    
    /**
     * Returns the namespace URI of the current XML element.
     *
     * @return Namespace URI of the current XML tag, or empty string if not present.
     */
    String getNamespaceURI();

    /**
     * Returns the prefix of the current XML element.
     *
     * @return Prefix of the current XML tag, or null if not present.
     */
    String getPrefix();

    /**
     * Returns the depth of the current parse.
     *
     * @return Depth of the current parse.
     */
    int getDepth();

    /**
     * Returns the XML space of the current XML element. If the current element specifies a space
     * attribute, its parsed value is returned. Otherwise the value of the nearest enclosing element
     * that specifies one is used. Finally, if no element specifies the xml space
     * value, XmlSpace.None is returned.
     *
     * @return Xml space value applied to the current XML element.
     */
    XmlSpace getXmlSpace();

    /**
     * Returns the current xml:lang or inherited xml:lang in effect.
     *
     * @return xml:lang or inherited xml:lang in effect.
     */
    String getXmlLang();
    
    /**
     * Returns the number of attributes on the current XML element.
     *
     * @return Number of attributes on the current XML element.
     */
    int getAttributeCount();

    /**
     * Returns the string value of the specified localName for an attribute without a namespace.
     *
     * @param localName Name of attribute (case sensitive).
     * @return String value, or null if the attribute is not found.
     */
    String getAttribute(String localName);

    /**
     * Returns the string value of the specified localName in the given namespace.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return String value, or null if the attribute is not found.
     */
    String getAttribute(String localName, String namespaceURI);

    /**
     * Returns the short value of the specified localName for an attribute without a namespace.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional short value.
     */
    Optional<Short> readShort(String localName);

    /**
     * Returns the optional short value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional short value.
     */
    Optional<Short> readShort(String localName, String namespaceURI);

    /**
     * Returns the int value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional int value.
     */
    Optional<Integer> readInt(String localName);

    /**
     * Returns the optional int value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional int value.
     */
    Optional<Integer> readInt(String localName, String namespaceURI);

    /**
     * Returns the float value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional float value.
     */
    Optional<Float> readFloat(String localName);

    /**
     * Returns the optional float value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional float value.
     */
    Optional<Float> readFloat(String localName, String namespaceURI);

    /**
     * Returns the double value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional double value.
     */
    Optional<Double> readDouble(String localName);

    /**
     * Returns the optional double value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional double value.
     */
    Optional<Double> readDouble(String localName, String namespaceURI);

    /**
     * Returns the boolean value of the specified localName. The value is true only
     * if it equals "true", ignoring case.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional boolean value.
     */
    Optional<Boolean> readBoolean(String localName);

    /**
     * Returns the optional boolean value of the specified localName. The value is true only
     * if it equals "true", ignoring case.
     * 
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional boolean value.
     */
    Optional<Boolean> readBoolean(String localName, String namespaceURI);

    /**
     * Returns the value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @return Optional string value; empty if the attribute is not found or its value is empty.
     */
    Optional<String> readString(String localName);

    /**
     * Returns the value of the specified localName.
     *
     * @param localName Name of attribute (case sensitive).
     * @param namespaceURI Namespace URI of attribute, or null for an attribute without a namespace.
     * @return Optional string value; empty if the attribute is not found or its value is empty.
     */

    Optional<String> readString(String localName, String namespaceURI);

    /**
     * Returns an iterator that contains all the information about the current XML attributes. A copy of the iterator is returned.
     * This allows comparisons and mutating methods to be invoked without changing the internal state of the reader
     * (beyond the obvious changes caused by consumption).
     * If the user intends to use the iterator beyond the point in which the reader reads a new line,
     * then the iterator should be placed in a list structure so that the *copy* of the iterator can be examined.
     *
     * @return New iterator copy that contains information about the attributes of the current element.
     */
    Iterator<Attribute> getAttributeIterator();

    /**
     * Returns true if the reader has reached beyond the end of the feed.
     *
     * @return True if the reader has reached beyond the end of the feed.
     */
    boolean isEOF();

    /**
     * Closes the underlying stream and internal parser.
     *
     * @throws XmlReaderException An error reading from the stream occurred.
     */
    void close() throws XmlReaderException;

    /**
     * Returns the text encoding of the document, if specified.
     *
     * @return Encoding of the document, or null if unspecified.
     */
    String getEncoding();

    /**
     * Skips all elements until the current element is closed or the EOF is reached.
     *
     * @throws XmlReaderException An error occurred reading the XML from the stream.
     */
    void skip() throws XmlReaderException;

    /**
     * Verifies current reader is at an XML start element then advances to the next element position.
     *
     * @throws XmlReaderException Current element is not at a start element.
     */
    void readStartElement() throws XmlReaderException;

    /**
     * Verifies current reader is at an XML start element of the specified local name.
     * Advances to next element position if element matches local name.
     *
     * @param localName Expected local name of element.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    void readStartElement(String localName) throws XmlReaderException;

    /**
     * Verifies current reader is at an XML start element of the specified local name and namespaceURI.
     * Advances to next element position if element matches local name and namsepace URI.
     *
     * @param localName Expected local name of element.
     * @param namespaceURI Namespace URI of element, or null to allow any namespace.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    void readStartElement(String localName,
                          String namespaceURI) throws XmlReaderException;

    /**
     * Returns the string value of the current element and advances
     * to the next element.
     *
     * @return String value of current element.
     * @throws XmlReaderException Element is not at a valid start tag.
     */
    String readElementString() throws XmlReaderException;

    /**
     * Returns the string value of the current element and advances
     * to the next element.
     *
     * @param localName Expected local name of element.
     * @return String value of current element.
     * @throws XmlReaderException Error occurred on input stream.
     */
    String readElementString(String localName) throws XmlReaderException;

    /**
     * Returns the string value of the current element and advances
     * to the next element.
     *
     * @param localName Expected local name of element.
     * @param namespaceURI Namespace URI of element, or null to allow any namespace.
     * @return String value of current element.
     * @throws XmlReaderException Error occurred on input stream.
     */
    String readElementString(String localName,
                             String namespaceURI)
            throws XmlReaderException;

    /**
     * Returns the text at the current position and advances to the next event.
     *
     * @return Text at current position
     * @throws XmlReaderException Reader isn't at text.
     */
    @PrivateAPI
    String getText();

    /**
     * Checks if the current element is at an xml end tag and advances to the next element position.
     *
     * @throws XmlReaderException The current element is not at an end element.
     */
    void readEndElement() throws XmlReaderException;

    /**
     * Returns true if the current element is at a start element. This method does not
     * advance the element position.
     *
     * @return True if the current element is at a start element.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    boolean isStartElement();

    /**
     * Returns true if the current element is at a start element of the specified local name. This method does not
     * advance the element position.
     *
     * @param localName Expected local name of start element.
     * @return True if the current element is at the specified start element.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    boolean isStartElement(String localName) throws XmlReaderException;

    /**
     * Returns true if the current element is at a start element of the specified local name and namespaceURI. This method does not
     * advance the element position.
     *
     * @param localName Expected local name of start element.
     * @param namespaceURI Namespace URI of element, or null to allow any namespace.
     * @return True if the current element is at the specified start element.
     * @throws XmlReaderException A conflict occurred with the parser.
     */
    boolean isStartElement(String localName,
                           String namespaceURI) throws XmlReaderException;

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
    String readInnerXml() throws XmlReaderException;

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
    String readOuterXml() throws XmlReaderException;

    /**
     * For the specified prefix, find the corresponding namespace URI (as seen by the reader).
     *
     * @param prefix XML prefix.
     * @return Namespace URI or null if not defined.
     */
    String lookupNamespace(String prefix);
}
