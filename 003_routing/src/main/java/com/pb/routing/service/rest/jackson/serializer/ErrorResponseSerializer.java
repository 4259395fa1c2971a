/*
 * Writes an ErrorResponse as an object with an optional "value" string and a required "errors"
 * array. Each entry in that array carries an error code and a user message.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.Error;
import com.pb.routing.service.rest.ErrorResponse;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a serializer for {@link ErrorResponse}
 */
public final class ErrorResponseSerializer extends
        StdSerializer<ErrorResponse> {
    /**
     * Constructs an instance of serializer.
     */
    public ErrorResponseSerializer() {
        // Registers ErrorResponse as the type this serializer handles.
        super(ErrorResponse.class);
    }

    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final ErrorResponse value, final JsonGenerator gen,
            final SerializerProvider provider) throws IOException {
        gen.writeStartObject();
        // isNotBlank skips null, "" and whitespace-only values such as "  ", so the "value" key is
        // left out entirely for those.
        if (StringUtils.isNotBlank(value.getValue())) {
            gen.writeStringField("value", value.getValue());
        }
        // "errors" is written even when the list is empty, giving "errors": [].
        gen.writeArrayFieldStart("errors");
        for (final Error error : value.getErrors()) {
            gen.writeStartObject();
            gen.writeNumberField("errorCode", error.getErrorCode());
            gen.writeStringField("userMessage", error.getUserMessage());
            gen.writeEndObject();
        }
        gen.writeEndArray();
        gen.writeEndObject();
    }
}
