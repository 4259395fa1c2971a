/*
 * Immutable name and value pair for an Option element; neither part may be null, though either may
 * be empty here.
 */
package com.zalberio.midev.analyst.resource;

import java.util.Objects;

public final class Option {

	private final String m_name;
	private final String m_value;

	public Option(String name, String value) {
		m_name = Objects.requireNonNull(name, "option name");
		m_value = Objects.requireNonNull(value, "option value");
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}

}
