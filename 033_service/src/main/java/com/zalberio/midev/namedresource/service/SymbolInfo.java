package com.zalberio.midev.namedresource.service;

/**
 * A custom symbol image found by SymbolUtilities: its name, path below the symbol folder, MIME
 * type, size, ISO 8601 modification time and, when asked for, the image in base 64.
 */
public class SymbolInfo {
	private final String m_name;
	private final String m_path;
	private final String m_mimeType;
	private final long m_size;
	private final String m_lastModified;
	private final String m_image;

	public SymbolInfo(String name, String path, String mimeType, long size, String lastModified) {
		this(name, path, mimeType, size, lastModified, null);
	}

	public SymbolInfo(String name, String path, String mimeType, long size, String lastModified, String image) {
		m_name = name;
		m_path = path;
		m_mimeType = mimeType;
		m_size = size;
		m_lastModified = lastModified;
		m_image = image;
	}
}
