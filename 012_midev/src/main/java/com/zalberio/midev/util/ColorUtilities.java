/*
 * Two static methods convert between java.awt.Color and CSS text. toCss uses hex only for fully
 * opaque colors, so any transparency is written in rgba form.
 */
package com.zalberio.midev.util;

import java.awt.Color;

/**
 * Converts colors to and from CSS text: "#rrggbb" for opaque colors, "rgba(r,g,b,a)" otherwise.
 */
public final class ColorUtilities
{
	private ColorUtilities()
	{
	}

	public static String toCss(Color color)
	{
		if (color.getAlpha() == 255)
		{
			return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
		}
		// Maps alpha from 0..255 to 0..1; for example, 128 becomes 0.5019608.
		float alpha = color.getAlpha() / 255f;
		return "rgba(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + "," + alpha + ")";
	}

	/**
	 * Parses "#rgb", "#rrggbb", "rgb(r,g,b)" or "rgba(r,g,b,a)" with a from 0 to 1.
	 */
	public static Color createColor(String css)
	{
		String s = css.trim().toLowerCase();
		if (s.startsWith("#"))
		{
			String hex = s.substring(1);
			if (hex.length() == 3)
			{
				// Each short-form digit is doubled, so "#f80" becomes "ff8800".
				hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
			}
			if (hex.length() != 6)
			{
				throw new IllegalArgumentException("Invalid color: " + css);
			}
			// Parsed as 0xRRGGBB; this Color constructor makes an opaque color, and non-hex digits
			// throw NumberFormatException.
			return new Color(Integer.parseInt(hex, 16));
		}
		boolean rgba = s.startsWith("rgba(");
		if ((rgba || s.startsWith("rgb(")) && s.endsWith(")"))
		{
			String[] parts = s.substring(s.indexOf('(') + 1, s.length() - 1).split(",");
			if (parts.length == (rgba ? 4 : 3))
			{
				int r = Integer.parseInt(parts[0].trim());
				int g = Integer.parseInt(parts[1].trim());
				int b = Integer.parseInt(parts[2].trim());
				// An alpha of 0.5 gives round(127.5) = 128; Color throws IllegalArgumentException
				// when any component falls outside 0..255.
				int a = rgba ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
				return new Color(r, g, b, a);
			}
		}
		throw new IllegalArgumentException("Invalid color: " + css);
	}
}
