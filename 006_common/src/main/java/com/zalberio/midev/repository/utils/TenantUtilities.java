package com.zalberio.midev.repository.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between paths relative to a tenant root and absolute repository paths. A root of "/"
 * (or none) leaves paths as they are.
 */
public final class TenantUtilities {

	private TenantUtilities() {
	}

	/** "/t" and "/maps/a" give "/t/maps/a"; "/t" and "/" give "/t/". */
	public static String prependTenantRoot(String tenantRoot, String path) {
		String root = trimRoot(tenantRoot);
		if (root.isEmpty()) {
			return path;
		}
		return root + (path.startsWith("/") ? path : "/" + path);
	}

	/** "/t" and "/t/maps/a" give "/maps/a"; a path outside the root is returned as it is. */
	public static String removeTenantRoot(String tenantRoot, String path) {
		String root = trimRoot(tenantRoot);
		if (root.isEmpty() || !(path.equals(root) || path.startsWith(root + "/"))) {
			return path;
		}
		String relative = path.substring(root.length());
		return relative.isEmpty() ? "/" : relative;
	}

	public static List<String> removeTenantRoot(String tenantRoot, List<String> paths) {
		List<String> result = new ArrayList<>(paths.size());
		for (String path : paths) {
			result.add(removeTenantRoot(tenantRoot, path));
		}
		return result;
	}

	private static String trimRoot(String tenantRoot) {
		if (tenantRoot == null) {
			return "";
		}
		return tenantRoot.endsWith("/") ? tenantRoot.substring(0, tenantRoot.length() - 1) : tenantRoot;
	}
}
