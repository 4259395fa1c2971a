package com.pb.routing.internal.request;

import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;

/**
 * One travel boundary to compute: a cost in a distance unit or in a time unit.
 */
public class IsoDefinition {

	private final int m_cost;
	private final LinearUnit m_linearUnit;
	private final TimeUnit m_timeUnit;

	public IsoDefinition(int cost, LinearUnit linearUnit, TimeUnit timeUnit) {
		m_cost = cost;
		m_linearUnit = linearUnit;
		m_timeUnit = timeUnit;
	}

	public int getCost() {
		return m_cost;
	}

	/** Null for a time cost. */
	public LinearUnit getLinearUnit() {
		return m_linearUnit;
	}

	/** Null for a distance cost. */
	public TimeUnit getTimeUnit() {
		return m_timeUnit;
	}
}
