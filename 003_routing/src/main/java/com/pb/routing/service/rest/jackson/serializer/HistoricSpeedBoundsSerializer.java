/*
 * Writes a HistoricSpeedBounds as an object with two numeric keys, "lowerBound" and "upperBound".
 * The values are copied straight from the getters with no unit or conversion.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.HistoricSpeedBounds;

import java.io.IOException;

/**
 * Serializer to serialize {@link HistoricSpeedBounds}.
 */
public final class HistoricSpeedBoundsSerializer extends
        StdSerializer<HistoricSpeedBounds> {

    /**
     * Constructs a serializer.
     */
    public HistoricSpeedBoundsSerializer() {
        // Registers HistoricSpeedBounds as the type this serializer handles.
        super(HistoricSpeedBounds.class);
    }
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final HistoricSpeedBounds value,
            final JsonGenerator gen, final SerializerProvider provider)
            throws IOException {

        gen.writeStartObject();
        // The two bounds are written in a fixed order, lower first.
        gen.writeNumberField("lowerBound", value.getLowerBound());
        gen.writeNumberField("upperBound", value.getUpperBound());
        gen.writeEndObject();
    }
}
