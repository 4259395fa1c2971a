/*
 * Immutable record of one road segment as the REST service hands it out. It holds the segment's
 * id, name, road type and direction, the junction types at both ends, roundabout and toll flags,
 * an optional geometry, and four measured values, each paired with the name of its unit. Nothing
 * is converted or checked; values and unit strings are stored and returned exactly as passed in.
 */
package com.pb.routing.internal.service.rest;

import com.zalberio.midev.geometry.IGeometry;

/**
 * The data of one road segment as the REST service returns it; the geometry may be null.
 */
public final class RESTGetSegmentDataResponse {

	private final String m_endJunctionType;
	private final IGeometry m_geometry;
	private final boolean m_isRoundabout;
	private final boolean m_isTollRoad;
	private final String m_primaryName;
	private final String m_roadType;
	private final String m_segmentDirection;
	private final String m_segmentID;
	private final double m_segmentLength;
	private final String m_segmentLengthUnit;
	private final double m_speedOfTravel;
	private final String m_speedOfTravelUnit;
	private final String m_startJunctionType;
	private final double m_timeTaken;
	private final String m_timeUnit;
	private final double m_turnAngle;
	private final String m_turnAngleUnit;

	/**
	 * There are seventeen arguments, many of them Strings or doubles in a row, so swapping two of
	 * them still compiles. Keep each value next to its unit, as the parameter list does: length
	 * with segmentLengthUnit, speed with speedOfTravelUnit, time with timeUnit and angle with
	 * turnAngleUnit.
	 */
	public RESTGetSegmentDataResponse(String endJunctionType, IGeometry geometry, boolean isRoundabout,
			boolean isTollRoad, String primaryName, String roadType, String segmentDirection, String segmentID,
			double segmentLength, String segmentLengthUnit, double speedOfTravel, String speedOfTravelUnit,
			String startJunctionType, double timeTaken, String timeUnit, double turnAngle, String turnAngleUnit) {
		m_endJunctionType = endJunctionType;
		m_geometry = geometry;
		m_isRoundabout = isRoundabout;
		m_isTollRoad = isTollRoad;
		m_primaryName = primaryName;
		m_roadType = roadType;
		m_segmentDirection = segmentDirection;
		m_segmentID = segmentID;
		m_segmentLength = segmentLength;
		m_segmentLengthUnit = segmentLengthUnit;
		m_speedOfTravel = speedOfTravel;
		m_speedOfTravelUnit = speedOfTravelUnit;
		m_startJunctionType = startJunctionType;
		m_timeTaken = timeTaken;
		m_timeUnit = timeUnit;
		m_turnAngle = turnAngle;
		m_turnAngleUnit = turnAngleUnit;
	}

	public String getEndJunctionType() {
		return m_endJunctionType;
	}

	public IGeometry getGeometry() {
		return m_geometry;
	}

	public boolean getIsRoundabout() {
		return m_isRoundabout;
	}

	public boolean getIsTollRoad() {
		return m_isTollRoad;
	}

	public String getPrimaryName() {
		return m_primaryName;
	}

	public String getRoadType() {
		return m_roadType;
	}

	public String getSegmentDirection() {
		return m_segmentDirection;
	}

	public String getSegmentID() {
		return m_segmentID;
	}

	/**
	 * The value means nothing without getSegmentLengthUnit; the same holds for speed, time taken
	 * and turn angle with their unit getters.
	 */
	public double getSegmentLength() {
		return m_segmentLength;
	}

	public String getSegmentLengthUnit() {
		return m_segmentLengthUnit;
	}

	public double getSpeedOfTravel() {
		return m_speedOfTravel;
	}

	public String getSpeedOfTravelUnit() {
		return m_speedOfTravelUnit;
	}

	public String getStartJunctionType() {
		return m_startJunctionType;
	}

	public double getTimeTaken() {
		return m_timeTaken;
	}

	public String getTimeUnit() {
		return m_timeUnit;
	}

	public double getTurnAngle() {
		return m_turnAngle;
	}

	public String getTurnAngleUnit() {
		return m_turnAngleUnit;
	}
}
