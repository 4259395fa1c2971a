package com.zalberio.midev.xml.read;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances of this class wrap an IXmlReader instance together with an optional
 * document path and make available a map of known ids.
 */
public class XmlDocumentReader {
    private IXmlReader m_reader;
    private String m_documentPath;
    /**
     * The map is mutable and handed out as is. Callers put and get entries through getIDMap().
     */
    private Map<String, Object> m_idMap;

    public XmlDocumentReader(IXmlReader reader,
                             String documentPath) {
        m_reader = reader;
        m_documentPath = documentPath;
        m_idMap = new HashMap<>(11);
    }

    public XmlDocumentReader(IXmlReader reader) {
        // A document path of null means none is known.
        this(reader, null);
    }

    public IXmlReader getReader() {
        return m_reader;
    }

    public String getDocumentPath() {
        return m_documentPath;
    }

    /**
     * This returns the live map, not a copy, so entries added by one caller are seen by all.
     */
    public Map<String, Object> getIDMap() {
        return m_idMap;
    }
}
