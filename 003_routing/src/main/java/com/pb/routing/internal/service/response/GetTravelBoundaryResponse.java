/*
 * Re-projects the rings of an engine IsoResponse into the output coordinate system and keeps the
 * name of the cost unit beside them. The constructor passes the rings to the superclass after
 * transform. When the systems are equivalent, transform returns the input list itself, so both
 * responses share it. The cost array is always shared.
 */
package com.pb.routing.internal.service.response;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.transform.CoordTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IDirectPositionIterator;
import com.zalberio.midev.geometry.impl.DirectPositionArray;
import com.pb.routing.internal.response.iso.IsoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Travel boundaries in the output coordinate system, with the name of the unit of their costs.
 */
public class GetTravelBoundaryResponse extends IsoResponse {

	private final String m_costUnit;

	public GetTravelBoundaryResponse(IsoResponse isoResponse, CoordSys destCoordSys, String costUnit) {
		// transform is static because it runs before super returns, when no instance field exists
		// yet.
		super(destCoordSys, isoResponse.getCosts(), transform(isoResponse, destCoordSys));
		m_costUnit = costUnit;
	}

	public String getCostUnit() {
		return m_costUnit;
	}

	private static List<DirectPositionArray> transform(IsoResponse isoResponse, CoordSys destCoordSys) {
		if (isoResponse.getCoordSys().equivalent(destCoordSys)) {
			return isoResponse.getBoundaries();
		}
		CoordTransform csTransform = isoResponse.getCoordSys().createCoordTransform(destCoordSys);
		List<DirectPositionArray> boundaries = new ArrayList<DirectPositionArray>();
		for (DirectPositionArray ring : isoResponse.getBoundaries()) {
			DirectPositionArray transformed = new DirectPositionArray(ring.size());
			IDirectPositionIterator it = ring.getDirectPositionIterator();
			while (it.hasNext()) {
				// A fresh DirectPosition for each read and each result keeps the transformed
				// points from sharing one buffer.
				transformed.add(csTransform.transform(it.nextDirectPosition(new DirectPosition()), new DirectPosition()));
			}
			boundaries.add(transformed);
		}
		return boundaries;
	}
}
