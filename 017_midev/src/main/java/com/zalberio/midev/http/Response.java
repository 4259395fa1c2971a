package com.zalberio.midev.http;

import java.io.UnsupportedEncodingException;

/**
 * Internal class to hold the response of a request.
 *
 */
public final class Response
{
    private final int m_statusCode;
    /**
     * This is null when the response had no entity. The array is held as passed, not copied.
     */
    private final byte[] m_response;
    private final long m_executionTime;

    /**
     * Create an instance of {@code Response}
     *
     * @param statusCode The HTTPResponse status code
     * @param response The response body from the server.
     * @param executionTime the execution time.
     */
    public Response(int statusCode, byte[] response, long executionTime)
    {
        m_statusCode = statusCode;
        m_response = response;
        m_executionTime = executionTime;
    }

    /**
     * Return the status code of the http request.
     *
     * @return The status code.
     */
    public int getStatusCode()
    {
        return m_statusCode;
    }

    /**
     * Return the server response.
     *
     * @return The server response.
     */
    public byte[] getResponse()
    {
        // Returns the array held by this object, so changes made by the caller show here. The
        // value may be null.
        return m_response;
    }

    /**
     * Gets the time in milliseconds to complete the http request.
     *
     * @return The time in milliseconds.
     */
    public long getExecutionTime()
    {
        return m_executionTime;
    }

    /**
     * Get the response contents as a string.
     *
     * @param charSet The character set to use.
     * @return The string of the response contents, or null when the response had no entity.
     */
    public String getResponseAsString(String charSet)
    {
        if(m_response == null)
        {
            return null;
        }
        try
        {
            // An unknown charset name raises UnsupportedEncodingException, which is rethrown
            // unchecked.
            return new String(m_response, charSet);
        }
        catch(UnsupportedEncodingException ex)
        {
            throw new RuntimeException(ex);
        }
    }
}
