package com.pb.routing.internal.service.util;

import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.RoutingRuntimeException;

/**
 * Maps the unit names of requests to the units of the service.
 */
public final class MapUnitsUtil {

	private MapUnitsUtil() {
	}

	/**
	 * The display name of the time unit of the given name or display name (any case).
	 *
	 * @throws RoutingRuntimeException 3028 for an unknown unit
	 */
	public static String getTimeUnitValue(String code) {
		return RoutingBeanConstants.validateTimeUnit(code).getDisplayName();
	}
}
