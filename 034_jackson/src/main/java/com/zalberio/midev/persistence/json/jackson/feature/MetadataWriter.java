/*
 * Describes a feature schema as a JSON array with one object per attribute definition, giving its
 * name and a type label. Some types add members: decimals report their digit counts, and geometry
 * and raster attributes can add style, coordinate system and bounds information. CrsWriter and
 * BoundsWriter are built on the same JacksonWriter, and StyleWriter on the same generator, so all
 * output goes to one stream in call order. writeAsObject puts a "Metadata" field name before the
 * array and so needs an object already open.
 */
package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.core.JsonGenerator;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IGeometryAttributeDefinition;
import com.zalberio.midev.feature.IRasterAttributeDefinition;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.persistence.json.jackson.JacksonWriter;
import com.zalberio.midev.persistence.json.jackson.geometry.BoundsWriter;
import com.zalberio.midev.persistence.json.jackson.geometry.CrsWriter;
import com.zalberio.midev.persistence.json.jackson.style.StyleWriter;
import com.zalberio.midev.style.IStyle;

import org.apache.commons.lang3.StringUtils;

/**
 * Writes a GeoJSON Feature Metadata to a JSON stream using Jackson.
 */
public final class MetadataWriter
{
    /**
     * Constructor
     *
     * @param generator JSON generator
     */
    public MetadataWriter(JsonGenerator generator)
    {
        m_styleWriter = new StyleWriter(generator);
        m_jacksonWriter = new JacksonWriter(generator);
        // CrsWriter and BoundsWriter reuse m_jacksonWriter rather than wrapping the generator
        // themselves.
        m_crsWriter = new CrsWriter(m_jacksonWriter);
        m_boundsWriter = new BoundsWriter(m_jacksonWriter);
    }

    /**
     * Writes metadata.
     *
     * @param attributeDefinitions AttributeDefinitionCollection object.
     */
    public void write(AttributeDefinitionCollection attributeDefinitions)
    {
        // With null bounds, no bounds member is written for any geometry or raster attribute.
        write(attributeDefinitions, null);
    }

    /**
     * Writes metadata.
     *
     * @param attributeDefinitions AttributeDefinitionCollection object.
     * @param bounds Bounds of source data in the map's coordinate system.
     */
    public void write(AttributeDefinitionCollection attributeDefinitions, Envelope bounds)
    {
        // An empty collection still yields an empty array [].
        m_jacksonWriter.writeStartArray();

        for (IAttributeDefinition attributeDefinition : attributeDefinitions)
        {
            m_jacksonWriter.writeStartObject();
            m_jacksonWriter.writeStringField("name", attributeDefinition.getName());
            // The "type" field name is written before the switch, so each case must write its
            // label value first; any extra members a case adds come after it in the same object.
            m_jacksonWriter.writeFieldName("type");

            AttributeType dataType = attributeDefinition.getDataType();

            switch (dataType)
            {
                case BOOLEAN:
                    m_jacksonWriter.writeString("Boolean");
                    break;
                case BYTE:
                    m_jacksonWriter.writeString("Byte");
                    break;
                case LONG_INTEGER:
                    m_jacksonWriter.writeString("Long");
                    break;
                case SHORT_INTEGER:
                    m_jacksonWriter.writeString("Short");
                    break;
                case INTEGER:
                    m_jacksonWriter.writeString("Integer");
                    break;
                case STRING:
                    m_jacksonWriter.writeString("String");
                    break;
                case DATE:
                    m_jacksonWriter.writeString("Date");
                    break;
                case DATE_TIME:
                    m_jacksonWriter.writeString("DateTime");
                    break;
                case DBASE_DECIMAL:
                    m_jacksonWriter.writeString("Decimal");
                    // A decimal column comes out as {"name": ..., "type": "Decimal",
                    // "fractionalDigits": ..., "totalDigits": ...}; for example, 2 decimals in
                    // width 10 gives fractionalDigits 2 and totalDigits 10.
                    m_jacksonWriter.writeNumberField("fractionalDigits", attributeDefinition.getDecimals());
                    m_jacksonWriter.writeNumberField("totalDigits", attributeDefinition.getWidth());
                    break;
                case DOUBLE:
                    m_jacksonWriter.writeString("Double");
                    break;
                case FLOAT:
                    m_jacksonWriter.writeString("Float");
                    break;
                case TIME:
                    m_jacksonWriter.writeString("Time");
                    break;
                case TIMESPAN:
                    m_jacksonWriter.writeString("TimeSpan");
                    break;
                case FEATURE_GEOMETRY:
                    m_jacksonWriter.writeString("Geometry");
                    // A FEATURE_GEOMETRY definition must implement IGeometryAttributeDefinition,
                    // otherwise this cast throws ClassCastException.
                    IGeometryAttributeDefinition geometryAttributeDefinition = (IGeometryAttributeDefinition) attributeDefinition;
                    IStyle style = geometryAttributeDefinition.getDefaultStyle();
                    if (style != null)
                    {
                        // The default style sits under a "style" field and is left out when there
                        // is none.
                        m_jacksonWriter.writeFieldName("style");
                        m_styleWriter.write(style);
                    }
                    SpatialInfo spatialInfo = geometryAttributeDefinition.getSpatialInfo();
                    if (spatialInfo != null)
                    {
                        // The CRS comes from the definition's spatial info; a definition without
                        // spatial info gets no CRS member.
                        m_crsWriter.write(spatialInfo.getCoordSys());
                    }
                    // The same envelope is written for every geometry and raster attribute in the
                    // collection; null or empty bounds are skipped.
                    if (bounds != null && !bounds.isEmpty())
                    {
                        m_boundsWriter.write(bounds);
                    }
                    String styleColumn = geometryAttributeDefinition.getDefaultStyleAttribute();
                    // isNotEmpty skips both a null and an empty style column name.
                    if (StringUtils.isNotEmpty(styleColumn))
                        m_jacksonWriter.writeStringField("styleColumn", styleColumn);
                    break;
                case RASTER:
                    m_jacksonWriter.writeString("Raster");
                    // A RASTER definition must implement IRasterAttributeDefinition, otherwise
                    // this cast throws ClassCastException.
                    IRasterAttributeDefinition rasterAttributeDefinition = (IRasterAttributeDefinition) attributeDefinition;
                    SpatialInfo rasterSpatialInfo = rasterAttributeDefinition.getSpatialInfo();
                    if (rasterSpatialInfo != null)
                    {
                        m_crsWriter.write(rasterSpatialInfo.getCoordSys());
                    }
                    if (bounds != null && !bounds.isEmpty())
                    {
                        m_boundsWriter.write(bounds);
                    }
                    break;
                case STYLE:
                    m_jacksonWriter.writeString("Style");
                    break;
                case BINARY:
                    m_jacksonWriter.writeString("Binary");
                    break;
                default:
                    // Any other type aborts with the type's name, after the object's name and the
                    // "type" field name are already in the stream.
                    throw new UnsupportedOperationException(dataType.toString());
            }

            m_jacksonWriter.writeEndObject();
        }

        m_jacksonWriter.writeEndArray();
        // Flushes after the closing bracket so the whole array reaches the output.
        m_jacksonWriter.flush();
    }

    /**
     * Writes metadata.
     *
     * @param collection AttributeDefinitionCollection object.
     * @param bounds Bounds of source data in the map's coordinate system.
     */

    public void writeAsObject(AttributeDefinitionCollection collection, Envelope bounds)
    {
        // Only the field name is written here; the array follows as its value. The flush below
        // repeats the one write() has already done.
        m_jacksonWriter.writeFieldName("Metadata");
        write(collection, bounds);
        m_jacksonWriter.flush();
    }

    /**
     * Writes metadata.
     *
     * @param collection AttributeDefinitionCollection object.
     */

    public void writeAsObject(AttributeDefinitionCollection collection)
    {
        writeAsObject(collection, null);
    }

    /**
     * CrsWriter and BoundsWriter write through this same instance, which keeps their tokens in
     * order with the ones written here.
     */
    private final JacksonWriter m_jacksonWriter;
    private final StyleWriter m_styleWriter;
    private final CrsWriter m_crsWriter;
    private final BoundsWriter m_boundsWriter;
}
