package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.DataSetMetaDataExt;

import java.io.IOException;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Serializer to serialize {@link DataSetMetaDataExt}.
 */
public final class DataSetMetaDataExtSerializer extends StdSerializer<DataSetMetaDataExt> {

    /**
     * Constructs a new serializer.
     */
    public DataSetMetaDataExtSerializer() {
        super(DataSetMetaDataExt.class);
    }
     /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.ser.std.StdSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    public void serialize(final DataSetMetaDataExt value, final JsonGenerator gen,
        final SerializerProvider provider) throws IOException {

        gen.writeStartObject();
        
        gen.writeStringField("type", value.getType());
        gen.writeStringField("locale", value.getLocale());
        gen.writeStringField("crs", value.getCrs());
        gen.writeStringField("id", value.getRoutingId());
        gen.writeBooleanField("cvr", value.getCvr());
        
        // Delegated to the serializer for the buckets' runtime type; a null value is written as
        // JSON null rather than omitted.
        gen.writeObjectField("historicTrafficTimeBuckets",value.getHistoricTrafficTimeBuckets());
           
        // Called last, so bbox, when present, always follows the other fields.
        _writeBBox(value.getBbox(), gen);
        
        gen.writeEndObject();
        
     }
    
    /**
     * Serialize only if non-empty values are found.
     * @param bbox the bbox to be serialized.
     * @param gen generator to serialize.
     * @throws IOException throws exception if exception occurs while serializing values. 
     */
     private void _writeBBox(final List<Double> bbox,final JsonGenerator gen) throws IOException{
         //If values are found then write them, otherwise skip the tag name too.
         if (CollectionUtils.isNotEmpty(bbox)){
             // Unlike the other fields, which are always written, bbox is left out entirely when
             // the list is null or empty.
             gen.writeArrayFieldStart("bbox");
             // Each element is unboxed to a double, so a null element throws NullPointerException.
             for (Double val : bbox) {gen.writeNumber(val);}
             gen.writeEndArray();
        } 
         
     }   
}
