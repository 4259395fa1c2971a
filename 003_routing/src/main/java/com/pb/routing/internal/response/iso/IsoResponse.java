/*
 * Pairs a coordinate system with boundary costs and boundary rings. The getters return the stored
 * array and list themselves, so a caller that changes them changes this response.
 * GetTravelBoundaryResponse extends it to re-project the rings.
 */
package com.pb.routing.internal.response.iso;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.impl.DirectPositionArray;

import java.util.List;

/**
 * Travel boundaries: one closed ring per boundary cost, in the given coordinate system.
 */
public class IsoResponse {

	private final CoordSys m_coordSys;
	private final int[] m_costs;
	private final List<DirectPositionArray> m_boundaries;

	public IsoResponse(CoordSys coordSys, int[] costs, List<DirectPositionArray> boundaries) {
		m_coordSys = coordSys;
		m_costs = costs;
		m_boundaries = boundaries;
	}

	public CoordSys getCoordSys() {
		return m_coordSys;
	}

	public int[] getCosts() {
		return m_costs;
	}

	public List<DirectPositionArray> getBoundaries() {
		return m_boundaries;
	}
}
