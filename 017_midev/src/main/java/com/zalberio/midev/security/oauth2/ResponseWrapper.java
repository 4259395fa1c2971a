/*
 * Keeps a servlet response's status and headers in memory, alongside the body gathered through the
 * superclass's data stream, so downstream output can be inspected, dropped with reset and produced
 * again. Nothing reaches the wrapped response until commitStatus, which the caller invokes once
 * after its last chain call.
 */
package com.zalberio.midev.security.oauth2;

import com.zalberio.midev.filter.GenericResponseWrapper;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class ResponseWrapper extends GenericResponseWrapper {

    private static Logger LOG = LoggerFactory.getLogger(ResponseWrapper.class);


    /**
     * Starts at 200, so a downstream that never sets a status yields 200 on commit.
     */
    private int m_httpStatus = HttpServletResponse.SC_OK;
    private Map<String, List<String>> m_header = new HashMap<String, List<String>>();
    private HttpServletResponse m_response;


    public ResponseWrapper(HttpServletResponse response) {
        super(response);
        m_response = response;
    }


    /**
     * Only records the code; no error body is produced, and the wrapped response is untouched
     * until commitStatus.
     */
    public void sendError(int sc) {
        m_httpStatus = sc;
    }


    @Override
    public void sendError(int sc, String msg) throws IOException {
        // Error could only be send once by super class, so only send error at last
        if (m_httpStatus == -1) {
            super.sendError(sc, msg);
        } else {
            // Keep the status until commitStatus()
            m_httpStatus = sc;
        }
    }


    public void setStatus(int sc) {
        m_httpStatus = sc;
    }


    public void setStatus(int sc, String sm) {
        m_httpStatus = sc;
    }


    public int getStatus() {
        return m_httpStatus;
    }


    /**
     * Clears status, headers and the buffered body so a repeated chain call starts empty; the
     * wrapped response is not touched.
     */
    public void reset() {
        m_httpStatus = HttpServletResponse.SC_OK;
        m_header.clear();
        super.resetOutputStream();
    }

    /**
     * Always false, so downstream code keeps setting status and headers, since nothing has
     * actually been sent.
     */
    public boolean isCommitted() {
        return false;
    }


    // Commit the result to response
    public void commitStatus() throws IOException {
        // Writes the status, then the headers, then the body. Each stored value is added
        // separately, so a repeated header keeps all its values in the order they were added.
        m_response.setStatus(m_httpStatus);
        for (Map.Entry<String, List<String>> entry : m_header.entrySet()) {
            for (String value : entry.getValue()) {
                m_response.addHeader(entry.getKey(), value);
            }
        }

        byte[] content = getDataStream();
        m_response.getOutputStream().write(content);
        m_response.flushBuffer();
    }


    @Override
    public void addHeader(String name, String value) {
        // Values accumulate per name, while setHeader replaces the list with a single value.
        m_header.computeIfAbsent(name, key -> new ArrayList<String>()).add(value);
    }


    @Override
    public boolean containsHeader(String name) {
        return m_header.containsKey(name);
    }


    @Override
    public String getHeader(String name) {
        // Returns the first stored value for the name, or null when the name was never set.
        return m_header.containsKey(name) ? m_header.get(name).get(0) : null;
    }


    @Override
    public Collection<String> getHeaderNames() {
        return m_header.keySet();
    }


    @Override
    public Collection<String> getHeaders(String headerName) {
        return Collections.singletonList(getHeader(headerName));
    }


    @Override
    public void setHeader(String name, String value) {
        m_header.put(name, new ArrayList<String>(Collections.singletonList(value)));
    }


}
