/*
 * Serializes one feature's attributes, default geometry and key as GeoJSON Feature members onto a
 * Jackson generator. The write methods emit only the members, so the caller must already have an
 * object open; writeAsObject adds the enclosing braces itself. Three helpers share one generator:
 * JacksonWriter for plain tokens, GeometryWriter for the geometry body and StyleWriter for
 * style-typed properties, so their output interleaves in call order. Properties come from the
 * feature's attribute definitions in index order, with geometry-typed attributes left out.
 */
package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.core.JsonGenerator;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureMetadata;
import com.zalberio.midev.feature.IKey;
import com.zalberio.midev.feature.IntegerKey;
import com.zalberio.midev.feature.LongKey;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.feature.util.FeatureAttributeValue;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.persistence.json.jackson.JacksonWriter;
import com.zalberio.midev.persistence.json.jackson.geometry.GeometryWriter;
import com.zalberio.midev.persistence.json.jackson.style.StyleWriter;
import com.zalberio.midev.xml.XmlConvert;

/**
 * Writes a GeoJSON Feature to a JSON stream using Jackson.
 */

public final class FeatureWriter
{
    /**
     * Constructor - writeCRS is set to true by default.
     *
     * @param generator JsonGenerator object.
     */
    public FeatureWriter(JsonGenerator generator)
    {
        // Passes true for writeCRS on to the GeometryWriter.
        this(generator, true);
    }

    /**
     * Constructor
     *
     * @param generator JsonGenerator object.
     * @param writeCRS write the geometry coordinate system.
     */
    public FeatureWriter(JsonGenerator generator, boolean writeCRS)
    {
        // All three helpers wrap the same generator, so tokens from each land in one stream in the
        // order they are called; writeCRS reaches only the GeometryWriter.
        m_jacksonWriter = new JacksonWriter(generator);
        m_geometryWriter = new GeometryWriter(generator, writeCRS);
        m_styleWriter = new StyleWriter(generator);
    }

    /**
     * Writes a feature.
     *
     * @param feature IFeature object.
     */
    public void write(IFeature feature)
    {
        // A null coordSys is handed on unchanged to GeometryWriter.write.
        write(feature, null);
    }

    /**
     * Writes a feature.
     *
     * @param feature IFeature object.
     * @param coordSys CoordSys object describing the map's coordinate system.
     */
    public void write(IFeature feature, CoordSys coordSys)
    {
        IFeatureMetadata metadata = feature.getMetadata();
        AttributeDefinitionCollection definitions = metadata.getAttributeDefinitions();
        // Index of the default geometry attribute, or -1 when there is none; it decides the
        // geometry member further down.
        int geometryIndex = FeatureUtilities.getDefaultGeometryIndex(definitions);

        m_jacksonWriter.writeStringField("type", "Feature");

        // The properties object is opened lazily on the first non-geometry attribute, so a feature
        // whose attributes are all geometries gets "properties": null rather than an empty object.
        boolean propertiesWritten = false;
        int len = definitions.size();

        for (int i = 0; i < len; ++i)
        {
            IAttributeDefinition attributeDefinition = definitions.get(i);

            // Skip geometry.
            if (attributeDefinition.getDataType() != AttributeType.FEATURE_GEOMETRY)
            {
                if (!propertiesWritten)
                {
                    m_jacksonWriter.writeObjectFieldStart("properties");
                }

                propertiesWritten = true;

                String name = attributeDefinition.getName();
                // The value is read by the attribute's index i, which matches the definition's
                // position in the collection.
                IAttributeValue value = new FeatureAttributeValue(feature, i);

                writeProperty(name, value);
            }
        }

        if (propertiesWritten)
        {
            m_jacksonWriter.writeEndObject();
        }
        else
        {
            m_jacksonWriter.writeNullField("properties");
        }

        // Only the default geometry is written, since every geometry-typed attribute was skipped
        // in the properties loop; both -1 and a null geometry value produce "geometry": null.
        if (geometryIndex == -1)
        {
            m_jacksonWriter.writeNullField("geometry");
        }
        else
        {
            boolean geometryIsNull = feature.isNull(geometryIndex);

            if (geometryIsNull)
            {
                m_jacksonWriter.writeNullField("geometry");
            }
            else
            {
                // The field name and braces are written here, so GeometryWriter only fills in the
                // object's members, using coordSys as the map's coordinate system.
                m_jacksonWriter.writeObjectFieldStart("geometry");
                m_geometryWriter.write(feature.getFeatureGeometry(geometryIndex), coordSys);
                m_jacksonWriter.writeEndObject();
            }
        }

        IKey key = feature.getKey();

        // A null key leaves out the id member entirely. Integer and long keys become JSON numbers,
        // e.g. "id": 42; any other key type is written as a string from its toString().
        if (key != null)
        {
            if (key instanceof IntegerKey)
            {
                m_jacksonWriter.writeNumberField("id", ((IntegerKey)key).getKey());
            }
            else if (key instanceof LongKey)
            {
                m_jacksonWriter.writeNumberField("id", ((LongKey)key).getKey());
            }
            else
            {
                m_jacksonWriter.writeStringField("id", key.toString());
            }
        }

        // Flushes the members to the underlying output even though the enclosing object may still
        // be open.
        m_jacksonWriter.flush();
    }

    /**
     * Writes a feature as an object.
     *
     * @param value IFeature object.
     */
    public void writeAsObject(IFeature value)
    {
        writeAsObject(value, null);
    }

    /**
     * Writes a feature as an object.
     *
     * @param value IFeature object.
     * @param coordSys CoordSys object describing the map's coordinate system.
     */
    public void writeAsObject(IFeature value, CoordSys coordSys)
    {
        // Opens the object that write() expects to be open already, and closes it once every
        // member has been written.
        m_jacksonWriter.writeStartObject();
        write(value, coordSys);
        m_jacksonWriter.writeEndObject();
        m_jacksonWriter.flush();
    }

    /**
     * Writes one property as a field name followed by exactly one value; a null attribute value
     * becomes JSON null whatever its declared type.
     */
    private void writeProperty(String name, IAttributeValue value)
    {
        m_jacksonWriter.writeFieldName(name);

        if (value.isNull())
        {
            m_jacksonWriter.writeNull();
        }
        else
        {
            // The switch is on the value's own data type. Byte, short, integer and long values are
            // all read through getLong, so they come out as integral JSON numbers, and date, time
            // and timespan values become strings through XmlConvert. Any type without a case
            // throws UnsupportedOperationException naming that type, after the field name has
            // already been written.
            switch (value.getDataType())
            {
                case BOOLEAN:
                    m_jacksonWriter.writeBoolean(value.getBoolean());
                    break;
                case BYTE:
                case LONG_INTEGER:
                case SHORT_INTEGER:
                case INTEGER:
                    m_jacksonWriter.writeNumber(value.getLong());
                    break;
                case CHAR:
                    m_jacksonWriter.writeString(value.getChar());
                    break;
                case STRING:
                    m_jacksonWriter.writeString(value.getString());
                    break;
                case DATE:
                    m_jacksonWriter.writeString(XmlConvert.toString(value.getDate()));
                    break;
                case DATE_TIME:
                    m_jacksonWriter.writeString(XmlConvert.toString(value.getDateTime()));
                    break;
                case DATE_TIME_ZONE:
                    m_jacksonWriter.writeString(XmlConvert.toString(value.getDateTimeZone()));
                    break;
                case DBASE_DECIMAL:
                case DOUBLE:
                    m_jacksonWriter.writeNumber(value.getDouble());
                    break;
                case FLOAT:
                    m_jacksonWriter.writeNumber(value.getFloat());
                    break;
                case TIME:
                    m_jacksonWriter.writeString(XmlConvert.toString(value.getTime()));
                    break;
                case TIMESPAN:
                    m_jacksonWriter.writeString(XmlConvert.toString(value.getTimespan()));
                    break;
                case STYLE:
                    // StyleWriter writes the style as the value of the field name written above.
                    m_styleWriter.write(value.getStyle());
                    break;
                case BINARY:
                    m_jacksonWriter.writeBinary(value.getBinary());
                    break;
                default:
                    throw new UnsupportedOperationException(value.getDataType().toString());
            }
        }
    }

    /**
     * Token-level writer used for every member except geometry bodies and style values.
     */
    private final JacksonWriter m_jacksonWriter;
    private final GeometryWriter m_geometryWriter;
    private final StyleWriter m_styleWriter;
}
