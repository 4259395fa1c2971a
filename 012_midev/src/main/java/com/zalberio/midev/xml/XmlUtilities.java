package com.zalberio.midev.xml;

import java.util.regex.Pattern;

/**
 * Helpers on XML text.
 */
public final class XmlUtilities
{
	private static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);

	private XmlUtilities()
	{
	}

	/**
	 * Returns the text with every XML comment removed.
	 */
	public static String stripXMLComments(String xml)
	{
		return xml == null ? null : COMMENT.matcher(xml).replaceAll("");
	}

	/**
	 * The XML text without its leading XML declaration ({@code <?xml ...?>}), if it has one.
	 */
	public static String removeXmlProlog(String xml)
	{
		String text = xml.trim();
		if (text.startsWith("<?xml"))
		{
			int end = text.indexOf("?>");
			if (end >= 0)
			{
				return text.substring(end + 2).trim();
			}
		}
		return xml;
	}
}
