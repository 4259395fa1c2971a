/*
 * Marker type for message details; extending Serializable makes every implementation declare
 * itself serializable.
 */
package com.zalberio.midev.messages;

import java.io.Serializable;

public interface IMessageDetails extends Serializable
{
}
