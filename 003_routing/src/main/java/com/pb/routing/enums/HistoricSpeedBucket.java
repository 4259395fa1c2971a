package com.pb.routing.enums;

/**
 * The time of day whose historic traffic speeds are used.
 */
public enum HistoricSpeedBucket {
	NONE("None"), AM_PEAK("AMPeak"), PM_PEAK("PMPeak"), OFF_PEAK("OffPeak"), NIGHT_TIME("NightTime");

	private final String m_value;

	HistoricSpeedBucket(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	/**
	 * The bucket of the given name (any case).
	 *
	 * @throws IllegalArgumentException for an unknown name
	 */
	public static HistoricSpeedBucket toHistoricTrafficTimeBucket(String value) {
		for (HistoricSpeedBucket bucket : values()) {
			if (bucket.m_value.equalsIgnoreCase(value)) {
				return bucket;
			}
		}
		throw new IllegalArgumentException("Unknown historic traffic time bucket: " + value);
	}
}
