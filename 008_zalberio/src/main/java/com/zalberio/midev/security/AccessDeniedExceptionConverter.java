package com.zalberio.midev.security;

import com.zalberio.midev.converters.CausedByExceptionConverter;

import java.util.Arrays;
import java.util.Map;

import javax.ws.rs.core.Response;

public final class AccessDeniedExceptionConverter
		extends CausedByExceptionConverter<AccessDeniedException> {

	public AccessDeniedExceptionConverter() {
		super(AccessDeniedException.class);
	}

	/**
	 * Returns the HTTP status for an access denied exception.
	 * 
	 * @param exception the exception to convert.
	 * @return always {@code FORBIDDEN}.
	 */
	@Override
	protected Response.Status getStatus(Throwable exception) {
		return Response.Status.FORBIDDEN;
	}

	/**
	 * Calls {@code super.convertBaseExceptionToJson(x)} and append additional JSON elements describing the exception.
	 * 
	 * @param x not null. The exception to convert.
	 * @return not null. The JSON representation as a Map where the key is the JSON property name and the value is the
	 * JSON property value.
	 * @see CausedByExceptionConverter#convertBaseExceptionToJson(Throwable)
	 */
	@Override
	protected Map<String, Object> convertBaseExceptionToJson(Throwable x) {
		Map<String, Object> jsonResponse = super.convertBaseExceptionToJson(x);

		if (super.getNestedCause(x).getMessage() != null) {
			// Replaces any "message" entry already in the base map with the access-denied text.
			jsonResponse.put("message", super.getNestedCause(x).getMessage());
		}

		if (super.getNestedCause(x).getResource() != null) {
			String resource = super.getNestedCause(x).getResource();
			// Brackets are removed before splitting: "[a, b]" becomes "a, b", giving resources [a,
			// b] and resource a.
			resource = resource.replaceAll("\\[", "");
			resource = resource.replaceAll("\\]", "");

			// Commas with any surrounding whitespace separate entries; the first entry is reported
			// as the single resource.
			String[] resources = resource.split("\\s*,\\s*");
			jsonResponse.put("resource", resources[0]);
			jsonResponse.put("resources", Arrays.asList(resources));
		}
		return jsonResponse;
	}

}
