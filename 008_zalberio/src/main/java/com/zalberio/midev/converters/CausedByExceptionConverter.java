package com.zalberio.midev.converters;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.spi.ExtendedExceptionMapper;

/**
 * Turns any exception whose cause chain holds a {@code T} into a JSON response. Exceptions without such a cause are
 * left to the other mappers.
 *
 * @param <T> the exception type this converter handles.
 */
public abstract class CausedByExceptionConverter<T extends Throwable> implements ExtendedExceptionMapper<Throwable> {

	private final Class<T> m_type;

	protected CausedByExceptionConverter(Class<T> type) {
		m_type = type;
	}

	@Override
	public boolean isMappable(Throwable exception) {
		return getNestedCause(exception) != null;
	}

	@Override
	public Response toResponse(Throwable exception) {
		return Response.status(getStatus(exception)).type(MediaType.APPLICATION_JSON_TYPE)
				.entity(convertBaseExceptionToJson(exception)).build();
	}

	/**
	 * Returns the HTTP status for the exception; {@code INTERNAL_SERVER_ERROR} unless overridden.
	 */
	protected Response.Status getStatus(Throwable exception) {
		return Response.Status.INTERNAL_SERVER_ERROR;
	}

	/**
	 * Returns the JSON properties describing the exception: its "type" (the nested cause's class) and "message".
	 */
	protected Map<String, Object> convertBaseExceptionToJson(Throwable x) {
		Map<String, Object> json = new LinkedHashMap<>();
		json.put("type", getNestedCause(x).getClass().getName());
		json.put("message", x.getMessage());
		return json;
	}

	/**
	 * Returns the first {@code T} in the cause chain of {@code x} (x itself included), or null.
	 */
	protected T getNestedCause(Throwable x) {
		for (Throwable t = x; t != null; t = t.getCause() == t ? null : t.getCause()) {
			if (m_type.isInstance(t)) {
				return m_type.cast(t);
			}
		}
		return null;
	}
}
