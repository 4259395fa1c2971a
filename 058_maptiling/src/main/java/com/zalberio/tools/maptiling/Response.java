package com.zalberio.tools.maptiling;

/**
 * Holds the answer to one tile query.
 */
public final class Response {

    private final Query m_request;
    private final int m_status;
    private final String m_responseMessage;
    private final long m_duration;
    private final byte[] m_data;

    /**
     * Constructs an instance of {@link Response}.
     *
     * @param request         the query answered.
     * @param status          the HTTP status.
     * @param responseMessage the HTTP reason phrase.
     * @param duration        the time taken, in milliseconds.
     * @param data            the tile image, null unless the status is 200.
     */
    public Response(Query request, int status, String responseMessage, long duration, byte[] data) {
        this.m_request = request;
        this.m_status = status;
        this.m_responseMessage = responseMessage;
        this.m_duration = duration;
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

    @Override
    public String toString() {
        return "Response{" +
                "m_request=" + m_request +
                ", m_status=" + m_status +
                ", m_duration=" + m_duration +
                '}';
    }
}
