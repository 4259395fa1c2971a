package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.zalberio.midev.geometry.IGeometry;
import com.pb.routing.service.rest.RouteInstruction;

import java.io.IOException;

/**
 * Serializer to serialize RouteInstruction.
 */
public final class RouteInstructionSerializer extends StdSerializer<RouteInstruction> {

    /**
     * Constructs a new serializer.
     */
    public RouteInstructionSerializer() {

        super(RouteInstruction.class);

    }
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final RouteInstruction value, final JsonGenerator gen,
            final SerializerProvider provider) throws IOException {
        // Distance and time must be non-null because doubleValue() is called on them. Any Number
        // type comes out as a double, so Long 1500 is written as 1500.0.
        gen.writeStartObject();

        //Write distance in double
        gen.writeNumberField("distance", value.getDistance().doubleValue());
        //write distance unit
        gen.writeStringField("distanceUnit", value.getDistanceUnit());
        //write instruction
        gen.writeStringField("instruction", value.getInstruction());
        //Write the time in double
        gen.writeNumberField("time", value.getTime().doubleValue());
        //Write Time unit
        gen.writeStringField("timeUnit", value.getTimeUnit());
        //Add geometry element
        IGeometry directionsGeometry = value.getDirectionGeometry();
        if(directionsGeometry!=null){
            // Written through the serializer for the geometry's runtime type; the field is omitted
            // entirely when the geometry is null.
            gen.writeObjectField("directionGeometry",directionsGeometry);
        }

        gen.writeEndObject();

    }
}
