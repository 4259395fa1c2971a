package com.zalberio.midev.xml;

import com.zalberio.midev.util.CommonMessageKey;
import com.zalberio.midev.util.MapInfoRuntimeException;
import com.zalberio.midev.util.PublicAPI;

/**
 * The value of an xml:space attribute; None when no element sets one.
 */
@PublicAPI
public enum XmlSpace
{
	None,
	Default,
	Preserve;

	/**
	 * Parses the value of an xml:space attribute ("default" or "preserve").
	 */
	public static XmlSpace parse(String value)
	{
		if ("default".equals(value))
		{
			return Default;
		}
		if ("preserve".equals(value))
		{
			return Preserve;
		}
		throw new MapInfoRuntimeException(CommonMessageKey.INVALID_XML_SPACE, value);
	}
}
