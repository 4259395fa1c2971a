/*
 * Writes a list of GetRouteMatrixResponse entries as a top-level JSON array, one object per start
 * and end pair. Warnings, distance and time appear only when present. The start and end points are
 * always written.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.GetRouteMatrixResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializer to serialize {@link GetRouteMatrixResponse}.
 */
    public class MatrixResponseSerializer extends StdSerializer<List<GetRouteMatrixResponse>> {
        //get typeof the list
        static private List<GetRouteMatrixResponse> responses = new ArrayList<GetRouteMatrixResponse>();
        /**
         * Constructs instance of serializer.
         */
        public MatrixResponseSerializer() {
            // A class literal cannot carry generic arguments, so the raw cast on the static list's
            // class registers ArrayList as the handled type.
            super((Class) responses.getClass());
        }
        /* (non-Javadoc)
         * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
         */
        public void serialize(final List<GetRouteMatrixResponse> value, final JsonGenerator gen,
                final SerializerProvider provider) throws IOException {
            // An empty list gives [].
            gen.writeStartArray();
            for (final GetRouteMatrixResponse line : value) {
                gen.writeStartObject();
                final List<String> warnings = line.getWarnings();
                // A null warnings list leaves out the key, while an empty one writes "warnings":
                // [].
                if(warnings!=null){
                    gen.writeObjectField("warnings",line.getWarnings());
                }

                // The unit is emitted only alongside a distance, and before it. doubleValue()
                // turns any Number into a double, so an Integer 5 becomes 5.0.
                if(line.getDistance()!=null){
                    gen.writeStringField("distanceUnit", line.getDistanceUnit());
                    gen.writeNumberField("distance", line.getDistance().doubleValue());
                }

                // Time follows the same rule as distance: both the unit and the value are skipped
                // when the time is null.
                if(line.getTime()!=null){
                    gen.writeStringField("timeUnit", line.getTimeUnit());
                    gen.writeNumberField("time", line.getTime().doubleValue());
                }

                // Both points are always written; a null point comes out as JSON null through
                // writeObject.
                gen.writeFieldName("startPoint");
                gen.writeObject(line.getStartPoint());

                gen.writeFieldName("endPoint");
                gen.writeObject(line.getEndPoint());

                gen.writeEndObject();
            }
            gen.writeEndArray();
        }
    }
