/*
 * Writes an IGeometry as a JSON object whose fields are filled in by GeometryWriter. The start and
 * end of the object come from this serializer, while the writer fills in its contents.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.persistence.json.jackson.geometry.GeometryWriter;

import java.io.IOException;

/**
 * Serializer to serialize {@link IGeometry}.
 */
public final class GeometrySerializer extends StdSerializer<IGeometry> {
        /**
         * Constructs a new serializer.
         */
        public GeometrySerializer() {
            // Registers IGeometry as the type this serializer handles.
            super(IGeometry.class);
        }

        /* (non-Javadoc)
         * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
         */
        public void serialize(final IGeometry value, final JsonGenerator gen,
            final SerializerProvider provider) throws IOException {

            gen.writeStartObject();

            // The writer shares this generator, so anything it emits lands inside the object
            // opened above.
            final GeometryWriter geometryWriter = new GeometryWriter(gen);
            geometryWriter.write(value);
            gen.writeEndObject();
        }
}
