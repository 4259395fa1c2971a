package com.zalberio.midev.wfs.rest.v1;

import com.zalberio.midev.wfs.WFSVersion;
import com.zalberio.midev.wfs.WfsException;
import com.zalberio.midev.wfs.request.WFSRequestType;

import java.io.ByteArrayInputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;

/**
 * A WFS request as it came over HTTP: a GET with key-value parameters, or a POST with an XML body
 * whose root element names the operation and carries the service and version attributes.
 */
public class HttpRequest {
    private final boolean m_get;
    private final CaseInsensitiveMap<String, String> m_parameters;
    private final CaseInsensitiveMap<String, String> m_headers;
    private final byte[] m_body;
    private String m_rootElement;
    private String m_rootService;
    private String m_rootVersion;

    public HttpRequest(boolean get, CaseInsensitiveMap<String, String> parameters,
                       CaseInsensitiveMap<String, String> headers, byte[] body) {
        m_get = get;
        m_parameters = parameters;
        m_headers = headers;
        m_body = body;
        if (!get) {
            readRootElement();
        }
    }

    public String getHeader(String name) {
        return m_headers.get(name);
    }

    public boolean isGet() {
        return m_get;
    }

    public byte[] getPostXmlBody() {
        return m_body;
    }

    public CaseInsensitiveMap<String, String> getRequestParameters() {
        return m_parameters;
    }

    /** The operation: the REQUEST parameter of a GET, the root element of a POST. */
    public String getRequestTypeValue() {
        return m_get ? m_parameters.get("REQUEST") : m_rootElement;
    }

    /** The version: the VERSION parameter of a GET, the version attribute of a POST. */
    public String getVersionValue() {
        return m_get ? m_parameters.get("VERSION") : m_rootVersion;
    }

    public boolean isRequest(WFSRequestType type) {
        return type.name().equalsIgnoreCase(getRequestTypeValue());
    }

    public boolean isVersion(WFSVersion version) {
        return version.getValue().equals(getVersionValue());
    }

    /**
     * A GET must name the service WFS and an operation; a POST must be an XML document whose service
     * attribute, when given, is WFS.
     */
    public void validate() {
        if (m_get) {
            String service = m_parameters.get("SERVICE");
            if (StringUtils.isBlank(service)) {
                throw new WfsException("No service was given", WfsException.MISSING_PARAMETER_VALUE, "service");
            }
            if (!"WFS".equals(service)) {
                throw new WfsException("Unknown service " + service, WfsException.INVALID_PARAMETER_VALUE, "service");
            }
            if (StringUtils.isBlank(getRequestTypeValue())) {
                throw new WfsException("No request was given", WfsException.MISSING_PARAMETER_VALUE, "request");
            }
        } else {
            if (m_rootElement == null) {
                throw new WfsException("The request body is not an XML document", WfsException.INVALID_PARAMETER_VALUE, "request");
            }
            if (m_rootService != null && !"WFS".equals(m_rootService)) {
                throw new WfsException("Unknown service " + m_rootService, WfsException.INVALID_PARAMETER_VALUE, "service");
            }
        }
    }

    private void readRootElement() {
        if (m_body == null || m_body.length == 0) {
            return;
        }
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            XMLStreamReader reader = factory.createXMLStreamReader(new ByteArrayInputStream(m_body));
            while (reader.hasNext() && reader.next() != XMLStreamReader.START_ELEMENT) {
                // skip the prolog
            }
            if (reader.isStartElement()) {
                m_rootElement = reader.getLocalName();
                m_rootService = reader.getAttributeValue(null, "service");
                m_rootVersion = reader.getAttributeValue(null, "version");
            }
            reader.close();
        } catch (XMLStreamException e) {
            m_rootElement = null;
        }
    }
}
