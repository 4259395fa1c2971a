package com.zalberio.midev.xml.write;

import com.zalberio.midev.util.PublicAPI;

/**
 * Unchecked; thrown when XML cannot be written.
 */
@PublicAPI
public class XmlWriterException extends RuntimeException
{
	public XmlWriterException(String message)
	{
		super(message);
	}

	public XmlWriterException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
