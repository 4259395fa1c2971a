package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.zalberio.midev.geometry.IGeometry;
import com.pb.routing.service.rest.RESTGetRouteResponse;
import com.pb.routing.service.rest.RouteInstruction;

import java.io.IOException;
import java.util.List;

/**
 * Serializer to serialize {@link RESTGetRouteResponse}.
 */
public class GetRouteResponseSerializer extends StdSerializer<RESTGetRouteResponse> {
    /**
     * Constructs an instance of serializer.
     */
    public GetRouteResponseSerializer() {

        super(RESTGetRouteResponse.class);

    }
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final RESTGetRouteResponse value, final JsonGenerator gen,
            final SerializerProvider provider) throws IOException {
        // Time and distance are always written and must be non-null because doubleValue() is
        // called on them. Every other field is omitted when null instead of being written as null.
        gen.writeStartObject();

        //Write the time in double
        gen.writeNumberField("time", value.getTime().doubleValue());
        //Write Time unit
        gen.writeStringField("timeUnit", value.getTimeUnit());
        //Write distance in double
        gen.writeNumberField("distance", value.getDistance().doubleValue());
        //write distance unit
        gen.writeStringField("distanceUnit", value.getDistanceUnit());

        //Write warnings if any
        final List<String> warnings = value.getWarnings();
        if(warnings!=null){
            // An empty warnings list is still written as an empty array; only null skips the
            // field.
            gen.writeObjectField("warnings",value.getWarnings());
        }

        //write language for directions
        final String language = value.getLanguage();
        if(language!=null){
            gen.writeStringField("language",language);
        }

        //Write geometry
        final IGeometry geometry = value.getGeometry();
        if(geometry!=null){
            // Geometry fields go through the serializer for their runtime type, so the JSON shape
            // of geometry comes from that serializer.
            gen.writeObjectField("geometry",geometry);
        }

        //Add directions style if available
        final String directionsStyle = value.getDirectionsStyle();
        if(directionsStyle!=null){
            gen.writeStringField("directionsStyle", directionsStyle);
        }

        //Write intermediate points if available
        final IGeometry intermediatePoints = value.getIntermediatePoints();
        if(intermediatePoints!= null){
            gen.writeObjectField("intermediatePoints", intermediatePoints);
        }

        //Write directions if specified
        _writeInstructions(value.getRouteDirections(),gen);

        gen.writeEndObject();
    }


    /**
     * Writes route direction instructions.
     * @param value the route directions, may be null
     * @param gen generator to serialize
     * @throws IOException if any serialization error occurs
     */
    private void _writeInstructions(final List<RouteInstruction> value, final JsonGenerator gen) throws IOException {
        if(value==null) {
            // no instructions present, so skip the field entirely
            return;
        }
        // Unlike null, an empty list still writes an empty routeDirections array. This field is
        // always last because it is written just before the object closes.
        gen.writeFieldName("routeDirections");
        gen.writeStartArray();
        for(RouteInstruction ri : value) {
            gen.writeObject(ri);
        }

        gen.writeEndArray();
    }


}
