package com.zalberio.midev.analyst.resource.project.map;

/**
 * The operator of a query condition, written as the text of its 'Operator' element.
 */
public enum OperatorType {

	EQUALS("Equals"),
	NOT_EQUALS("NotEquals"),
	GREATER_THAN("GreaterThan"),
	GREATER_THAN_OR_EQUALS("GreaterThanOrEquals"),
	LESS_THAN("LessThan"),
	LESS_THAN_OR_EQUALS("LessThanOrEquals"),
	LIKE("Like"),
	IN("In"),
	BETWEEN("Between");

	private final String m_value;

	private OperatorType(String v) {
		m_value = v;
	}

	/**
	 * Matches the serialized string; unknown or null input throws.
	 */
	public static OperatorType fromValue(String v) {
		for (OperatorType c : OperatorType.values()) {
			if (c.m_value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException("invalid operator type " + v);
	}

	public String value() {
		return m_value;
	}
}
