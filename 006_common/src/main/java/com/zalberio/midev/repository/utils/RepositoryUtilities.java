package com.zalberio.midev.repository.utils;

import org.apache.jackrabbit.util.ISO9075;

/** Helpers that turn repository paths and values into parts of XPath queries. */
public final class RepositoryUtilities {

	private RepositoryUtilities() {
	}

	/** Encodes each path segment as an XML name (ISO 9075), e.g. "/my maps" gives "/my_x0020_maps". */
	public static String jcrSearchPathEscaping(String path) {
		return ISO9075.encodePath(path);
	}

	/** Doubles single quotes, so the value can stand inside a '…' XPath string literal. */
	public static String escapeXPathLiteral(String value) {
		return value.replace("'", "''");
	}
}
