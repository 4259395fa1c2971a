/*
 * Bundles what one travel boundary calculation needs: the start position in the route coordinate
 * system, one IsoDefinition per boundary, the preferences, ambient speeds per road type with their
 * unit and a default speed, and the coordinate system of the results. Every field is fixed in the
 * constructor. Only some fields have getters, so the ambient speeds, their unit and the default
 * speed are held but not read through this class.
 */
package com.pb.routing.internal.request;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.internal.preferences.IsoPreferences;

import java.util.Map;

/**
 * A travel boundary request: the start in the route coordinate system and one definition per boundary cost.
 */
public class IsoRequest {

	private final DirectPosition m_startPoint;
	private final CoordSys m_routeCoordSys;
	/**
	 * One boundary per entry; each entry has a distance unit or a time unit, and the other is
	 * null. The array is kept by reference, not copied.
	 */
	private final IsoDefinition[] m_isoDefinitions;
	private final IsoPreferences m_preferences;
	/**
	 * Maps a road type to a speed in m_ambientSpeedUnit; it is stored by reference, not copied.
	 */
	private final Map<RoadType, Double> m_ambientSpeeds;
	private final VelocityUnit m_ambientSpeedUnit;
	private final double m_defaultAmbientSpeed;
	private final CoordSys m_destinationCoordSys;

	public IsoRequest(DirectPosition startPoint, CoordSys routeCoordSys, IsoDefinition[] isoDefinitions,
			IsoPreferences preferences, Map<RoadType, Double> ambientSpeeds, VelocityUnit ambientSpeedUnit,
			double defaultAmbientSpeed, CoordSys destinationCoordSys) {
		m_startPoint = startPoint;
		m_routeCoordSys = routeCoordSys;
		m_isoDefinitions = isoDefinitions;
		m_preferences = preferences;
		m_ambientSpeeds = ambientSpeeds;
		m_ambientSpeedUnit = ambientSpeedUnit;
		m_defaultAmbientSpeed = defaultAmbientSpeed;
		m_destinationCoordSys = destinationCoordSys;
	}

	public DirectPosition getStartPoint() {
		return m_startPoint;
	}

	public CoordSys getRouteCoordSys() {
		return m_routeCoordSys;
	}

	public IsoDefinition[] getIsoDefinitions() {
		return m_isoDefinitions;
	}

	public IsoPreferences getPreferences() {
		return m_preferences;
	}

	public CoordSys getDestinationCoordSys() {
		return m_destinationCoordSys;
	}
}
