package com.pb.routing.internal.service.util;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.transform.CoordTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.DirectPositionArray;
import com.zalberio.midev.geometry.impl.Point;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.routing.service.v1.ServiceError;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.exceptions.RoutingRuntimeException;

import java.util.List;

/**
 * Helpers of the routing service: flags, units, points and the fault of a failed operation.
 */
public final class RoutingUtils {

	private RoutingUtils() {
	}

	/** "Y" for true, "N" for false, null for null. */
	public static String parseBooleanValue(Boolean value) {
		return value == null ? null : (value ? "Y" : "N");
	}

	public static String parseBooleanValue(boolean value) {
		return parseBooleanValue(Boolean.valueOf(value));
	}

	/**
	 * The display name of the distance unit of the given name or display name (any case).
	 *
	 * @throws RoutingRuntimeException 3027 for an unknown unit
	 */
	public static String getLinearUnitFromCode(String code) {
		try {
			return LinearUnit.valueOfIgnoreCase(code).getDisplayName();
		} catch (IllegalArgumentException e) {
			throw new RoutingRuntimeException(3027, e, new Object[] { code });
		}
	}

	/**
	 * The position (x, y, z) moved by the transform; a null transform keeps it.
	 */
	public static DirectPosition transformPoint(double x, double y, double z, CoordTransform csTransform) {
		DirectPosition position = new DirectPosition(x, y, z);
		return csTransform == null ? position : csTransform.transform(position, new DirectPosition());
	}

	/**
	 * The message of the innermost cause of the throwable.
	 */
	public static String getRootCauseMessage(Throwable throwable) {
		Throwable root = throwable;
		while (root.getCause() != null && root.getCause() != root) {
			root = root.getCause();
		}
		return root.getMessage() != null ? root.getMessage() : root.toString();
	}

	public static IPoint toIPoint(double x, double y, CoordSys coordSys) {
		return new Point(new SpatialInfo(coordSys), new DirectPosition(x, y));
	}

	/**
	 * The positions of the points, in the order of the list.
	 */
	public static DirectPositionArray convertIPointListToRoutePoint(List<IPoint> points) {
		DirectPositionArray positions = new DirectPositionArray(points.size());
		for (IPoint point : points) {
			positions.add(new DirectPosition(point.getX(), point.getY()));
		}
		return positions;
	}

	/**
	 * The SOAP fault of a failed operation: the code of a routing exception (3000 for any other) and the message of
	 * its root cause.
	 */
	public static ServiceError buildRoutingException(Throwable throwable) {
		int code = 3000;
		if (throwable instanceof RoutingRuntimeException) {
			code = ((RoutingRuntimeException) throwable).getCode();
		} else if (throwable instanceof RoutingException) {
			code = ((RoutingException) throwable).getCode();
		}
		ServiceError error = new ServiceError();
		error.setErrorCode(code);
		error.setErrorMessage(getRootCauseMessage(throwable));
		return error;
	}
}
