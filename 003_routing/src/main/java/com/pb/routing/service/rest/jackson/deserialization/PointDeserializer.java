/*
 * Turns a GeoJSON geometry read from the Jackson stream into an IPoint. GeometryReader parses
 * whatever geometry sits at the parser's position, and the result is cast to the point type.
 */
package com.pb.routing.service.rest.jackson.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.persistence.json.jackson.geometry.GeometryReader;

import java.io.IOException;

/**
 * Represents a deserializer for {@link IPoint}
 */
public final class PointDeserializer extends StdDeserializer<IPoint> {

    /**
     * Constructs a new deserializer.
     */
    public PointDeserializer() {
        // Registers IPoint as the type this deserializer produces.
        super(IPoint.class);
    }

    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    public IPoint deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {

        final IGeometry geom = new GeometryReader().read(p);

        // The cast succeeds only when the parsed geometry is a point; any other geometry kind
        // throws ClassCastException here.
        return (IPoint) geom;
    }
}
