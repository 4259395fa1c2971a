/*
 * Writes a list of segment responses as a bare top-level JSON array, one object per segment. Each
 * object gets a fixed set of keys in alphabetical order. Geometry is the only key that is dropped
 * when it has no value. Each measured value is followed by its matching unit field, for example
 * "segmentLength" then "segmentLengthUnit".
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.zalberio.midev.geometry.IGeometry;
import com.pb.routing.internal.service.rest.RESTGetSegmentDataResponse;
import com.pb.routing.internal.service.rest.RESTGetSegmentDataResponseList;

import java.io.IOException;

/**
 * Serializer to serialize {@link RESTGetSegmentDataResponseList}.
 *
 */
public final class GetSegmentDataSerializer extends
        StdSerializer<RESTGetSegmentDataResponseList> {

    /**
     * Constructs a new serializer.
     */
    public GetSegmentDataSerializer() {

        // Registers RESTGetSegmentDataResponseList as the type this serializer handles.
        super(RESTGetSegmentDataResponseList.class);

    }
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final RESTGetSegmentDataResponseList value,
            final JsonGenerator gen, final SerializerProvider provider) throws IOException {

        // The output is an array, not an object, so callers receive [ {...}, {...} ] directly.
        gen.writeStartArray();
        // getResponseList() must not be null; an empty list produces [].
        for (final RESTGetSegmentDataResponse responseItem : value.getResponseList()) {
            _writeObject(gen, responseItem);
        }
        gen.writeEndArray();
    }

    /**
     * Writes the {@link RESTGetSegmentDataResponse} as a JSON object.
     *
     * @param gen {@link JsonGenerator} instance
     * @param responseItem {@link RESTGetSegmentDataResponse} instance to be serialized.
     * @throws IOException if any serialization error occurs
     */
    private void _writeObject(final JsonGenerator gen, final RESTGetSegmentDataResponse responseItem)
            throws IOException {

        gen.writeStartObject();

        // String getters that return null are written as JSON null, so these keys stay present.
        gen.writeStringField("endJunctionType",responseItem.getEndJunctionType());

        final IGeometry geometry = responseItem.getGeometry();
        // A null geometry drops the key entirely. A present one goes through Jackson's serializer
        // for its runtime type.
        if(geometry!=null){gen.writeObjectField("geometry", geometry); }

        gen.writeBooleanField("isRoundabout", responseItem.getIsRoundabout());
        gen.writeBooleanField("isTollRoad", responseItem.getIsTollRoad());
        gen.writeStringField("primaryName", responseItem.getPrimaryName());
        gen.writeStringField("roadType", responseItem.getRoadType());
        gen.writeStringField("segmentDirection", responseItem.getSegmentDirection());
        gen.writeStringField("segmentID", responseItem.getSegmentID());
        // Every numeric field pairs with the unit field written right after it. For example,
        // timeTaken is followed by timeUnit, and turnAngle by turnAngleUnit.
        gen.writeNumberField("segmentLength",responseItem.getSegmentLength());
        gen.writeStringField("segmentLengthUnit", responseItem.getSegmentLengthUnit());
        gen.writeNumberField("speedOfTravel", responseItem.getSpeedOfTravel());
        gen.writeStringField("speedOfTravelUnit", responseItem.getSpeedOfTravelUnit());
        gen.writeStringField("startJunctionType", responseItem.getStartJunctionType());
        gen.writeNumberField("timeTaken", responseItem.getTimeTaken());
        gen.writeStringField("timeUnit", responseItem.getTimeUnit());
        gen.writeNumberField("turnAngle", responseItem.getTurnAngle());
        gen.writeStringField("turnAngleUnit", responseItem.getTurnAngleUnit());

        gen.writeEndObject();
    }

}
