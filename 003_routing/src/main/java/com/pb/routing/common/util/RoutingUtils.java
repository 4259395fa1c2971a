package com.pb.routing.common.util;

import com.pb.routing.constants.RoutingBeanConstants;

import java.text.MessageFormat;
import java.util.MissingResourceException;

/**
 * Messages of the routing bundle.
 */
public final class RoutingUtils {

	private RoutingUtils() {
	}

	/**
	 * The bundle message of the code, formatted with args; a code without a message gives the code itself.
	 */
	public static String getRoutingBundleMessage(int code, Object[] args) {
		String pattern;
		try {
			pattern = RoutingBeanConstants.getBundle().getString(String.valueOf(code));
		} catch (MissingResourceException e) {
			pattern = String.valueOf(code);
		}
		return args == null ? pattern : MessageFormat.format(pattern, args);
	}
}
