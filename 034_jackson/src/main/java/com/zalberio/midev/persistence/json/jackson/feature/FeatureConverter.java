/*
 * Turns one deserialized Feature into an IFeature described by the given metadata. The geometry is
 * handled first: if the metadata has a default geometry attribute, the JSON geometry is read in
 * the coordinate system taken from the feature's own crs, or else from the collection-level
 * fallback. Each property is then looked up by name among the attribute definitions and cast or
 * parsed according to the declared AttributeType, not the JSON value's own type. An unknown column
 * aborts with GeoJSONException, a wrong value type with IllegalArgumentException, and an unmapped
 * type with UnsupportedOperationException.
 */
package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureMetadata;
import com.zalberio.midev.feature.IKey;
import com.zalberio.midev.feature.Key;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.geometry.GeometryUtilities;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.persistence.json.GeoJSONException;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.persistence.json.jackson.geometry.AbstractGeometry;
import com.zalberio.midev.persistence.json.jackson.geometry.Crs;
import com.zalberio.midev.persistence.json.jackson.geometry.GeometryReader;
import com.zalberio.midev.persistence.json.jackson.style.StyleReader;
import com.zalberio.midev.style.IStyle;
import com.zalberio.midev.type.MIDate;
import com.zalberio.midev.type.MIDateTime;
import com.zalberio.midev.type.MITime;
import com.zalberio.midev.type.MITimespan;
import com.zalberio.midev.xml.XmlConvert;

import java.util.Map;

import javax.xml.bind.DatatypeConverter;

/**
 * Helper class for converting between a {@link Feature} POJO and IFeature.
 */
public final class FeatureConverter
{
	/**
	 * Private constructor to prevent instantiation.
	 */
	private FeatureConverter()
	{
	}

	/**
	 * Convert POJO feature 'com.zalberio.midev.persistence.json.jackson.feature.Feature' to 'com.zalberio.midev.feature.IFeature'.
	 *
	 * @param metadata                   The feature metadata to set in IFeature object.
	 * @param jsonFeaturePojo            The POJO feature JSON object.
	 * @param fallbackFcCrsFromMetadata  The fallback Crs for use for case when {@link Feature#getCrs()} is null
	 * @return The feature of type 'com.zalberio.midev.feature.IFeature'.
	 */
	public static IFeature convert(
		final IFeatureMetadata metadata,
		final Feature jsonFeaturePojo,
		final Crs fallbackFcCrsFromMetadata)
	{
		final Map<String, Object> properties = jsonFeaturePojo.getProperties();
		// The string id becomes a Key; without an id the feature is created with a null key.
		final Key key = jsonFeaturePojo.getId() == null ? null : Key.valueOf(jsonFeaturePojo.getId());
		final IFeature iFeature = new com.zalberio.midev.feature.impl.Feature(metadata, (IKey) (Object) key);
		final AttributeDefinitionCollection attributeDefinitions = metadata.getAttributeDefinitions();
		// When this is null the metadata has no geometry column, and the JSON geometry is never
		// read.
		final IAttributeDefinition gad = FeatureUtilities.getDefaultGeometryAttributeDefinition(attributeDefinitions);

		if (gad != null)
		{
			final AbstractGeometry abstractGeometry = jsonFeaturePojo.getGeometry();
			final String geometryAttributeName = gad.getName();

			if (abstractGeometry != null)
			{
				// The feature's own crs takes precedence over the collection fallback; if both are
				// null, GeometryReader receives a null coordinate system.
				final CoordSys parentCoordsys = getParentCoordsys(jsonFeaturePojo.getCrs(), fallbackFcCrsFromMetadata);
				final IGeometry iGeometry = new GeometryReader(parentCoordsys).read(abstractGeometry);
				final IFeatureGeometry featureGeometry = GeometryUtilities.convertToFeatureGeometry(iGeometry);
				iFeature.setFeatureGeometry(geometryAttributeName, featureGeometry);
			}
			else if (gad.isNullable())
			{
				// A null geometry for a non-nullable attribute leaves the attribute unset, without
				// raising an error.
				iFeature.setNull(geometryAttributeName);
			}
		}

		for (final Map.Entry<String, Object> pojoProperty : properties.entrySet())
		{
			final String name = pojoProperty.getKey();
			final Object value = pojoProperty.getValue();
			// Every property needs a definition: a single key with no match stops the whole
			// conversion.
			final IAttributeDefinition attributeDefinition = attributeDefinitions.get(name);

			if (attributeDefinition == null)
			{
				throw new GeoJSONException("Column not found: " + name);
			}

			final AttributeType dataType = attributeDefinition.getDataType();

			// A null value is stored as null only for nullable attributes; otherwise it is
			// skipped.
			if (value != null)
			{
				try
				{
					switch (dataType)
					{
						case BOOLEAN:
						{
							final Boolean boolValue = (Boolean)value;
							iFeature.setBoolean(name, boolValue);
							break;
						}

						case INTEGER:
						{
							// intValue narrows silently: 3.9 becomes 3, and a long such as
							// 4294967297 keeps its low 32 bits and becomes 1.
							final Number integerValue = (Number)value;
							iFeature.setInt(name, integerValue.intValue());
							break;
						}

						case SHORT_INTEGER:
						{
							final Number shortValue = (Number)value;
							// Narrowing wraps here too, for example 70000 becomes 4464.
							iFeature.setShort(name, shortValue.shortValue());
							break;
						}

						case LONG_INTEGER:
						{
							final Number longValue = (Number)value;
							iFeature.setLong(name, longValue.longValue());
							break;
						}

						case FLOAT:
						{
							final Number floatValue = (Number)value;
							iFeature.setFloat(name, floatValue.floatValue());
							break;
						}

						case DOUBLE:
						// Decimal columns are stored as double, so they carry double precision.
						case DBASE_DECIMAL:
						{
							final Number doubleValue = (Number)value;
							iFeature.setDouble(name, doubleValue.doubleValue());
							break;
						}

						case STRING:
						{
							final String stringValue = (String)value;
							iFeature.setString(name, stringValue);
							break;
						}

						case BINARY:
						{
							// The value's text is decoded as Base64 into the raw bytes.
							final byte[] bytes = DatatypeConverter.parseBase64Binary(value.toString());
							iFeature.setBinary(name, bytes);
							break;
						}

						case CHAR:
						{
							// Only the first character is kept, so "abc" gives 'a'; an empty
							// string throws StringIndexOutOfBoundsException, which the catch below
							// turns into IllegalArgumentException.
							final Character charValue = ((String)value).charAt(0);
							iFeature.setChar(name, charValue);
							break;
						}

						case BYTE:
						{
							final Number byteValue = (Number)value;
							// byteValue wraps as well: 200 becomes -56.
							iFeature.setByte(name, byteValue.byteValue());
							break;
						}

						case DATE:
						{
							final String dateValue = (String)value;
							// Dates, times and date-times arrive as strings and are parsed through
							// XmlConvert.
							final MIDate miDate = XmlConvert.parseDate(dateValue);
							iFeature.setDate(name, miDate);
							break;
						}

						case TIME:
						{
							final String timeValue = (String)value;
							final MITime miTime = XmlConvert.parseTime(timeValue);
							iFeature.setTime(name, miTime);
							break;
						}

						case DATE_TIME:
						{
							final String dateTimeValue = (String)value;
							final MIDateTime miDateTime = XmlConvert.parseDateTime(dateTimeValue);
							iFeature.setDateTime(name, miDateTime);
							break;
						}

						case TIMESPAN:
						{
							final Number timespanValue = (Number)value;
							// A timespan arrives as a number that is read as a long.
							final MITimespan miTimespan = new MITimespan(timespanValue.longValue());
							iFeature.setTimespan(name, miTimespan);
							break;
						}

						case STYLE:
						{
							final ObjectMapper mapper = ObjectMapperFactory.defaultInstance();
							// The deserialized value, typically a map, is turned back into a JSON
							// tree so that StyleReader can parse it.
							final IStyle iStyle = new StyleReader().read(mapper.valueToTree(value));
							iFeature.setStyle(name, iStyle);
							break;
						}

						case DATE_TIME_ZONE:    // the following do not have a mapping, fall through to exception
						case FEATURE:
						case FEATURE_COLLECTION:
						case MULTIFEATURE_COLLECTION:
						case RASTER:
						{
							// The catch below does not handle this exception, so it reaches the
							// caller unchanged.
							throw new UnsupportedOperationException("Data type - " + dataType.toString());
						}

						default:
						{
							// Any other data type is ignored, which leaves the attribute unset.
							break;
						}
					}
				}
				catch (ClassCastException | StringIndexOutOfBoundsException exp)
				{
					// For example, the string "abc" given for an INTEGER column fails the cast to
					// Number and is reported here with the column name and type.
					throw new IllegalArgumentException("Data type mismatch - '" + attributeDefinition.getName() + "' (" + dataType.name() + "): " + exp.getMessage());
				}
			}
			else if (attributeDefinition.isNullable())
			{
				iFeature.setNull(name);
			}
		}

		return iFeature;
	}

	/**
	 * Resolves the SRS name through the default factory, checking the feature's crs before the
	 * collection's; it returns null when neither is set.
	 */
	private static CoordSys getParentCoordsys(final Crs featureCrs, final Crs featureCollectionCrs)
	{
		if (featureCrs != null)
		{
			return CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(featureCrs.getSrsName());
		}
		else if (featureCollectionCrs != null)
		{
			return CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(featureCollectionCrs.getSrsName());
		}

		return null;
	}
}
