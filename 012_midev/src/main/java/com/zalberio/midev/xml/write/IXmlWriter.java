package com.zalberio.midev.xml.write;

import com.zalberio.midev.util.PublicAPI;
import com.zalberio.midev.xml.XmlSpace;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Interface for writing XML documents.
 * <p>
 *    The writer must be closed once the document is completed.
 * </p>
 */
@PublicAPI
public interface IXmlWriter extends Flushable, Closeable {
    /**
     * Redeclared so that callers holding an IXmlWriter handle only XmlWriterException. Closing
     * does not end open elements, so call writeEndDocument first; buffered output is flushed
     * before the underlying stream is closed.
     */
    @Override
    void close()
            throws XmlWriterException;

    /**
     * Redeclared with XmlWriterException in place of IOException. Pushes buffered text to the
     * underlying stream without closing it. A start tag still waiting for attributes is not
     * written by a flush; it is written only once content, a child or an end tag follows.
     */
    @Override
    void flush()
            throws XmlWriterException;

    /**
     * Writes the document start standard XML declaration.
     *
     * @throws XmlWriterException if an error occurs
     */
    void writeStartDocument()
            throws XmlWriterException;

    /**
     * Closes all open elements.
     *
     * @throws XmlWriterException if an error occurs
     */
    void writeEndDocument()
            throws XmlWriterException;

    /**
     * Writes a document type declaration. Call it after writeStartDocument and before the first
     * element, since XML allows it only in the prolog. name is the root element name, pubid and
     * sysid the public and system identifiers, and subset the internal subset; each of the last
     * three is left out when null. A public identifier needs a system identifier as well, as the
     * XML grammar requires. Values are written as given, without escaping.
     */
    void writeDocType(String name, String pubid, String sysid, String subset)
            throws XmlWriterException;

    /**
     * Starts an element.
     *
     * @param localName    the local name of the element
     * @param namespaceURI the namespace URI of the element (can be <code>null</code> or empty)
     * @throws XmlWriterException if an error occurs
     */
    void writeStartElement(String localName, String namespaceURI)
            throws XmlWriterException;

    /**
     * Starts an element.
     *
     * @param prefix       the prefix name of the element (which can be <code>null</code> or empty); if specified, the namespaceURI must also be specifed
     * @param localName    the local name of the element
     * @param namespaceURI the namespace URI of the element (can be <code>null</code> or empty)
     * @throws XmlWriterException if an error occurs
     */
    void writeStartElement(String prefix, String localName, String namespaceURI)
            throws XmlWriterException;

    /**
     * Closes the most recently opened element.
     *
     * @throws XmlWriterException if an error occurs
     */
    void writeEndElement()
            throws XmlWriterException;

    /**
     * Writes an element.
     * <p>
     * This is a shortcut for
     * <pre>
     *     stream.writeStartElement(localName, namespaceURI);
     *     stream.writeString(value);
     *     stream.writeEndElement();
     * </pre>
     *
     * @param localName    the local name of the element
     * @param namespaceURI the namespace URI of the element (can be <code>null</code> or empty)
     * @param value        the value of the element
     * @throws XmlWriterException if an error occurs
     */
    void writeElementString(String localName, String namespaceURI, String value)
            throws XmlWriterException;

    /**
     * Writes an element.
     * <p>
     * This is a shortcut for
     * <pre>
     *     stream.writeStartElement(prefix, localName, namespaceURI);
     *     stream.writeString(value);
     *     stream.writeEndElement();
     * </pre>
     *
     * @param prefix       the prefix name of the element (which can be <code>null</code> or empty)
     * @param localName    the local name of the element
     * @param namespaceURI the namespace URI of the element (can be <code>null</code> or empty)
     * @param value        the value of the element
     * @throws XmlWriterException if an error occurs
     */
    void writeElementString(String prefix, String localName, String namespaceURI, String value)
            throws XmlWriterException;

    /**
     * Writes an attribute.
     * <dl>
     *     <dt>Note</dt>
     *     <dd>This method must be called after {@link #writeStartElement(String, String)} or
     *         {@link #writeElementString(String, String, String)} method has been called and
     *         before {@link #writeString(String)} or {@link #writeRaw(String)} is called</dd>
     * </dl>
     *
     * @param localName the local name of the attribute
     * @param value     the value of the attribute
     * @throws XmlWriterException if an error occurs
     */
    void writeAttributeString(String localName, String value)
            throws XmlWriterException;

    /**
     * Writes an attribute.
     * <dl>
     *     <dt>Note</dt>
     *     <dd>This method must be called after {@link #writeStartElement(String, String)} or
     *         {@link #writeElementString(String, String, String)} method has been called and
     *         before {@link #writeString(String)} or {@link #writeRaw(String)} is called</dd>
     * </dl>
     *
     * @param localName    the local name of the attribute
     * @param namespaceURI the namespace URI of the attribute (can be <code>null</code> or empty)
     * @param value        the value of the attribute
     * @throws XmlWriterException if an error occurs
     */
    void writeAttributeString(String localName, String namespaceURI, String value)
            throws XmlWriterException;

    /**
     * Writes an attribute.
     * <dl>
     *     <dt>Note</dt>
     *     <dd>This method must be called after {@link #writeStartElement(String, String)} or
     *         {@link #writeElementString(String, String, String)} method has been called and
     *         before {@link #writeString(String)} or {@link #writeRaw(String)} is called</dd>
     * </dl>
     *
     * @param prefix       the prefix name of the attribute (which can be <code>null</code> or empty)
     * @param localName    the local name of the attribute
     * @param namespaceURI the namespace URI of the attribute (can be <code>null</code> or empty)
     * @param value        the value of the attribute
     * @throws XmlWriterException if an error occurs
     */
    void writeAttributeString(String prefix, String localName, String namespaceURI, String value)
            throws XmlWriterException;

    /**
     * Writes a namespace prefix definition attribute. (E.g. 'xmlns:prefix="namespace URI"'
     * <dl>
     *     <dt>Note</dt>
     *     <dd>This method must be called after {@link #writeStartElement(String, String)} or
     *         {@link #writeElementString(String, String, String)} method has been called and
     *         before {@link #writeString(String)} or {@link #writeRaw(String)} is called</dd>
     * </dl>
     *
     * @param prefix       the prefix name of the namespace (which can be <code>null</code> or empty)
     * @param namespaceURI the namespace URI (can be <code>null</code> or empty)
     * @throws XmlWriterException if an error occurs
     */
    void writeNamespacePrefixDefinition(String prefix, String namespaceURI)
            throws XmlWriterException;

    /**
     * Writes string to the XML document with characters that have special meaning to XML escaped.
     *
     * @param text the string to write
     * @throws XmlWriterException if an error occurs
     */
    void writeString(String text)
            throws XmlWriterException;

    /**
     * Writes string to the XML document with characters that have special meaning to XML written as is.
     *
     * @param data the string to write
     * @throws XmlWriterException if an error occurs
     */
    void writeRaw(String data)
            throws XmlWriterException;

    /**
     * Returns the current value of the 'xml:space' attribute.
     * <p>
     *     The value will be {@link XmlSpace#None} unless explicitly set.
     * </p>
     * <dl>
     *     <dt>Note</dt>
     *     <dd>If an {@linkplain #writeAttributeString attribute} named xml:space is written,
     *         this value is updated, otherwise no value is ever written.</dd>
     * </dl>
     *
     * @return the current value of the 'xml:space' attribute.
     */
    XmlSpace getXmlSpace();

    /**
     * Returns the current value of the 'xml:lang' attribute.
     * <p>
     *     The value will be <code>null</code> unless explicitly set.
     * </p>
     * <dl>
     *     <dt>Note</dt>
     *     <dd>If an {@linkplain #writeAttributeString attribute} named xml:lang is written,
     *         this value is updated, otherwise no value is ever written.</dd>
     * </dl>
     *
     * @return the current value of the 'xml:lang' attribute.
     */
    String getXmlLang();

    /**
     * Returns the name of the character encoding used for output, which is the same one declared
     * by writeStartDocument.
     */
    String getEncoding();
}
