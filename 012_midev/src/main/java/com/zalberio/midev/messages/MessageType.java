/*
 * Severity levels a message can carry.
 */
package com.zalberio.midev.messages;

public enum MessageType
{
    ERROR, WARNING, INFO;
}
