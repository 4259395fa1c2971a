package com.zalberio.midev.xml;

import com.zalberio.midev.util.PublicAPI;

/**
 * Converts XML Schema lexical forms (xs:boolean, xs:double, xs:float, xs:short) to Java values.
 */
@PublicAPI
public final class XmlConvert
{
	private XmlConvert()
	{
	}

	/**
	 * Parses an xs:boolean: "true", "false", "1" or "0".
	 */
	public static boolean parseBoolean(String s)
	{
		String v = collapse(s);
		if ("true".equals(v) || "1".equals(v))
		{
			return true;
		}
		if ("false".equals(v) || "0".equals(v))
		{
			return false;
		}
		throw new IllegalArgumentException("Invalid xs:boolean value: " + s);
	}

	/**
	 * Parses an xs:double, including "INF", "-INF" and "NaN".
	 */
	public static double parseDouble(String s)
	{
		String v = collapse(s);
		if ("INF".equals(v) || "+INF".equals(v))
		{
			return Double.POSITIVE_INFINITY;
		}
		if ("-INF".equals(v))
		{
			return Double.NEGATIVE_INFINITY;
		}
		if ("NaN".equals(v))
		{
			return Double.NaN;
		}
		checkDecimal(v, s);
		return Double.parseDouble(v);
	}

	/**
	 * Parses an xs:float, including "INF", "-INF" and "NaN".
	 */
	public static float parseFloat(String s)
	{
		return (float) parseDouble(s);
	}

	/**
	 * Parses an xs:short.
	 */
	public static short parseShort(String s)
	{
		String v = collapse(s);
		return Short.parseShort(v.startsWith("+") ? v.substring(1) : v);
	}

	private static String collapse(String s)
	{
		if (s == null)
		{
			throw new IllegalArgumentException("null value");
		}
		return s.trim();
	}

	// Java accepts forms that xs:double does not ("Infinity", "1d", hex); only digits, sign, '.', exponent pass.
	private static void checkDecimal(String v, String s)
	{
		if (!v.matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?"))
		{
			throw new NumberFormatException("Invalid xs:double value: " + s);
		}
	}
}
