/*
 * Signals a failed named-resource operation with a message key, optionally with message arguments
 * and a cause. Every constructor hands these to MapInfoRuntimeException unchanged, and
 * getResourceBundleChain overrides the superclass hook to supply the bundle chain for this
 * service.
 */
package com.zalberio.midev.namedresource.service;

import com.zalberio.midev.util.MapInfoRuntimeException;
import com.zalberio.midev.util.ResourceBundleChain;
import com.zalberio.midev.util.ResourceBundleChainFactory;

/**
 * Failure of a named-resource operation; the key names a message of the NamedResource bundle
 * (falling back to the Common bundle).
 */
public class NamedResourceRuntimeException extends MapInfoRuntimeException {
	/**
	 * Built once when the class loads and shared by every instance.
	 */
	private static final ResourceBundleChain RBC = ResourceBundleChainFactory
			.getResourceBundleChain("com.zalberio.midev.namedresource.service.NamedResource", "com.zalberio.midev.util.Common");

	public NamedResourceRuntimeException(String messageKey) {
		super(messageKey);
	}

	public NamedResourceRuntimeException(String messageKey, Throwable cause) {
		super(messageKey, cause);
	}

	/**
	 * A call with a key and a single Throwable binds to the (String, Throwable) constructor
	 * instead of this one, because Java prefers non-varargs overloads, so that Throwable becomes
	 * the cause.
	 */
	public NamedResourceRuntimeException(String messageKey, Object... msgArgs) {
		super(messageKey, msgArgs);
	}

	/**
	 * The cause comes before the varargs so that it is never taken as a message argument.
	 */
	public NamedResourceRuntimeException(String messageKey, Throwable cause, Object... msgArgs) {
		super(messageKey, cause, msgArgs);
	}

	@Override
	protected ResourceBundleChain getResourceBundleChain() {
		return RBC;
	}
}
