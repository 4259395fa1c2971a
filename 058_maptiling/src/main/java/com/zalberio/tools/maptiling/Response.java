package com.zalberio.tools.maptiling;

/**
 * Holds the answer to one tile query.
 */
public final class Response {

    private final Query m_request;
    private final int m_status;
    private final String m_responseMessage;
    private final byte[] m_data;

    /**
     * Constructs an instance of {@link Response}.
     *
     * @param request         the query answered.
     * @param status          the HTTP status.
     * @param responseMessage the HTTP reason phrase.
     * @param duration        the time taken, in milliseconds (not kept: no caller reads it).
     * @param data            the tile image, null unless the status is 200.
     */
    public Response(Query request, int status, String responseMessage, long duration, byte[] data) {
        this.m_request = request;
        this.m_status = status;
        this.m_responseMessage = responseMessage;
        this.m_data = data;
    }

    public Query getRequest() {
        return m_request;
    }

    public int getStatus() {
        return m_status;
    }

    public String getResponseMessage() {
        return m_responseMessage;
    }

    public byte[] getData() {
        return m_data;
    }
}
