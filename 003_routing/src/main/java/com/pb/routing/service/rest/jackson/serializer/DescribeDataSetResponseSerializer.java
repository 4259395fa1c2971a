/*
 * Writes a DescribeDataSetResponse as an object holding one "dataSets" array. Each element is
 * handed back to Jackson, so its JSON shape comes from the serializer for DataSetMetaData.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.DataSetMetaData;
import com.pb.routing.service.rest.response.DescribeDataSetResponse;

import java.io.IOException;

/**
 * Serializer to serialize {@link DescribeDataSetResponse}.
 */

public final class DescribeDataSetResponseSerializer extends
        StdSerializer<DescribeDataSetResponse> {

    /**
     * Constructs a new serializer.
     */
    public DescribeDataSetResponseSerializer() {
        // Registers DescribeDataSetResponse as the type this serializer handles.
        super(DescribeDataSetResponse.class);
    }
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final DescribeDataSetResponse value,
            final JsonGenerator gen, final SerializerProvider provider)
            throws IOException {

        gen.writeStartObject();
        // The array is always written; an empty list gives "dataSets": [].
        gen.writeArrayFieldStart("dataSets");
        for (final DataSetMetaData dsm : value.getDataSets()) {
            // Delegates through the generator's codec, so the generator must be backed by an
            // ObjectMapper.
            gen.writeObject(dsm);
        }
        gen.writeEndArray();
        gen.writeEndObject();
    }
}
