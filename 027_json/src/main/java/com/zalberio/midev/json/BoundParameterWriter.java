/*
 * Serialises a list of bound parameters into JSON through a Jackson generator, as an array of
 * objects, one per parameter. writeBoundParameters opens the array and one object per entry.
 * writeBoundParameter fills each object with name, optional description, value and type, plus crs
 * for geometries, handing the seven numeric types to writeNumeric. The wrapper writer, the raw
 * generator and the CRS serializer all write into the same generator, so their calls must stay in
 * this exact order.
 */
package com.zalberio.midev.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.language.ListAttributeValue;
import com.zalberio.midev.persistence.json.jackson.JacksonWriter;
import com.zalberio.midev.persistence.json.jackson.geometry.CrsSerializer;
import com.zalberio.midev.persistence.wkt.WKTUtilities;
import com.zalberio.midev.util.Code;

import java.io.IOException;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Writes the bound parameter section of a service request
 */
public final class BoundParameterWriter
{
	// json key names
	private static final String BIND_PARAMETERS = "parameters";
	/**
	 * Keys written inside each parameter object; "parameters" above is the only key written
	 * outside them.
	 */
	private static final String BIND_PARAMETER_NAME = "name";
	private static final String BIND_PARAMETER_DESCRIPTION = "description";
	private static final String VALUE = "value";
	private static final String TYPE = "type";
	private static final String CRS = "crs";

	/**
	 * Wraps the same generator that m_jsonGenerator holds, so anything either of them writes lands
	 * in one shared output stream.
	 */
	private final JacksonWriter m_jacksonWriter;
	private final CrsSerializer m_crsSerializer;
	/**
	 * Kept only so CrsSerializer, which takes a raw generator, can write the crs value straight
	 * after the wrapper has written its field name.
	 */
	private final JsonGenerator m_jsonGenerator;

	public BoundParameterWriter(JsonGenerator jsonGenerator)
	{
		m_jacksonWriter = new JacksonWriter(jsonGenerator);
		m_crsSerializer = new CrsSerializer();
		m_jsonGenerator = jsonGenerator;
	}

	/**
	 * A null or empty list writes nothing at all, not even an empty "parameters" array. Two
	 * parameters give "parameters":[{...},{...}].
	 */
	public void writeBoundParameters(List<BoundParameter> boundParameters)
	{
		if (CollectionUtils.isNotEmpty(boundParameters))
		{
			m_jacksonWriter.writeArrayFieldStart(BIND_PARAMETERS);
			for (BoundParameter boundParameter : boundParameters)
			{
				// writeBoundParameter writes only fields, so the object start and end are written
				// here around each call.
				m_jacksonWriter.writeStartObject();
				writeBoundParameter(boundParameter);
				m_jacksonWriter.writeEndObject();
			}
			m_jacksonWriter.writeEndArray();
		}
	}

	/**
	 * Fields come out in a fixed order: name, description if present, value, crs for geometries
	 * only, then type, and the generator is flushed after each parameter.
	 */
	private void writeBoundParameter(BoundParameter boundParameter)
	{
		m_jacksonWriter.writeStringField(BIND_PARAMETER_NAME, boundParameter.getName());
		// A missing description is left out of the object rather than written as a JSON null.
		if (boundParameter.getDescription() != null)
		{
			m_jacksonWriter.writeStringField(BIND_PARAMETER_DESCRIPTION, boundParameter.getDescription());
		}

		// A null parameter gets a value field holding JSON null, followed by its type field. The
		// early return has to flush itself because the flush at the end is skipped.
		if (boundParameter.isNull())
		{
			m_jacksonWriter.writeNullField(VALUE);
			m_jacksonWriter.writeStringField(TYPE, AttributeDataTypeUtil.convertToAttributeDataType(boundParameter.getDataType()).value());
			m_jacksonWriter.flush();
			return;
		}

		// Each branch picks the typed getter that matches the declared data type. A
		// ListAttributeValue becomes a JSON array of converted elements; any other value becomes a
		// single scalar field.
		switch (boundParameter.getDataType())
		{
		case BYTE:
		case CHAR:
		case DOUBLE:
		case FLOAT:
		case INTEGER:
		case LONG_INTEGER:
		case SHORT_INTEGER:
			writeNumeric(boundParameter);
			break;
		case STRING:

			// String lists are written element by element using each element's own string form.
			if (boundParameter.getValue() instanceof ListAttributeValue)
			{
				m_jacksonWriter.writeArrayFieldStart(VALUE);
				((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeString(iAttributeValue.getString()));
				m_jacksonWriter.writeEndArray();
			}
			else
			{
				m_jacksonWriter.writeStringField(VALUE, boundParameter.getString());
			}
			break;
		case BOOLEAN:
			m_jacksonWriter.writeBooleanField(VALUE, boundParameter.getBoolean());
			break;
		// Dates, date-times and times are all written as ISO 8601 strings, both singly and inside
		// lists.
		case DATE:
			if (boundParameter.getValue() instanceof ListAttributeValue)
			{
				m_jacksonWriter.writeArrayFieldStart(VALUE);
				((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeString(iAttributeValue.getDate().toISO8601FormattedString()));
				m_jacksonWriter.writeEndArray();
			}
			else
			{
				m_jacksonWriter.writeStringField(VALUE, boundParameter.getDate().toISO8601FormattedString());
			}
			break;
		case DATE_TIME:
			if (boundParameter.getValue() instanceof ListAttributeValue)
			{
				m_jacksonWriter.writeArrayFieldStart(VALUE);
				((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeString(iAttributeValue.getDateTime().toISO8601FormattedString()));
				m_jacksonWriter.writeEndArray();
			}
			else
			{
				m_jacksonWriter.writeStringField(VALUE, boundParameter.getDateTime().toISO8601FormattedString());
			}
			break;
		case TIME:
			if (boundParameter.getValue() instanceof ListAttributeValue)
			{
				m_jacksonWriter.writeArrayFieldStart(VALUE);
				((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeString(iAttributeValue.getTime().toISO8601FormattedString()));
				m_jacksonWriter.writeEndArray();
			}
			else
			{
				m_jacksonWriter.writeStringField(VALUE, boundParameter.getTime().toISO8601FormattedString());
			}
			break;
		case FEATURE_GEOMETRY:
			// The geometry is written as WKT text, and its coordinate system is then written as a
			// separate crs field.
			m_jacksonWriter.writeStringField(VALUE, WKTUtilities.toWKT(boundParameter.getFeatureGeometry()));
			CoordSys coordSys = boundParameter.getFeatureGeometry().getCoordSys();

			// prefer the EPSG code, fall back to the MapInfo code
			Code code = coordSys.getCodes().getFirstCode("EPSG");
			// This empty string is always replaced, because both branches below assign crs.
			String crs = "";
			if (code != null)
			{
				crs = code.toString();
			}
			else
			{
				crs = coordSys.getCodes().getFirstCode("MAPINFO_CODESPACE").toString();
			}
			// The field name goes out first so the serializer only has to write the value. If it
			// throws an IOException, the plain code string is written instead, so the crs field
			// still gets a value.
			try
			{				
				m_jacksonWriter.writeFieldName(CRS);
				// No serializer provider is passed; only the value and the generator are supplied.
				m_crsSerializer.serialize(crs, m_jsonGenerator, null);
			}
			catch (IOException e)
			{
				m_jacksonWriter.writeString(crs);
			}
			break;
		default:
			// Any data type not listed above ends serialisation with an exception carrying the
			// type's name, after name and description have already been written.
			throw new UnsupportedOperationException(boundParameter.getDataType().toString());
		}
		// The type is written after the value, both here and in the null branch, so readers get
		// the same field order for every parameter.
		m_jacksonWriter.writeStringField(TYPE, AttributeDataTypeUtil.convertToAttributeDataType(boundParameter.getDataType()).value());
		m_jacksonWriter.flush();
	}

	/**
	 * Writes the value field for the seven numeric types, using the matching getter for both
	 * single values and list elements. For example, an INTEGER list of 1 and 2 becomes
	 * "value":[1,2].
	 */
	private void writeNumeric(BoundParameter boundParameter)
	{
		switch (boundParameter.getDataType())
		{	
			case BYTE:
				if (boundParameter.getValue() instanceof ListAttributeValue)
				{
					m_jacksonWriter.writeArrayFieldStart(VALUE);
					((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeNumber(iAttributeValue.getByte()));
					m_jacksonWriter.writeEndArray();
				}
				else
				{
					m_jacksonWriter.writeNumberField(VALUE, boundParameter.getByte());
				}
				break;
			case CHAR:
				if (boundParameter.getValue() instanceof ListAttributeValue)
				{
					m_jacksonWriter.writeArrayFieldStart(VALUE);
					((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeNumber(iAttributeValue.getChar()));
					m_jacksonWriter.writeEndArray();
				}
				else
				{
					m_jacksonWriter.writeNumberField(VALUE, boundParameter.getChar());
				}
				break;
			case DOUBLE:
				if (boundParameter.getValue() instanceof ListAttributeValue)
				{
					m_jacksonWriter.writeArrayFieldStart(VALUE);
					((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeNumber(iAttributeValue.getDouble()));
					m_jacksonWriter.writeEndArray();
				}
				else
				{
					m_jacksonWriter.writeNumberField(VALUE, boundParameter.getDouble());
				}
				break;
			case FLOAT:
				if (boundParameter.getValue() instanceof ListAttributeValue)
				{
					m_jacksonWriter.writeArrayFieldStart(VALUE);
					((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeNumber(iAttributeValue.getFloat()));
					m_jacksonWriter.writeEndArray();
				}
				else
				{
					m_jacksonWriter.writeNumberField(VALUE, boundParameter.getFloat());
				}
				break;
			case INTEGER:
				if (boundParameter.getValue() instanceof ListAttributeValue)
				{
					m_jacksonWriter.writeArrayFieldStart(VALUE);
					((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeNumber(iAttributeValue.getInt()));
					m_jacksonWriter.writeEndArray();
				}
				else
				{
					m_jacksonWriter.writeNumberField(VALUE, boundParameter.getInt());
				}
				break;
			case LONG_INTEGER:
				if (boundParameter.getValue() instanceof ListAttributeValue)
				{
					m_jacksonWriter.writeArrayFieldStart(VALUE);
					((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeNumber(iAttributeValue.getLong()));
					m_jacksonWriter.writeEndArray();
				}
				else
				{
					m_jacksonWriter.writeNumberField(VALUE, boundParameter.getLong());
				}
				break;
			case SHORT_INTEGER:
				if (boundParameter.getValue() instanceof ListAttributeValue)
				{
					m_jacksonWriter.writeArrayFieldStart(VALUE);
					((ListAttributeValue) boundParameter.getValue()).getValues().forEach(iAttributeValue -> m_jacksonWriter.writeNumber(iAttributeValue.getShort()));
					m_jacksonWriter.writeEndArray();
				}
				else
				{
					m_jacksonWriter.writeNumberField(VALUE, boundParameter.getShort());
				}
				break;
			default:
				// writeBoundParameter only passes the seven types listed above, so this branch,
				// which writes nothing, is not reached from it.
				break;
		}
	}
}
