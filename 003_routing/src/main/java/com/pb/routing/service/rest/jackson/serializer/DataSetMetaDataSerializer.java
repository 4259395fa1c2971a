/*
 * Writes a DataSetMetaData as one flat JSON object of its descriptive string fields, followed by a
 * nested "ext" object. The "id" value is taken from the ext part rather than from the top-level
 * metadata.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.DataSetMetaData;

import java.io.IOException;

/**
 * Serializer to serialize {@link DataSetMetaData}.
 */
public final class DataSetMetaDataSerializer extends StdSerializer<DataSetMetaData> {
    /**
     * Constructs a new serializer.
     */
    public DataSetMetaDataSerializer() {
        // Registers DataSetMetaData as the type this serializer handles.
        super(DataSetMetaData.class);
    }
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final DataSetMetaData value, final JsonGenerator gen,
        final SerializerProvider provider) throws IOException {

        gen.writeStartObject();
        gen.writeStringField("component",
                value.getComponent());
        gen.writeStringField("description",
                value.getDescription());
        // The id comes from getExt(), so getExt() must not return null or this line throws
        // NullPointerException before the object is closed.
        gen.writeStringField("id",
                value.getExt().getRoutingId());
        gen.writeStringField("name", value.getName());
        // A null string from any of these getters is written as JSON null, so the key is still
        // present.
        gen.writeStringField("product", value
                .getProduct());
        gen.writeStringField("vintage", value
                .getVintage());
        gen.writeStringField("qualifier", value
                .getQualifier());
        // Jackson picks the serializer registered for the ext object's runtime type to write this
        // nested value.
        gen.writeObjectField("ext", value.getExt());
        gen.writeEndObject();
    }
}
