/*
 * Immutable pair of operation and version. Request parsers build it, and it is handed to the
 * processors, which use both fields to pick who answers.
 */
package com.zalberio.midev.wfs.request;

import com.zalberio.midev.wfs.WFSVersion;

/**
 * A parsed WFS request: its operation and protocol version.
 */
public class WFSRequest {
    private final WFSVersion m_version;
    private final WFSRequestType m_type;

    public WFSRequest(WFSVersion version, WFSRequestType type) {
        m_version = version;
        m_type = type;
    }

    public WFSVersion getVersion() {
        return m_version;
    }

    public WFSRequestType getType() {
        return m_type;
    }
}
