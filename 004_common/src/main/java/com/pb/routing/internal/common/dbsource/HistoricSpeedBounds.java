package com.pb.routing.internal.common.dbsource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The bounds of one historic traffic time bucket, in hours of the day.
 */
public final class HistoricSpeedBounds implements Serializable {

	private final int m_lowerBound;
	private final int m_upperBound;

	@JsonCreator
	public HistoricSpeedBounds(@JsonProperty("lowerBound") int lowerBound, @JsonProperty("upperBound") int upperBound) {
		m_lowerBound = lowerBound;
		m_upperBound = upperBound;
	}

	public int getLowerBound() {
		return m_lowerBound;
	}

	public int getUpperBound() {
		return m_upperBound;
	}
}
