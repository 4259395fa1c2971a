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
}
