package com.pb.routing.common.util;

import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.impl.Point;

/**
 * Coordinate systems and points of the routing service.
 */
public final class SpatialUtils {

	public static final CoordSysFactory DEFAULT_COORD_SYS_FACTORY = CoordSysFactory.getDefaultCoordSysFactory();

	private SpatialUtils() {
	}

	/**
	 * Reads a point given as "x,y"; its coordinate system is given separately by the callers.
	 */
	public static IPoint splitPoint(String point) {
		String[] xy = point.split(",");
		if (xy.length != 2) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4179, new Object[] { "point", point }));
		}
		return new Point(null, new DirectPosition(Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim())));
	}
}
