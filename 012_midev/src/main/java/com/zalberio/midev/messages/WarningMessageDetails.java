/*
 * Holds the Warning behind a warning message; getArgs returns that same Warning object.
 */
package com.zalberio.midev.messages;

public final class WarningMessageDetails implements IMessageDetails
{
    private Warning m_warning;

    public WarningMessageDetails(Warning warning)
    {
        m_warning = warning;
    }

    public Warning getArgs()
    {
        return m_warning;
    }

}
