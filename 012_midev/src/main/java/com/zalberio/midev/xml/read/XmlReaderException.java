package com.zalberio.midev.xml.read;

import com.zalberio.midev.util.PublicAPI;

/**
 * Unchecked; thrown when XML cannot be read or is not what the reader expects.
 */
@PublicAPI
public class XmlReaderException extends RuntimeException
{
	public XmlReaderException(String message)
	{
		super(message);
	}

	public XmlReaderException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
