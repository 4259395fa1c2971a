package com.zalberio.midev.xml.read;

import com.zalberio.midev.util.ArgumentValidator;

/**
 * XML attribute.
 */
public class Attribute {
    private final String m_localName;
    private final String m_namespaceURI;
    private final String m_namespacePrefix;
    private final String m_value;

    /**
     * Creates a new XML Attribute object.
     *
     * @param localName Local name of the attribute.
     * @param namespaceURI XML namespace URI.
     * @param namespacePrefix XML namespace prefix.
     * @param value Value of attribute.
     */
    public Attribute(String localName,
                     String namespaceURI,
                     String namespacePrefix,
                     String value) {
        // An empty local name is stored as null, so getLocalName() never returns "".
        m_localName = (localName != null && localName.length() == 0) ? null : localName;
        // A missing namespace URI is kept as "", never null, so the prefix check below can call
        // length() on it.
        m_namespaceURI = namespaceURI == null ? "" : namespaceURI;
        // An empty prefix is stored as null. This matches getPrefix(), which promises never to
        // return "".
        m_namespacePrefix = "".equals(namespacePrefix) ? null : namespacePrefix; 
        m_value = value == null ? "" : value;
        // This validates the argument as passed, not the normalised field, so an empty name passes
        // and is stored as null.
        ArgumentValidator.assertNotNullReference("localName", localName);
        // A prefix needs a namespace URI to bind to. For example, ("href", null, "xlink", "x") is
        // rejected.
        if (m_namespaceURI.length() == 0 && m_namespacePrefix != null) {
            throw new IllegalArgumentException("Prefix is not allowed if namespace URI is not specified.");
        }
    }

    /**
     * Returns the local name of the attribute, e.g. "href".
     *
     * @return Local name of the attribute, e.g. "href".
     */
    public String getLocalName() {
        return m_localName;
    }

    /**
     * Returns the namespace URI in which the attribute is defined, or "" if undefined.
     *
     * @return Namespace URI in which the attribute is defined, or "" if undefined.
     */
    public String getNamespaceURI() {
        return m_namespaceURI;
    }

    /**
     * Returns the namespace prefix of the attribute.
     *
     * @return Namespace prefix of the attribute, or null if the namespace is unspecified.
     *         An empty string will <b>never</b> be returned.
     */
    public String getPrefix() {
        return m_namespacePrefix;
    }

    /**
     * Returns the value of the attribute.
     *
     * @return Value of the attribute.
     */
    public String getValue() {
        return m_value;
    }

    /**
     * All four fields are compared, so two attributes that differ only in prefix are not equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attribute)) return false;

        final Attribute attribute = (Attribute) o;

        if (m_localName != null ? !m_localName.equals(attribute.m_localName) : attribute.m_localName != null) return false;
        if (m_namespacePrefix != null ? !m_namespacePrefix.equals(attribute.m_namespacePrefix) : attribute.m_namespacePrefix != null) return false;
        if (m_namespaceURI != null ? !m_namespaceURI.equals(attribute.m_namespaceURI) : attribute.m_namespaceURI != null) return false;
        if (m_value != null ? !m_value.equals(attribute.m_value) : attribute.m_value != null) return false;

        return true;
    }

    /**
     * This uses the same four fields as equals(), so equal attributes get equal hash codes.
     */
    public int hashCode() {
        int result;
        result = 17;
        result = 29 * result + (m_localName != null ? m_localName.hashCode() : 0);
        result = 29 * result + (m_namespaceURI != null ? m_namespaceURI.hashCode() : 0);
        result = 29 * result + (m_namespacePrefix != null ? m_namespacePrefix.hashCode() : 0);
        result = 29 * result + (m_value != null ? m_value.hashCode() : 0);
        return result;
    }
}
