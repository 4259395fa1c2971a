/*
 * Contract for a message: its severity, a short identifying code and its attached details.
 */
package com.zalberio.midev.messages;

public interface IMessage
{
    public MessageType getType();

    public String getCode();

    public IMessageDetails getDetails();
}
