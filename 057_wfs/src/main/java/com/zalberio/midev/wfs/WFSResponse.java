package com.zalberio.midev.wfs;

/**
 * The answer of a WFS request: the bytes of the document, their media type and the HTTP status.
 */
public class WFSResponse {
    private byte[] m_response;
    private String m_contentType;
    private int m_status = 200;

    public byte[] getResponse() {
        return m_response;
    }

    public void setResponse(byte[] response) {
        m_response = response;
    }

    public String getContentType() {
        return m_contentType;
    }

    public void setContentType(String contentType) {
        m_contentType = contentType;
    }

    public int getStatus() {
        return m_status;
    }

    public void setStatus(int status) {
        m_status = status;
    }
}
