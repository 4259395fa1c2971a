/*
 * Streams an XML document as UTF-8 text while keeping a stack of open elements, each with its own
 * namespace scope copied from its parent. writeStartElement does not write a start tag; it pushes
 * the element and marks its start tag as pending, so attribute and namespace calls can add to it.
 * The next call that writes content, a child or an end tag first emits the whole start tag through
 * ensureStartElementTagClosed. Namespace declarations are emitted at that point by comparing the
 * element's prefix map and default namespace with its parent's, so only new or changed mappings
 * appear. Output is buffered and reaches the stream only on flush, close or a full buffer.
 */
package com.zalberio.midev.xml.write;

import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.XmlSpace;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

public class XmlWriterImpl implements IXmlWriter {
    /**
     * Buffered UTF-8 writer over the caller's stream; every output method writes here and wraps
     * IOException in XmlWriterException.
     */
    private final Writer m_writer;
    /**
     * Index 0 holds a root entry with an empty namespace scope, so peek always has a parent
     * context, even before the first element.
     */
    private final ElementStack m_stack = new ElementStack();
    /**
     * Shared across the whole document, so generated prefixes keep counting up and do not repeat,
     * e.g. prefix0 and then prefix1 in sibling elements.
     */
    private final PrefixGenerator m_prefixGenerator = new PrefixGenerator();

    /**
     * False while the top element's start tag is pending; attributes reach the output only if they
     * are added during that window.
     */
    private boolean m_startElementTagClosed = true;

    public XmlWriterImpl(OutputStream out)
            throws XmlWriterException {
        // Closing this writer also closes the caller's stream; nothing reaches that stream until a
        // flush, a close or a full buffer.
        m_writer = new OutputStreamWriter(new BufferedOutputStream(out), StandardCharsets.UTF_8);
    }

    @Override
    public String getEncoding() {
        return "UTF-8";
    }

    @Override
    public void close()
            throws XmlWriterException {
        try {
            m_writer.flush();
            m_writer.close();
        } catch (IOException e) {
            throw new XmlWriterException("Error closing stream.", e);
        }
    }

    @Override
    public void flush()
            throws XmlWriterException {
        try {
            m_writer.flush();
        } catch (IOException e) {
            throw new XmlWriterException("Error flushing stream.", e);
        }
    }

    @Override
    public void writeStartDocument()
            throws XmlWriterException {
        try {
            // The declared encoding is fixed to match the UTF-8 writer, and no line break follows
            // the declaration.
            m_writer.write("<?xml version=\"1.0\" encoding=\"");
            m_writer.write("UTF-8");
            m_writer.write("\"?>");
        } catch (IOException e) {
            throw new XmlWriterException("Error writing to stream.", e);
        }
    }

    @Override
    public void writeEndDocument()
            throws XmlWriterException {
        // Depth counts open elements above the root entry, so the loop stops at 0 and leaves the
        // root in place; a pending start tag is closed by the first writeEndElement.
        while (m_stack.getDepth() > 0) {
            writeEndElement();
        }
    }

    @Override
    public void writeDocType(String name, String pubid, String sysid, String subset)
            throws XmlWriterException {
        // A pending start tag is not closed here, so the doctype belongs before the first element;
        // the name, identifiers and subset are written unescaped.
        try {
            m_writer.write("<!DOCTYPE ");
            m_writer.write(name);

            // A public id takes precedence and is always followed by the system id; with name
            // html, no pubid and sysid s.dtd the output is <!DOCTYPE html SYSTEM "s.dtd">.
            if (pubid != null) {
                m_writer.write(" PUBLIC \"");
                m_writer.write(pubid);
                m_writer.write("\" \"");
                m_writer.write(sysid);
                m_writer.write('\"');
            } else if (sysid != null) {
                m_writer.write(" SYSTEM \"");
                m_writer.write(sysid);
                m_writer.write('\"');
            }

            if (subset != null) {
                m_writer.write(" [");
                m_writer.write(subset);
                m_writer.write(']');
            }

            m_writer.write(">");
        } catch (IOException e) {
            throw new XmlWriterException("Error writing to stream.", e);
        }
    }

    @Override
    public void writeStartElement(String localName, String namespaceURI)
            throws XmlWriterException {
        writeStartElement(null, localName, namespaceURI);
    }

    @Override
    public void writeStartElement(String prefix, String localName, String namespaceURI)
            throws XmlWriterException {
        // A parent's pending start tag must be written before the child is pushed; otherwise the
        // parent's attributes would be written after the child.
        ensureStartElementTagClosed();
        ArgumentValidator.assertNotEmptyString("localName", localName);

        // The child works on a copy of the parent's scope, so mappings made here disappear when it
        // is popped.
        ElementInfo info = new ElementInfo(localName, new NamespaceContext(m_stack.peek().m_namespaceContext));
        // Empty and null URIs are treated the same: m_namespaceURI stays null and the element gets
        // no prefix.
        if (namespaceURI != null && namespaceURI.length() != 0) {
            info.m_namespaceURI = namespaceURI;
        }

        if (prefix == null || prefix.length() == 0) {
            // No prefix is needed when the URI is already the inherited default namespace; e.g.
            // with parent xmlns="urn:d", a child in urn:d is written as <c>.
            if (namespaceURI != null && namespaceURI.length() != 0 && !namespaceURI.equals(m_stack.peek().m_namespaceContext.m_defaultNamespace)) {
                // An inherited prefix for the same URI is reused and needs no new declaration;
                // otherwise a generated one is bound, e.g. <prefix0:a xmlns:prefix0="urn:x"> at
                // the root.
                prefix = info.m_namespaceContext.m_URIToPrefixMap.get(namespaceURI);
                if (prefix == null || prefix.length() == 0) {
                    prefix = m_prefixGenerator.getNextPrefix();
                    info.m_namespaceContext.set(prefix, namespaceURI);
                }
            }
        } else {
            // The prefix xmlns makes namespaceURI this element's default namespace instead of
            // binding a prefix; the xmlns="..." declaration is emitted when the tag closes.
            if ("xmlns".equals(prefix)) {
                info.m_namespaceContext.m_defaultNamespace = namespaceURI;
            } else {
                if (namespaceURI == null || namespaceURI.length() == 0) {
                    throw new IllegalArgumentException("Prefix is not allowed if namespace URI is not specified.");
                }
                info.m_namespaceContext.set(prefix, namespaceURI);
            }
        }

        m_stack.push(info);
        // Nothing has been written yet; the tag stays open for attributes until the next call that
        // writes content.
        m_startElementTagClosed = false;
    }

    @Override
    public void writeEndElement()
            throws XmlWriterException {
        // An element with no content still gets separate start and end tags, e.g. <a></a>, and
        // never a self-closing tag.
        ensureStartElementTagClosed();

        ElementInfo info = m_stack.pop();

        try {
            m_writer.write("</");
            // The prefix is looked up in the popped element's own scope, the same map used for its
            // start tag, so both tags carry the same name.
            String prefix = info.m_namespaceContext.m_URIToPrefixMap.get(info.m_namespaceURI);
            if (prefix != null) {
                m_writer.write(prefix);
                m_writer.write(':');
            }
            m_writer.write(info.m_localName);
            m_writer.write(">");
        } catch (IOException e) {
            throw new XmlWriterException("Error writing to stream.", e);
        }
    }

    @Override
    public void writeElementString(String localName, String namespaceURI, String value)
            throws XmlWriterException {
        writeElementString(null, localName, namespaceURI, value);
    }

    @Override
    public void writeElementString(String prefix, String localName, String namespaceURI, String value)
            throws XmlWriterException {
        // These calls go through the public methods, so the parent's pending tag and this
        // element's tag are each closed in order.
        writeStartElement(prefix, localName, namespaceURI);
        writeString(value);
        writeEndElement();
    }

    @Override
    public void writeAttributeString(String localName, String value)
            throws XmlWriterException {
        writeAttributeString(null, localName, null, value);
    }

    @Override
    public void writeAttributeString(String localName, String namespaceURI, String value)
            throws XmlWriterException {
        writeAttributeString(null, localName, namespaceURI, value);
    }

    @Override
    public void writeAttributeString(String prefix, String localName, String namespaceURI, String value)
            throws XmlWriterException {
        ArgumentValidator.assertNotEmptyString("localName", localName);

        // An attribute named xmlns only changes the pending element's default namespace; its
        // declaration is written from the context when the tag closes, not appended here.
        if ("xmlns".equals(localName)) {
            m_stack.peek().m_namespaceContext.m_defaultNamespace = value;
        } else if ("xmlns".equals(prefix) || "http://www.w3.org/2000/xmlns/".equals(namespaceURI)) {
            // Prefix declarations are recorded rather than appended, and they are emitted with the
            // other new mappings when the start tag is written.
            NamespaceContext context = m_stack.peek().m_namespaceContext;
            String prevPrefix = context.m_URIToPrefixMap.get(value);
            if (prevPrefix != null && prevPrefix.startsWith(m_prefixGenerator.getPrefixPrefix())) {
                // If we've already seen this namespace and the prefix is one of the auto generated prefixes,
                // override with the explicitly defined prefix.
                context.m_prefixToURIMap.remove(prevPrefix);
            }
            // The attribute's local name is the prefix being bound, e.g.
            // writeNamespacePrefixDefinition("a", "urn:a") binds a to urn:a for this element and
            // its children.
            m_stack.peek().m_namespaceContext.set(localName, value);
        } else if ("xml".equals(prefix) || "http://www.w3.org/XML/1998/namespace".equals(namespaceURI)
                || "http://www.w3.org/2001/XMLSchema".equals(namespaceURI)) {
            // xml:space and xml:lang are also recorded. Attributes in the XML namespace are
            // appended to the pending start tag with the xml prefix.
            if ("space".equals(localName)) {
                m_stack.peek().m_namespaceContext.m_xmlSpace = XmlSpace.parse(value);
            } else if ("lang".equals(localName)) {
                m_stack.peek().m_namespaceContext.m_xmlLang = value;
            }
            // Attributes matched only through the XML Schema namespace update space or lang but
            // add nothing to the start tag.
            if ("xml".equals(prefix) || "http://www.w3.org/XML/1998/namespace".equals(namespaceURI)) {
                m_stack.peek().m_attributeString.append(" xml:").append(localName).append("=\"")
                        .append((value == null) ? "" : StringEscapeUtils.escapeXml10(value)).append('\"');
            }
        } else {
            // A namespaced attribute without a prefix gets a fresh generated prefix on each call,
            // and that binding is declared when the tag closes.
            if (namespaceURI != null && namespaceURI.length() != 0) {
                if (prefix == null || prefix.length() == 0) {
                    prefix = m_prefixGenerator.getNextPrefix();
                }
                m_stack.peek().m_namespaceContext.set(prefix, namespaceURI);
            } else if (prefix != null && prefix.length() != 0) {
                throw new IllegalArgumentException("Prefix is not allowed if namespace URI is not specified.");
            }

            // Appended to the top element's buffer, which is written only while its start tag is
            // pending; values are escaped, and a null value becomes an empty string.
            StringBuilder sb = m_stack.peek().m_attributeString;
            sb.append(' ');
            if (prefix != null && prefix.length() != 0) {
                sb.append(prefix).append(':');
            }
            sb.append(localName).append('=').append('\"').append((value == null) ? "" : StringEscapeUtils.escapeXml10(value)).append('\"');
        }
    }

    @Override
    public void writeNamespacePrefixDefinition(String prefix, String namespaceURI)
            throws XmlWriterException {
        // Written as an attribute in the xmlns namespace so the prefix mapping is recorded
        writeAttributeString("xmlns", prefix, "http://www.w3.org/2000/xmlns/", namespaceURI);
    }

    @Override
    public void writeString(String text)
            throws XmlWriterException {
        // Closing the pending start tag here ends the window in which attributes can be added to
        // this element.
        ensureStartElementTagClosed();
        try {
            m_writer.write((text == null) ? "" : StringEscapeUtils.escapeXml10(text));
        } catch (IOException e) {
            throw new XmlWriterException("Error writing to stream.", e);
        }
    }

    @Override
    public void writeRaw(String data)
            throws XmlWriterException {
        // A pending start tag is closed first here too, but the data itself is written without
        // escaping.
        ensureStartElementTagClosed();
        try {
            m_writer.write((data == null) ? "" : data);
        } catch (IOException e) {
            throw new XmlWriterException("Error writing to stream.", e);
        }
    }

    @Override
    public XmlSpace getXmlSpace() {
        // Read from the innermost open element; the value is inherited through the scope copy and
        // goes back to the parent's value when the element ends. The root starts with None.
        return m_stack.peek().m_namespaceContext.m_xmlSpace;
    }

    @Override
    public String getXmlLang() {
        // Scoped the same way as getXmlSpace; null at the root unless it has been set.
        return m_stack.peek().m_namespaceContext.m_xmlLang;
    }

    /**
     * Emits the pending start tag: the element is popped to reach its parent for the namespace
     * comparison, written, then pushed back. Does nothing if no tag is pending.
     */
    private void ensureStartElementTagClosed()
            throws XmlWriterException {
        if (!m_startElementTagClosed) {
            ElementInfo curElement = m_stack.pop();
            ElementInfo prevElement = m_stack.peek();

            try {
                m_writer.write('<');
                String prefix = curElement.m_namespaceContext.m_URIToPrefixMap.get(curElement.m_namespaceURI);
                if (prefix != null) {
                    m_writer.write(prefix);
                    m_writer.write(':');
                }
                m_writer.write(curElement.m_localName);
                // Attribute text is already escaped and each entry starts with a space, so it is
                // written as is.
                m_writer.write(curElement.m_attributeString.toString());

                // Write default namespace
                String curDefaultNamespace = curElement.m_namespaceContext.m_defaultNamespace;
                String prevDefaultNamespace = prevElement.m_namespaceContext.m_defaultNamespace;
                // A default declaration appears only if this element's default namespace is set
                // and differs from the parent's; a null default writes nothing.
                if (prevElement == null || (curDefaultNamespace != null && !curDefaultNamespace.equals(prevDefaultNamespace))) {
                    m_writer.write(' ');
                    m_writer.write("xmlns");
                    m_writer.write("=\"");
                    m_writer.write(StringEscapeUtils.escapeXml10(curDefaultNamespace));
                    m_writer.write('\"');
                }

                // Write namespaces
                Map<String, String> curPrefixToURIMap = curElement.m_namespaceContext.m_prefixToURIMap;
                Map<String, String> prevPrefixToURIMap = prevElement.m_namespaceContext.m_prefixToURIMap;
                // Equal maps mean nothing new is in scope; otherwise each prefix missing from the
                // parent or bound to a different URI is declared, e.g. parent {p0=urn:x} and child
                // {p0=urn:x, p1=urn:y} write only xmlns:p1.
                if (prevElement == null || !curPrefixToURIMap.equals(prevPrefixToURIMap)) {
                    for (Iterator<String> prefixIterator = curPrefixToURIMap.keySet().iterator(); prefixIterator.hasNext(); ) {
                        String curPrefix = prefixIterator.next();
                        String curNs = curPrefixToURIMap.get(curPrefix);
                        if (!curNs.equals(curDefaultNamespace) && prevElement == null ||
                                !prevPrefixToURIMap.containsKey(curPrefix) ||
                                !prevPrefixToURIMap.get(curPrefix).equals(curNs)) {
                            m_writer.write(' ');
                            m_writer.write("xmlns");
                            m_writer.write(':');
                            m_writer.write(curPrefix);
                            m_writer.write("=\"");
                            m_writer.write(StringEscapeUtils.escapeXml10(curNs));
                            m_writer.write('\"');
                        }
                    }
                }

                m_writer.write('>');
            } catch (IOException e) {
                throw new XmlWriterException("Error writing to stream.", e);
            }

            // The element stays on top so that later content and writeEndElement apply to it.
            m_stack.push(curElement);
            m_startElementTagClosed = true;
        }
    }

    /**
     * Growable array stack; m_top is both the index of the top entry and the number of open
     * elements.
     */
    private static class ElementStack {
        private ElementInfo[] m_stack = new ElementInfo[10];
        private int m_top = 0;

        private ElementStack() {
            m_stack[0] = new ElementInfo(null, new NamespaceContext());
        }

        private ElementInfo peek() {
            return m_stack[m_top];
        }

        private ElementInfo pop() {
            // Returns the top entry and then lowers m_top, so end calls must match start calls;
            // writeEndDocument never pops the root.
            return m_stack[m_top--];
        }

        private void push(ElementInfo info) {
            ensureCapacity();
            m_stack[++m_top] = info;
        }

        private int getDepth() {
            return m_top;
        }

        private void ensureCapacity() {
            // Grows by 10 when the next push would overflow; e.g. with length 10 and m_top 9, a
            // 20-slot array receives entries 0 to 9 before index 10 is filled.
            if (m_top == m_stack.length - 1) {
                ElementInfo[] newStack = new ElementInfo[m_stack.length + 10];
                if (m_top != 0) {
                    System.arraycopy(m_stack, 0, newStack, 0, m_top + 1);
                }
                m_stack = newStack;
            }
        }
    }

    /**
     * Per-element state: the name, the namespace, the escaped attribute text collected while the
     * start tag is pending, and the element's namespace scope.
     */
    private static class ElementInfo {
        private final NamespaceContext m_namespaceContext;
        private final String m_localName;
        private String m_namespaceURI;
        private final StringBuilder m_attributeString = new StringBuilder();

        private ElementInfo(String localName, NamespaceContext namespaceContext) {
            m_localName = localName;
            m_namespaceContext = namespaceContext;
        }
    }

    /**
     * Prefix bindings, default namespace, xml:space and xml:lang in scope for one element.
     */
    private static class NamespaceContext {
        private final Map<String, String> m_prefixToURIMap;
        private final Map<String, String> m_URIToPrefixMap;
        private XmlSpace m_xmlSpace = XmlSpace.None;
        private String m_xmlLang = null;
        private String m_defaultNamespace = null;

        private NamespaceContext() {
            m_prefixToURIMap = new HashMap<>();
            m_URIToPrefixMap = new HashMap<>();
        }

        /**
         * The maps are copied into new HashMaps, so a child's bindings never change the parent's.
         */
        private NamespaceContext(NamespaceContext copy) {
            m_xmlSpace = copy.m_xmlSpace;
            m_xmlLang = copy.m_xmlLang;
            m_prefixToURIMap = new HashMap<>(copy.m_prefixToURIMap);
            m_URIToPrefixMap = new HashMap<>(copy.m_URIToPrefixMap);
            m_defaultNamespace = copy.m_defaultNamespace;
        }

        /**
         * Keeps both directions in step; rebinding a URI replaces its reverse entry, but the old
         * prefix still maps to that URI in m_prefixToURIMap.
         */
        private void set(String prefix, String namespaceURI) {
            m_prefixToURIMap.put(prefix, namespaceURI);
            m_URIToPrefixMap.put(namespaceURI, prefix);
        }
    }
}
