package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.DescribeDatabaseResponse;
import com.pb.routing.service.rest.response.RESTDatabaseInfo;

import java.io.IOException;

/**
 * Serializer to serialize {@link DescribeDatabaseResponse}.
 */
public final class DescribeDatabaseResponseSerializer extends
        StdSerializer<DescribeDatabaseResponse> {
    /**
     * Constructs an instance of serializer.
     */
    public DescribeDatabaseResponseSerializer() {
        super(DescribeDatabaseResponse.class);
    }
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final DescribeDatabaseResponse value,
            final JsonGenerator gen, final SerializerProvider provider)
            throws IOException {

        gen.writeStartObject();
        gen.writeArrayFieldStart("databases");
        // getDatabases() must not be null; an empty collection gives an empty "databases" array.
        for (final RESTDatabaseInfo db : value.getDatabases()) {
            _writeDatabaseInfo(db, gen);
        }
        gen.writeEndArray();
        gen.writeEndObject();
    }
    /**
     * Writes the various attributes of {@link RESTDatabaseInfo} for the
     * corresponding databases.
     *
     * @param db the database whose info is to be serialized
     * @param gen {@link JsonGenerator}
     * @throws IOException throws exception if exception occurs while serializing values.
     */
    private void _writeDatabaseInfo(final RESTDatabaseInfo db,
            final JsonGenerator gen) throws IOException {
        // No fields are written here. The whole object is handed to the serializer for the runtime
        // type of db, which must open and close its own JSON object inside the array.
        gen.writeObject(db);
    }
}
