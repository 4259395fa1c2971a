package com.pb.routing.common;

import com.zalberio.midev.unit.TimeUnit;

/**
 * A duration: a value in a time unit.
 */
public class Time {

	private final double m_value;
	private final TimeUnit m_unit;

	public Time(double value, TimeUnit unit) {
		m_value = value;
		m_unit = unit;
	}

	public double getValue() {
		return m_value;
	}

	public TimeUnit getUnit() {
		return m_unit;
	}
}
