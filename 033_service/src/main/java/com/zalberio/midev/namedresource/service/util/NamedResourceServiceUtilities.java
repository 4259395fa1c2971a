package com.zalberio.midev.namedresource.service.util;

import org.apache.commons.lang3.StringEscapeUtils;

/** Path and XML text helpers of the named-resource operations. */
public final class NamedResourceServiceUtilities {

	private NamedResourceServiceUtilities() {
	}

	/** Collapses repeated slashes and drops a trailing one: "//a//b/" gives "/a/b"; "/" stays. */
	public static String normalizePath(String path) {
		String normalized = path.replaceAll("/{2,}", "/");
		return normalized.length() > 1 && normalized.endsWith("/") ? normalized.substring(0, normalized.length() - 1) : normalized;
	}

	/**
	 * Finds, among the texts between start and end in the XML, the one that reads as the given
	 * unescaped text once XML entities are resolved, and returns it as it is written there (e.g.
	 * "/a&amp;b" for "/a&b"). When none does, the text is returned unchanged.
	 */
	public static String findEscapedXMLStringForUnescapedString(String unescaped, String xml, String start, String end) {
		int index = xml.indexOf(start);
		while (index >= 0) {
			int from = index + start.length();
			int to = xml.indexOf(end, from);
			if (to < 0) {
				break;
			}
			String candidate = xml.substring(from, to);
			if (StringEscapeUtils.unescapeXml(candidate).equals(unescaped)) {
				return candidate;
			}
			index = xml.indexOf(start, to + end.length());
		}
		return unescaped;
	}
}
