/*
 * Holds the parameters of one persistent update operation: a point with its coordinate system,
 * segment ids, road types, an exclusion, a percentage, a velocity or velocity adjustment with its
 * unit, and a reset type. Every value is fixed at construction except restoreDefaults, which a
 * setter changes afterwards.
 */
package com.pb.routing.internal;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;

/**
 * A write, reset or read of the stored (persistent) network updates: at a point, on segments or on road types.
 */
public class PersistentUpdatesRequest {

	private final IPoint m_point;
	private final CoordSys m_coordSys;
	private final String[] m_segmentIds;
	private final String[] m_roadTypes;
	private final String m_exclude;
	private final int m_percentage;
	private final float m_velocity;
	private final float m_velocityAdjustment;
	private final String m_velocityUnit;
	private final String m_resetType;
	/**
	 * The only field that is not final; it is false until setRestoreDefaults is called.
	 */
	private boolean m_restoreDefaults;

	public PersistentUpdatesRequest() {
		// Leaves every reference null and every number 0.
		this(null, null, null, null, null, 0, 0, 0, null, null);
	}

	public PersistentUpdatesRequest(IPoint point, CoordSys coordSys, String[] segmentIds, String[] roadTypes,
			String exclude, int percentage, float velocity, float velocityAdjustment, String velocityUnit,
			String resetType) {
		m_point = point;
		m_coordSys = coordSys;
		m_segmentIds = segmentIds;
		m_roadTypes = roadTypes;
		m_exclude = exclude;
		m_percentage = percentage;
		m_velocity = velocity;
		m_velocityAdjustment = velocityAdjustment;
		m_velocityUnit = velocityUnit;
		m_resetType = resetType;
	}

	public void setRestoreDefaults(boolean restoreDefaults) {
		m_restoreDefaults = restoreDefaults;
	}
}
