package com.pb.routing.internal.response.matrix;

import com.zalberio.midev.unit.Length;
import com.pb.routing.common.Time;

/**
 * The cost of the route from one start point to one end point; invalid when no route was found.
 */
public class RouteCost {

	private final Time m_time;
	private final Length m_distance;
	private final boolean m_valid;

	public RouteCost(Time time, Length distance, boolean valid) {
		m_time = time;
		m_distance = distance;
		m_valid = valid;
	}

	public boolean isValid() {
		return m_valid;
	}

	public Time getTime() {
		return m_time;
	}

	public Length getDistance() {
		return m_distance;
	}
}
