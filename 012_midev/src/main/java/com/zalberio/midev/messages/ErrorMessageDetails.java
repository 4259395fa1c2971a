/*
 * Mutable holder for the exception behind an error message; setException replaces it, and nothing
 * rejects null.
 */
package com.zalberio.midev.messages;

public class ErrorMessageDetails implements IMessageDetails
{
    private Exception m_exception;

    public ErrorMessageDetails(Exception ex)
    {
        m_exception = ex;
    }

    public Exception getException()
    {
        return m_exception;
    }

    public void setException(Exception exception)
    {
        m_exception = exception;
    }
}
