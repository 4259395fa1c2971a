package com.zalberio.midev.configuration;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A configuration document to be read from a stream or from its bytes. */
public class InputStreamConfigReader
{
    private final InputStream m_in;

    public InputStreamConfigReader(InputStream in)
    {
        m_in = in;
    }

    public InputStreamConfigReader(byte[] content)
    {
        this(new ByteArrayInputStream(content));
    }

    public InputStream getInputStream()
    {
        return m_in;
    }
}
