/*
 * Writes a RESTDatabaseInfo as an object with a "dataSets" array of names, an optional "default"
 * flag and a "name" string. The dataSets array and the name are always present.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.RESTDatabaseInfo;

import java.io.IOException;

/**
 * Serializer to serialize {@link RESTDatabaseInfo}.
 */
    public final class RESTDatabaseInfoSerializer extends
            StdSerializer<RESTDatabaseInfo> {
        /**
         * Constructs instance of serializer.
         */
        public RESTDatabaseInfoSerializer() {
            // Registers RESTDatabaseInfo as the type this serializer handles.
            super(RESTDatabaseInfo.class);
        }

        /* (non-Javadoc)
         * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
         */
        public void serialize(final RESTDatabaseInfo value, final JsonGenerator gen,
                final SerializerProvider provider) throws IOException {
            gen.writeStartObject();
            gen.writeArrayFieldStart("dataSets");
            // getDataSets() must not be null; an empty list gives "dataSets": [].
            for (final String ds : value.getDataSets()) {
                gen.writeString(ds);
            }
            gen.writeEndArray();
            // The default flag is written only when set, so null leaves out the key rather than
            // writing false.
            if (value.getDefault() != null) {
                gen.writeBooleanField("default", value.getDefault());
            }
            // A null name is written as JSON null, so the key stays present.
            gen.writeStringField("name", value.getName());
            gen.writeEndObject();
        }
    }
