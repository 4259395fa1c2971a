/*
 * Writes a HistoricTrafficTimeBuckets as an object with four keys: amPeak, pmPeak, nightTime and
 * offPeak. Each value is delegated to Jackson, so its shape comes from the serializer for that
 * value's runtime type.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.HistoricTrafficTimeBuckets;

import java.io.IOException;

/**
 * Serializer to serialize {@link HistoricTrafficTimeBuckets}.
 */
public final class HistoricTrafficTimeBucketsSerializer extends
        StdSerializer<HistoricTrafficTimeBuckets> {
    /**
     * Constructs instance of serializer.
     */
    public HistoricTrafficTimeBucketsSerializer() {
        // Registers HistoricTrafficTimeBuckets as the type this serializer handles.
        super(HistoricTrafficTimeBuckets.class);
    }
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final HistoricTrafficTimeBuckets value,
            final JsonGenerator gen, final SerializerProvider provider)
            throws IOException {

        gen.writeStartObject();
        // writeObjectField writes JSON null for a null bucket, so all four keys are always
        // present.
        gen.writeObjectField("amPeak", value.getAmPeak());
        gen.writeObjectField("pmPeak", value.getPmPeak());
        gen.writeObjectField("nightTime", value.getNightTime());
        gen.writeObjectField("offPeak", value.getOffPeak());
        gen.writeEndObject();
    }
}
