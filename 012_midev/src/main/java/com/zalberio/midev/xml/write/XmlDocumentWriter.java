package com.zalberio.midev.xml.write;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an {@link IXmlWriter} instance together with the document path and a map of IDs.
 */
public class XmlDocumentWriter {
    private IXmlWriter m_writer;
    private String m_documentPath;
    /**
     * Created empty and returned as-is by getIDMap, so every caller shares and changes the same
     * instance.
     */
    private Map<String, Object> m_idMap;

    /**
     * Initializes a new instance of the class using the specified {@link IXmlWriter} instance.
     *
     * @param writer the {@link IXmlWriter} instance.
     */
    public XmlDocumentWriter(IXmlWriter writer, String documentPath) {
        m_writer = writer;
        // May be null when the one-argument constructor is used.
        m_documentPath = documentPath;
        m_idMap = new HashMap<>(11);
    }

    /**
     * Initializes a new instance of the class using the specified {@link IXmlWriter} instance.
     *
     * @param writer the {@link IXmlWriter} instance.
     */
    public XmlDocumentWriter(IXmlWriter writer) {
        this(writer, null);
    }

    public IXmlWriter getWriter() {
        return m_writer;
    }

    public String getDocumentPath() {
        return m_documentPath;
    }

    public Map<String, Object> getIDMap() {
        return m_idMap;
    }
}
