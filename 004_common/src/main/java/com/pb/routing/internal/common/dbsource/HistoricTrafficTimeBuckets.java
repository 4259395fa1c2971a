/*
 * Holds the hour bounds of the four historic traffic time buckets of a data set. Jackson builds it
 * from the JSON properties amPeak, pmPeak, nightTime and offPeak. A bucket missing from the JSON
 * is passed as null and stays null in its getter.
 */
package com.pb.routing.internal.common.dbsource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The historic traffic time buckets of a data set.
 */
public final class HistoricTrafficTimeBuckets implements Serializable {

	private final HistoricSpeedBounds m_amPeak;
	private final HistoricSpeedBounds m_pmPeak;
	private final HistoricSpeedBounds m_nightTime;
	private final HistoricSpeedBounds m_offPeak;

	/**
	 * Jackson calls this constructor and matches JSON keys to these four names, so renaming a
	 * property breaks reading of existing configuration files.
	 */
	@JsonCreator
	public HistoricTrafficTimeBuckets(@JsonProperty("amPeak") HistoricSpeedBounds amPeak,
			@JsonProperty("pmPeak") HistoricSpeedBounds pmPeak, @JsonProperty("nightTime") HistoricSpeedBounds nightTime,
			@JsonProperty("offPeak") HistoricSpeedBounds offPeak) {
		m_amPeak = amPeak;
		m_pmPeak = pmPeak;
		m_nightTime = nightTime;
		m_offPeak = offPeak;
	}

	public HistoricSpeedBounds getAmPeak() {
		return m_amPeak;
	}

	public HistoricSpeedBounds getPmPeak() {
		return m_pmPeak;
	}

	public HistoricSpeedBounds getNightTime() {
		return m_nightTime;
	}

	public HistoricSpeedBounds getOffPeak() {
		return m_offPeak;
	}
}
