package com.zalberio.midev.jaxrs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * An exception mapper to handle the {@link MismatchedInputException} encountered by the Jackson library at the time of
 * request payload deserialization
 *
 */
@Provider
public final class JacksonInputExceptionMapper implements ExceptionMapper<MismatchedInputException> {

	/**
	 * The object mapper
	 */
	private static final ObjectMapper JACKSON_OBJECT_MAPPER = ObjectMapperFactory.defaultInstance();

	/**
	 * The response type
	 */
	private static final MediaType APPLICATION_JSON_TYPE_UTF8 = new MediaType("application", "json", "utf-8");

	/**
	 * Maps the exception to a Response
	 */
	@Override
	public Response toResponse(MismatchedInputException exception) {
		// The JSON body is written only when the container streams the entity, after this method
		// has returned.
		StreamingOutput result = (outputStream -> {
			/* Compose the response stream */
			Map<String, Object> jsonContent = new HashMap<>();
			// Puts the Class object itself, not its name; the shared mapper decides how it is
			// rendered.
			jsonContent.put("type", exception.getClass());
			jsonContent.put("message", exception.getMessage());
			JACKSON_OBJECT_MAPPER.writeValue(outputStream, jsonContent);
		});

		// ok() sets the entity and media type; the status is then replaced with 400 Bad Request.
		return Response.ok(result, APPLICATION_JSON_TYPE_UTF8).status(Response.Status.BAD_REQUEST).build();
	}
}
