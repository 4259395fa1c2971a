package com.zalberio.midev.jaxrs;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * An exception mapper to handle the {@link WebApplicationException} encountered by the jersey container at the runtime
 *
 */
@Provider
public final class CustomWebApplicationExceptionMapper implements ExceptionMapper<WebApplicationException> {

	/**
	 * Maps the exception to a Response
	 */
	@Override
	public Response toResponse(WebApplicationException x) {
		// Returns the response the exception already carries, so its status, headers and entity
		// reach the client unchanged.
		return x.getResponse();
	}
}
