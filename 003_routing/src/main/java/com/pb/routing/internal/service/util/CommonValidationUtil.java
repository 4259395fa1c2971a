/*
 * Collects static checks for routing request values and helpers that build ErrorInfo objects. The
 * checks follow two styles: most return an ErrorInfo, or a list, that is null or empty when the
 * value passes, while the ambient speed checks and the single road type check throw
 * IllegalArgumentException with a bundle message. Every createErrorInfo variant logs its message
 * at error level before returning, so building an error also logs it. Messages come from the
 * routing bundle, keyed by numeric code and formatted with the given arguments.
 */
package com.pb.routing.internal.service.util;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.transform.CoordTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IPoint;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.RoadTypeAdapter;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.constants.RoadTypeConstantsMapping;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.HistoricSpeedBucket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class CommonValidationUtil {

	private static final Log log = LogFactory.getLog("com.pb.routing");

	private CommonValidationUtil() {
		// Utility class, not instantiable
	}

	/**
	 * A null map yields an empty list and an empty map yields error 4187. Each entry can add 4116
	 * for an unknown road type key and 4117 for an unknown priority value, so one bad entry may
	 * give two errors.
	 */
	public static List<ErrorInfo> validateRoadType(Map<String, String> roadTypesPriority) {

		List<ErrorInfo> errorInfoList = new ArrayList<ErrorInfo>();

		if (roadTypesPriority != null && roadTypesPriority.size() == 0) {
			errorInfoList.add(createErrorInfo(4187, null));
		}

		if (roadTypesPriority != null) {
			for (Map.Entry<String, String> element : roadTypesPriority.entrySet()) {
				if (!RoadTypeConstantsMapping.roadTypeMap.containsKey(element.getKey())) {
					errorInfoList.add(createErrorInfo(4116,
							new Object[] { element.getKey() }));
				}
				if (!RoadTypeConstantsMapping.roadTypePrefMap.containsKey(element.getValue())) {
					errorInfoList.add(createErrorInfo(4117,
							new Object[] { element.getValue() }));
				}
			}
		}
		return errorInfoList;
	}

	/**
	 * Trims, then resolves; an IllegalArgumentException from the lookup is replaced by one
	 * carrying bundle message 3711, read with the code as a string key.
	 */
	public static RoadType validateRoadType(String roadTypeVal) {

		try {
			roadTypeVal = StringUtils.trim(roadTypeVal);
			return RoadType.getRoadType(roadTypeVal);
		} catch (IllegalArgumentException ex) {
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
					String.valueOf(3711)));
		}
	}

	/**
	 * Null means the value was not supplied and passes. Text that the enum conversion rejects
	 * gives 4122, with the cause logged.
	 */
	public static ErrorInfo validateHistoricTrafficTimeBucket(String historicTrafficTimeBucket) {
		ErrorInfo errorInfo = null;
		if (historicTrafficTimeBucket != null) {
			try {
				HistoricSpeedBucket.toHistoricTrafficTimeBucket(historicTrafficTimeBucket);
			} catch (IllegalArgumentException ex) {
				errorInfo = createErrorInfo(4122,
						new Object[] { historicTrafficTimeBucket }, ex);
			}
		}
		return errorInfo;

	}

	/**
	 * A null, empty or whitespace-only value yields an error with the caller's code and arguments;
	 * otherwise the result is null.
	 */
	public static ErrorInfo validateBlank(String value, int code, Object[] args) {
		ErrorInfo errorInfo = null;
		if (StringUtils.isBlank(value)) {
			errorInfo = createErrorInfo(code, args);
		}
		return errorInfo;
	}

	public static ErrorInfo createErrorInfo(int code, Object[] args) {
		String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(code, args);
		log.error(errorMessage);
		return new ErrorInfo(code, errorMessage);
	}

	/**
	 * Uses the given message unless it is blank, then falls back to the bundle text for the code;
	 * the cause is logged with it.
	 */
	public static ErrorInfo createErrorInfo(int code, String errorMessage, Throwable ex,
			Object[] args) {
		errorMessage = StringUtils.isBlank(errorMessage) ? com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(
				code, args) : errorMessage;
		log.error(errorMessage, ex);
		return new ErrorInfo(code, errorMessage);
	}

	public static ErrorInfo createErrorInfo(int code, String errorMessage, Object[] args) {
		errorMessage = StringUtils.isBlank(errorMessage) ? com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(
				code, args) : errorMessage;
		
		log.error(errorMessage);
		return new ErrorInfo(code, errorMessage);
	}


	/**
	 * The message is taken from the exception's root cause instead of the bundle.
	 */
	public static ErrorInfo createErrorInfo(Throwable ex, int code) {
		String errorMessage = RoutingUtils.getRootCauseMessage(ex);
		log.error(errorMessage, ex);
		return new ErrorInfo(code, errorMessage);
	}

	public static ErrorInfo createErrorInfo(int code, Object[] args, Throwable ex) {
		String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(code, args);
		log.error(errorMessage, ex);
		return new ErrorInfo(code, errorMessage);
	}


	/**
	 * Only null skips the check; any other string, even an empty one, goes to the factory, and a
	 * failure gives 4181 with the string and the root-cause message.
	 */
	public static ErrorInfo validateDestinationCoordSys(String destinationCoordSysString) {
		ErrorInfo errorInfo = null;
		if (destinationCoordSysString != null) {
			try {
				SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destinationCoordSysString);
			} catch (Exception e) {
				errorInfo = createErrorInfo(
						4181,
						new Object[] { destinationCoordSysString,
								RoutingUtils.getRootCauseMessage(e) }, e);
			}
		}
		return errorInfo;
	}

	/**
	 * ambientSpeed is a key into ambientSpeeds. For a known speed type, its value must parse to a
	 * number above zero, so "0", "-3" or "fast" each throw with message 3026 naming the value. An
	 * unknown key passes only if it is DefaultAmbientSpeed or AmbientSpeedUnit in any letter case;
	 * otherwise message 3026 names the key.
	 */
	public static void validateAmbientSpeedValues(Map<String, String> ambientSpeeds, String ambientSpeed) {
		Map<String, Byte> ambientSpeedTypeMap = RoadTypeAdapter.getAmbientSpeedTypeMap();

		if (ambientSpeedTypeMap.containsKey(ambientSpeed)) {

			String value = ambientSpeeds.get(ambientSpeed);
			try {
				double val = Double.parseDouble(value);
				// The catch below takes only NumberFormatException, so this exception leaves the
				// method as thrown.
				if (val<=0) {
					String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3026, new Object[]{value});
					throw new IllegalArgumentException(errorMessage);
				}
			} catch (NumberFormatException e) {
				String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3026, new Object[]{value});
				throw new IllegalArgumentException(errorMessage);
			}
		} else {
			if (ambientSpeed.equalsIgnoreCase("DefaultAmbientSpeed") || ambientSpeed.equalsIgnoreCase("AmbientSpeedUnit")) {
				return;
			}
			String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3026, new Object[]{ambientSpeed});
			throw new IllegalArgumentException(errorMessage);
		}
	}

	/**
	 * Same positive-number rule under code 3025: "2.5" passes, while "0" and "" both fail.
	 */
	public static void validateDefaultAmbientSpeed(String value) {
		try {
			double val = Double.parseDouble(value);
			if (val<=0) {
				String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3025, new Object[]{value});
				throw new IllegalArgumentException(errorMessage);
			}
		} catch (NumberFormatException e) {
			String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3025, new Object[]{value});
			throw new IllegalArgumentException(errorMessage);
		}
	}

	/**
	 * A blank unit is rejected with 3024 before the remaining check runs.
	 */
	public static void validateAmbientSpeedUnit(String value) {
		if(StringUtils.isBlank(value)){
			throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3024,new Object[]{value}));
		}
		RoutingBeanConstants.validateVelocityUnit(value);
		}
	
	/**
	 * Returns null when the point is usable. The point is moved into the route coordinate system
	 * first, and no transform is created when the two systems are equivalent. A failing transform
	 * gives 4179 and skips the range check, since dp stays null.
	 */
	public static ErrorInfo checkPointRange(IPoint iPoint, CoordSys routeCoordSys) {

		ErrorInfo errorInfo=null;

		double x = iPoint.getX();
		double y = iPoint.getY();
		CoordSys srcCoordSys = iPoint.getCoordSys();

		CoordTransform csTransform = srcCoordSys.equivalent(routeCoordSys) ? null : srcCoordSys
				.createCoordTransform(routeCoordSys);
		DirectPosition dp = null;
		try {
			dp = RoutingUtils.transformPoint(x, y, 0, csTransform);
		} catch (RuntimeException re) {
			errorInfo = createErrorInfo(4179, new Object[] { "point",
					RoutingUtils.getRootCauseMessage(re) }, re);
		}
		if (dp != null) {
			x = dp.getX();
			y = dp.getY();
			// After the transform, x and y must both lie in [-180, 180]; for example (200, 10)
			// gives 4179 with message 4110 as the detail.
			double MAX_VAL = 180.0;
			double MIN_VAL = -180.0;
			if ((x > MAX_VAL) || (x < MIN_VAL) || (y > MAX_VAL) || (y < MIN_VAL)) {

				errorInfo = createErrorInfo(4179, new Object[] { "point",
						com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4110, null) });
			}
		}
		return errorInfo;
	}

	/**
	 * Null or blank input passes. Otherwise the input is trimmed and split on commas, and each
	 * trimmed item must equal TollRoad, ignoring case. Each bad item creates and logs a 3211
	 * error, but only the last one is returned: "TollRoad, Ferry" returns the error for " Ferry",
	 * with its leading space, because the argument is the untrimmed item.
	 */
	public static ErrorInfo validateAvoidRoads(String avoid) {
		ErrorInfo errorInfo =null;
		if(!StringUtils.isBlank(avoid)){
			avoid = StringUtils.trim(avoid);
			String[] avoidList = avoid.split(",");
			// The array is empty only when the input is commas alone: "," splits to no elements
			// because trailing empty strings are dropped, which gives 3503.
			if(!CollectionUtils.isEmpty(Arrays.asList(avoidList))){

				for(String avoidRoad : avoidList){
					if(!"TollRoad".equalsIgnoreCase(StringUtils.trim(avoidRoad))){
						errorInfo = createErrorInfo(3211, new Object[] { avoidRoad,"TollRoad" });
					}
				}
			}else {
				errorInfo = createErrorInfo(3503, new Object[] {"TollRoad"});
			}
		}
		return errorInfo;
	}
}
