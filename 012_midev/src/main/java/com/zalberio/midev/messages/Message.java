/*
 * Immutable message built from either an exception or a Warning. The constructor chosen fixes the
 * type as ERROR or WARNING and wraps the argument in matching details; no constructor here
 * produces INFO.
 */
package com.zalberio.midev.messages;

import java.io.Serializable;

public class Message implements IMessage, Serializable 
{
    private final MessageType m_type;
    private final String m_code;
    private final IMessageDetails m_details;

    public Message(Exception ex)
    {
        m_type = MessageType.ERROR;
        // The code is the runtime class's simple name, so an IllegalStateException gives
        // "IllegalStateException"; a null argument throws NullPointerException here.
        m_code = ex.getClass().getSimpleName();
        m_details = new ErrorMessageDetails(ex);
    }

    public Message(Warning warning)
    {
        m_type = MessageType.WARNING;
        m_code = warning.getClass().getSimpleName();
        m_details = new WarningMessageDetails(warning);
    }

    @Override
    public MessageType getType()
    {
        return m_type;
    }

    @Override
    public String getCode()
    {
        return m_code;
    }

    @Override
    public IMessageDetails getDetails()
    {
        return m_details;
    }
}
