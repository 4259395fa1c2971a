package com.zalberio.midev.feature.impl;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IFeatureAttributeDefinition;
import com.zalberio.midev.feature.IGeometryAttributeDefinition;
import com.zalberio.midev.feature.IRasterAttributeDefinition;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.metadata.Metadata;
import com.zalberio.midev.style.IStyle;
import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.util.List;
import java.util.Map;

/**
 * This class contains static methods to create attribute definitions using the
 * built in implementations of the interfaces.
 */
@PublicAPI
public final class AttributeDefinitionFactory {
	/**
	 * Only static factory methods are offered, so the constructor is private and the class cannot
	 * be instantiated.
	 */
	private AttributeDefinitionFactory() {
	}

	/**
	 * Creates an attribute definition.
	 *
	 * @param name The name of the attribute.
	 * @param dataType The type of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param width The maximum "width" of the attribute value for types STRING and BINARY.
	 * @param decimals The maximum number of places after the decimal point for type DBASE_DECIMAL.
	 * @param readonly Whether attribute values are read only.
	 * @param dataSourceAttributeMetadata Metadata associated with the original attribute from a specific
	 *   {@link IDataSource} provider. Should normally be <code>null</code> unless there is a specific need to associate
	 *   additional metadata to the original source attribute. The metadata object is not explicitly checked as part of
	 *   {@link IAttributeDefinition#merge(IAttributeDefinition, MergeResolutionPolicy)},
	 *   {@link IAttributeDefinition#equals(Object)} or {@link IAttributeDefinition#hashCode()}.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createAttributeDefinition(String name,
																 AttributeType dataType,
																 boolean nullable,
																 boolean unique,
																 int width,
																 int decimals,
																 boolean readonly,
																 Metadata dataSourceAttributeMetadata) {
		// These four types need data this signature cannot carry: spatial info, style, or nested
		// attribute definitions. They are rejected here so callers use the dedicated overloads
		// further down. A null dataType makes the switch throw NullPointerException before any
		// definition is built.
		switch (dataType) {
			case RASTER:
			case FEATURE_GEOMETRY:
			case FEATURE:
			case FEATURE_COLLECTION:
				throw new UnsupportedOperationException("AttributeType is not supported: " + dataType);
			// Every other AttributeType falls through to a plain AttributeDefinition.
			default:
		}
		// Width and decimals are passed through unchecked. Per the Javadoc, width matters for
		// STRING and BINARY and decimals only for DBASE_DECIMAL; for other types they are stored
		// as given.
		return new AttributeDefinition(name, dataType, nullable, unique, width, decimals, readonly,
				dataSourceAttributeMetadata);
	}

	/**
	 * Returns a new attribute definition with properties copied from the specified attribute definition.
	 *
	 * @param attribute The source attribute definition.
	 *
	 * @return A new attribute definition with properties copied from the specified attribute definition.
	 */
	public static IAttributeDefinition createAttributeDefinition(IAttributeDefinition attribute) {
		// A null alias keeps the source attribute's name unchanged.
		return createAttributeDefinition(attribute, null);
	}

	/**
	 * Creates a new attribute derived from the properties of the specified attribute
	 * with an optional rename.
	 *
	 * @param attribute The source attribute definition.
	 * @param alias The new name of the attribute. If null, the attribute name is used.
	 *
	 * @return A new attribute definition with optional attribute name.
	 */
	public static IAttributeDefinition createAttributeDefinition(IAttributeDefinition attribute, String alias) {
		// Only null triggers the fallback. An empty alias is kept as the new name.
		if (alias == null) {
			alias = attribute.getName();
		}

		// The branch is picked from getDataType(), not from instanceof, and the casts below assume
		// each special type is implemented by its matching interface. A definition that reports
		// FEATURE_GEOMETRY without implementing IGeometryAttributeDefinition fails with
		// ClassCastException. These checks must run before the final fallback, because that
		// fallback would build a plain AttributeDefinition and drop spatial info, styles and
		// nested definitions.
		if (attribute.getDataType() == AttributeType.FEATURE_GEOMETRY) {
			IGeometryAttributeDefinition geometryAttributeDef = (IGeometryAttributeDefinition) attribute;
			// Style, style attribute and source metadata are all carried over, so the copy differs
			// from the source only in its name.
			return createFeatureGeometryAttributeDefinition(
					alias,
					geometryAttributeDef.getSpatialInfo(),
					geometryAttributeDef.isNullable(),
					geometryAttributeDef.isReadOnly(),
					geometryAttributeDef.getDefaultStyle(),
					geometryAttributeDef.getDefaultStyleAttribute(),
					attribute.getDataSourceAttributeMetadata());
		}

		if (attribute.getDataType() == AttributeType.RASTER) {
			IRasterAttributeDefinition rasterAttributeDef = (IRasterAttributeDefinition) attribute;
			// The band type map is carried over from this package's implementation, which is the
			// only one that holds it; the default field and band come from the interface.
			return createRasterDatasetAttributeDefinition(
					alias,
					rasterAttributeDef.getSpatialInfo(),
					rasterAttributeDef.isCellValueNumeric(),
					rasterAttributeDef.isNullable(),
					rasterAttributeDef.isReadOnly(),
					attribute.getDataSourceAttributeMetadata(),
					rasterAttributeDef instanceof RasterAttributeDefinition
							? ((RasterAttributeDefinition) rasterAttributeDef).getMultiFieldAndBandDataTypeMap() : null,
					rasterAttributeDef.getDefaultFieldAndBand());
		}

		if (attribute.getDataType() == AttributeType.FEATURE) {
			IFeatureAttributeDefinition featureAttributeDef = (IFeatureAttributeDefinition) attribute;
			// Only the name, nested definitions, nullable and readonly are forwarded. The source's
			// data source metadata is not passed on to the copy.
			return createFeatureAttributeDefinition(
					alias,
					featureAttributeDef.getAttributeDefinitions(),
					featureAttributeDef.isNullable(),
					featureAttributeDef.isReadOnly());
		}

		// FEATURE_COLLECTION shares IFeatureAttributeDefinition with FEATURE. Only the type set by
		// the called factory method tells them apart.
		if (attribute.getDataType() == AttributeType.FEATURE_COLLECTION) {
			IFeatureAttributeDefinition featureAttributeDef = (IFeatureAttributeDefinition) attribute;
			return createFeatureCollectionAttributeDefinition(
					alias,
					featureAttributeDef.getAttributeDefinitions(),
					featureAttributeDef.isNullable(),
					featureAttributeDef.isReadOnly());
		}

		// All remaining types copy every scalar property directly. This uses the constructor
		// rather than the checked eight-argument factory method, but the four special types have
		// already returned above.
		return new AttributeDefinition(
				alias,
				attribute.getDataType(),
				attribute.isNullable(),
				attribute.isUnique(),
				attribute.getWidth(),
				attribute.getDecimals(),
				attribute.isReadOnly(),
				attribute.getDataSourceAttributeMetadata());
	}

	/**
	 * Creates an attribute definition of type INTEGER. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createIntegerAttributeDefinition(String name) {
		// The single-name overloads all use the two-argument constructor, which supplies the
		// defaults stated in the Javadoc: nullable, not unique, writable.
		return new AttributeDefinition(name, AttributeType.INTEGER);
	}

	/**
	 * Creates an attribute definition of type INTEGER.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createIntegerAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		// The boolean overloads leave width and decimals to the five-argument constructor; only
		// STRING, BINARY and DBASE_DECIMAL take them from the caller.
		return new AttributeDefinition(name, AttributeType.INTEGER, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type SHORT_INTEGER. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createShortAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.SHORT_INTEGER);
	}

	/**
	 * Creates an attribute definition of type SHORT_INTEGER.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createShortAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.SHORT_INTEGER, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type LONG_INTEGER. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createLongAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.LONG_INTEGER);
	}

	/**
	 * Creates an attribute definition of type LONG_INTEGER.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createLongAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.LONG_INTEGER, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type BOOLEAN. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createBooleanAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.BOOLEAN);
	}

	/**
	 * Creates an attribute definition of type BOOLEAN.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createBooleanAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.BOOLEAN, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type CHAR. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createCharAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.CHAR);
	}

	/**
	 * Creates an attribute definition of type CHAR.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createCharAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.CHAR, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type BYTE. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createByteAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.BYTE);
	}

	/**
	 * Creates an attribute definition of type BYTE.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createByteAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.BYTE, nullable, unique, readonly);
	}


	/**
	 * Creates an attribute definition of type DATE. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDateAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.DATE);
	}

	/**
	 * Creates an attribute definition of type DATE.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDateAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.DATE, nullable, unique, readonly);
	}


	/**
	 * Creates an attribute definition of type DATE_TIME. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDateTimeAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.DATE_TIME);
	}

	/**
	 * Creates an attribute definition of type DATE_TIME.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDateTimeAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.DATE_TIME, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type DATE_TIME_ZONE. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDateTimeZoneAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.DATE_TIME_ZONE);
	}

	/**
	 * Creates an attribute definition of type DATE_TIME_ZONE.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDateTimeZoneAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.DATE_TIME_ZONE, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type TIME. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createTimeAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.TIME);
	}

	/**
	 * Creates an attribute definition of type TIME.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createTimeAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.TIME, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type TIMESPAN. The attribute will
	 * be nullable and the values will not be unique. The attribute value will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createTimespanAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.TIMESPAN);
	}

	/**
	 * Creates an attribute definition of type TIMESPAN.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createTimespanAttributeDefinition(String name, boolean nullable, boolean unique,
																		 boolean readonly) {
		return new AttributeDefinition(name, AttributeType.TIMESPAN, nullable, unique, readonly);
	}

	/**
	 * Creates a Raster attribute definition. The attribute will be nullable and read only.
	 *
	 * @param name The name of the attribute.
	 * @param spatialInfo Spatial information associated with all features.
	 * @param isCellValueNumeric Controls the Type of the raster cell.
	 * @return The attribute definition.
	 */
	@PrivateAPI
	public static IRasterAttributeDefinition createRasterDatasetAttributeDefinition(String name,
	                                                                                SpatialInfo spatialInfo,
	                                                                                boolean isCellValueNumeric) {
		// Raster defaults differ from geometry: nullable and also read only, with no source
		// metadata.
		return createRasterDatasetAttributeDefinition(name, spatialInfo, isCellValueNumeric, true, true, null);
	}

	/**
	 * Creates a Raster attribute definition
	 *
	 * @param name The name of the attribute.
	 * @param spatialInfo Spatial information associated with all features.
	 * @param isCellValueNumeric Controls the Type of the raster cell.
	 * @param nullable Whether feature values can be null or empty.
	 * @param readonly Whether the features are read only.
	 * @param dataSourceAttributeMetadata Metadata associated with the original attribute from a specific
	 *   {@link IDataSource} provider. Should normally be <code>null</code> unless there is a specific need to associate
	 *   additional metadata to the original source attribute. The metadata object is not explicitly checked as part of
	 *   {@link IAttributeDefinition#merge(IAttributeDefinition, MergeResolutionPolicy)},
	 *   {@link IAttributeDefinition#equals(Object)} or {@link IAttributeDefinition#hashCode()}.
	 * @return The attribute definition.
	 */
	@PrivateAPI
	public static IRasterAttributeDefinition createRasterDatasetAttributeDefinition(String name,
	                                                                                SpatialInfo spatialInfo,
	                                                                                boolean isCellValueNumeric,
	                                                                                boolean nullable,
	                                                                                boolean readonly,
	                                                                                Metadata dataSourceAttributeMetadata) {
		// The six-argument constructor gives an empty band type map and a null default field and
		// band, so per-band types are only available through the eight-argument overload below.
		return new RasterAttributeDefinition(name, spatialInfo, isCellValueNumeric, nullable, readonly,
				dataSourceAttributeMetadata);
	}

	/**
	 * Creates an Raster attribute definition for the given FeatureSet
	 *
	 * @param name The name of the attribute.
	 * @param spatialInfo Spatial information associated with all features.
	 * @param isCellValueNumeric Controls the Type of the raster cell
	 * @param nullable Whether feature values can be null or empty.
	 * @param readonly Whether the features are read only.
	 * @param dataSourceAttributeMetadata Metadata associated with the original attribute from a specific
	 *   {@link IDataSource} provider. Should normally be <code>null</code> unless there is a specific need to associate
	 *   additional metadata to the original source attribute. The metadata object is not explicitly checked as part of
	 *   {@link IAttributeDefinition#merge(IAttributeDefinition, MergeResolutionPolicy)},
	 *   {@link IAttributeDefinition#equals(Object)} or {@link IAttributeDefinition#hashCode()}.
	 * @param multiFieldAndBandDataTypeMap a Map which has multiField+band as key and rasterDatatype as value
	 * @param fieldAndBand default multiField+Band value
	 * @return The attribute definition.
	 */
	@PrivateAPI
	public static IRasterAttributeDefinition createRasterDatasetAttributeDefinition(String name,
	                                                                                SpatialInfo spatialInfo,
	                                                                                boolean isCellValueNumeric,
	                                                                                boolean nullable,
	                                                                                boolean readonly,
	                                                                                Metadata dataSourceAttributeMetadata,
	                                                                                Map<RasterFieldAndBand,
	                                                                                AttributeType>
			                                                                                multiFieldAndBandDataTypeMap,
	                                                                                RasterFieldAndBand fieldAndBand) {
		// A null map is replaced by an empty map inside the constructor. A null fieldAndBand is
		// stored as null and returned by getDefaultFieldAndBand.
		return new RasterAttributeDefinition(name, spatialInfo, isCellValueNumeric, nullable, readonly,
				dataSourceAttributeMetadata, multiFieldAndBandDataTypeMap, fieldAndBand);
	}


	/**
	 * Creates an attribute definition of type STYLE. The attribute will
	 * be nullable and the values will not be unique. The attribute value
	 * will be writable.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition
	 */
	public static IAttributeDefinition createStyleAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.STYLE);
	}

	/**
	 * Creates an attribute definition of type STYLE.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createStyleAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.STYLE, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type STRING with a specified width.
	 *
	 * @param name The name of the attribute.
	 * @param width The maximum number of characters.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createStringAttributeDefinition(String name, int width) {
		// Decimals are fixed at 0 because, per the first factory method's Javadoc, decimals only
		// apply to DBASE_DECIMAL. Nullable, unique and readonly come from the four-argument
		// constructor.
		return new AttributeDefinition(name, AttributeType.STRING, width, 0);
	}

	/**
	 * Creates an attribute definition of type STRING.
	 *
	 * @param name The name of the attribute.
	 * @param width The maximum number of characters.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createStringAttributeDefinition(String name, int width, boolean nullable, boolean unique, boolean readonly) {
		// The constructor takes width after nullable and unique, although this method's signature
		// lists width first. Keep the order in mind when editing either side.
		return new AttributeDefinition(name, AttributeType.STRING, nullable, unique, width, 0, readonly);
	}

	/**
	 * Creates an attribute definition of type BINARY with a specified width.
	 *
	 * @param name The name of the attribute.
	 * @param width The maximum width of the value.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createBinaryAttributeDefinition(String name, int width) {
		// Same layout as STRING: the caller gives the width and decimals are fixed at 0.
		return new AttributeDefinition(name, AttributeType.BINARY, width, 0);
	}

	/**
	 * Creates an attribute definition of type BINARY.
	 *
	 * @param name The name of the attribute.
	 * @param width The maximum width of the value.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createBinaryAttributeDefinition(String name, int width, boolean nullable, boolean unique, boolean readonly) {
		// Width is reordered into the constructor's position after unique, as for STRING.
		return new AttributeDefinition(name, AttributeType.BINARY, nullable, unique, width, 0, readonly);
	}

	/**
	 * Creates an attribute definition of type FLOAT.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createFloatAttributeDefinition(String name) {
		// This uses the same two-argument constructor as the INTEGER and DATE overloads, so it
		// gets the same defaults even though this Javadoc does not state them.
		return new AttributeDefinition(name, AttributeType.FLOAT);
	}

	/**
	 * Creates an attribute definition of type FLOAT.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createFloatAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.FLOAT, nullable, unique, readonly);
	}

	/**
	 * Creates an attribute definition of type DBASE_DECIMAL.
	 *
	 * @param name The name of the attribute.
	 * @param width The maximum number of leading digits (positive and negative).
	 * @param decimals The maximum number of places after the decimal point.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDBaseDecimalAttributeDefinition(String name, int width, int decimals) {
		// Both width and decimals come from the caller. For example, width 8 and decimals 2 allow
		// up to 8 leading digits and 2 places after the point, per the Javadoc.
		return new AttributeDefinition(name, AttributeType.DBASE_DECIMAL, width, decimals);
	}

	/**
	 * Creates an attribute definition of type DBASE_DECIMAL.
	 *
	 * @param name The name of the attribute.
	 * @param width The maximum number of leading digits (positive and negative).
	 * @param decimals The maximum number of places after the decimal point.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDBaseDecimalAttributeDefinition(String name, int width, int decimals, boolean nullable, boolean unique, boolean readonly) {
		// As with STRING, width and decimals sit after unique in the constructor, in the order the
		// Javadoc lists them here.
		return new AttributeDefinition(name, AttributeType.DBASE_DECIMAL, nullable, unique, width, decimals, readonly);
	}

	/**
	 * Creates an attribute definition of type DOUBLE.
	 *
	 * @param name The name of the attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDoubleAttributeDefinition(String name) {
		return new AttributeDefinition(name, AttributeType.DOUBLE);
	}

	/**
	 * Creates an attribute definition of type DOUBLE.
	 *
	 * @param name The name of the attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param unique Whether attribute values must be unique.
	 * @param readonly Whether attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createDoubleAttributeDefinition(String name, boolean nullable, boolean unique, boolean readonly) {
		return new AttributeDefinition(name, AttributeType.DOUBLE, nullable, unique, readonly);
	}

	/**
	 * Creates a {@link IFeature} attribute definition for the given FeatureSet
	 *
	 * @param name The name of the attribute.
	 * @param spatialInfo Spatial information associated with all features.
	 * @return The attribute definition.
	 */
	public static IGeometryAttributeDefinition createFeatureGeometryAttributeDefinition(String name,
	                                                                                    SpatialInfo spatialInfo) {
		// Geometry defaults are nullable and writable, unlike the raster defaults above, which are
		// read only.
		return createFeatureGeometryAttributeDefinition(name, spatialInfo, true, false);
	}

	/**
	 * Creates an IFeature attribute definition for the given FeatureSet
	 *
	 * @param name The name of the attribute.
	 * @param spatialInfo Spatial information associated with all features.
	 * @param nullable Whether feature values can be null or empty.
	 * @param readonly Whether the features are read only.
	 * @return The attribute definition.
	 */
	public static IGeometryAttributeDefinition createFeatureGeometryAttributeDefinition(String name,
	                                                                                    SpatialInfo spatialInfo,
	                                                                                    boolean nullable,
	                                                                                    boolean readonly) {
		// No default style and no style attribute are set.
		return createFeatureGeometryAttributeDefinition(name, spatialInfo, nullable, readonly, null, null);
	}

	/**
	 * Creates an IFeature attribute definition for the given FeatureSet
	 *
	 * @param name The name of the attribute.
	 * @param spatialInfo Spatial information associated with all features.
	 * @param nullable Whether feature values can be null or empty.
	 * @param readonly Whether the features are read only.
	 * @param defaultStyle the style to apply if no style attribute is specified or the specified style attribute is
	 *                     null.
	 * @param defaultStyleAttribute the attribute to refer to for style rendering.
	 * @return The attribute definition.
	 */
	public static IGeometryAttributeDefinition createFeatureGeometryAttributeDefinition(String name,
	                                                                                    SpatialInfo spatialInfo,
	                                                                                    boolean nullable,
	                                                                                    boolean readonly,
	                                                                                    IStyle defaultStyle,
	                                                                                    String defaultStyleAttribute) {
		// Source metadata defaults to null, as the Javadoc recommends for ordinary use.
		return createFeatureGeometryAttributeDefinition(name, spatialInfo, nullable, readonly, defaultStyle,
				defaultStyleAttribute, null);
	}

	/**
	 * Creates an IFeature attribute definition for the given FeatureSet
	 *
	 * @param name The name of the attribute.
	 * @param spatialInfo Spatial information associated with all features.
	 * @param nullable Whether feature values can be null or empty.
	 * @param readonly Whether the features are read only.
	 * @param defaultStyle the style to apply if no style attribute is specified or the specified style attribute is
	 *                     null.
	 * @param defaultStyleAttribute the attribute to refer to for style rendering.
	 * @param dataSourceAttributeMetadata Metadata associated with the original attribute from a specific
	 *   {@link IDataSource} provider. Should normally be <code>null</code> unless there is a specific need to associate
	 *   additional metadata to the original source attribute. The metadata object is not explicitly checked as part of
	 *   {@link IAttributeDefinition#merge(IAttributeDefinition, MergeResolutionPolicy)},
	 *   {@link IAttributeDefinition#equals(Object)} or {@link IAttributeDefinition#hashCode()}.
	 * @return The attribute definition.
	 */
	public static IGeometryAttributeDefinition createFeatureGeometryAttributeDefinition(String name,
	                                                                                    SpatialInfo spatialInfo,
	                                                                                    boolean nullable,
	                                                                                    boolean readonly,
	                                                                                    IStyle defaultStyle,
	                                                                                    String defaultStyleAttribute,
	                                                                                    Metadata
			                                                                                    dataSourceAttributeMetadata) {
		// GeometryAttributeDefinition takes the style arguments before nullable and readonly, the
		// reverse of this method's parameter order.
		return new GeometryAttributeDefinition(name, spatialInfo, defaultStyle, defaultStyleAttribute, nullable,
				readonly, dataSourceAttributeMetadata);
	}

	/**
	 * Creates an IFeature attribute definition for the given list of attribute definitions
	 *
	 * @param name The name of the composite attribute.
	 * @param attributeDefinitions The list of attribute definitions that defines the component
	 * attributes of the composite attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createFeatureAttributeDefinition(String name, List<IAttributeDefinition>
			attributeDefinitions) {
		// The list is wrapped in a new AttributeDefinitionCollection, and the collection overload
		// then does the work.
		return createFeatureAttributeDefinition(name, new AttributeDefinitionCollection(attributeDefinitions));
	}

	/**
	 * Creates an IFeature attribute definition for the given AttributeDefinitionCollection
	 *
	 * @param name The name of the composite attribute.
	 * @param attributeDefinitionCollection The AttributeDefinitionCollection that defines the component
	 * attributes of the composite attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createFeatureAttributeDefinition(String name,
																		AttributeDefinitionCollection
																				attributeDefinitionCollection) {
		// The three-argument constructor supplies nullable and readonly. This overload returns
		// IAttributeDefinition, while the four-argument form returns IFeatureAttributeDefinition.
		return new FeatureAttributeDefinition(name, AttributeType.FEATURE, attributeDefinitionCollection);
	}

	/**
	 * Creates an IFeature attribute definition for the given list of attribute definitions
	 *
	 * @param name The name of the composite attribute.
	 * @param attributeDefinitions The list of attribute definitions that defines the component
	 * attributes of the composite attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param readonly Whether the attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IFeatureAttributeDefinition createFeatureAttributeDefinition(String name, List<IAttributeDefinition>
			attributeDefinitions, boolean nullable, boolean readonly) {
		// The list is wrapped the same way before delegating, so both list overloads share the
		// collection code path.
		return createFeatureAttributeDefinition(name, new AttributeDefinitionCollection(attributeDefinitions), 
				nullable, readonly);
	}

	/**
	 * Creates an IFeature attribute definition for the given AttributeDefinitionCollection
	 *
	 * @param name The name of the composite attribute.
	 * @param attributeDefinitionCollection The AttributeDefinitionCollection that defines the component
	 * attributes of the composite attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param readonly Whether the attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IFeatureAttributeDefinition createFeatureAttributeDefinition(String name, AttributeDefinitionCollection
			attributeDefinitionCollection, boolean nullable, boolean readonly) {
		// FEATURE and FEATURE_COLLECTION share FeatureAttributeDefinition; only the AttributeType
		// argument differs.
		return new FeatureAttributeDefinition(name, AttributeType.FEATURE, attributeDefinitionCollection, nullable,
				readonly);
	}

	/**
	 * Creates an IFeatureCollection attribute definition for the given list of attribute definitions
	 *
	 * @param name The name of the composite attribute.
	 * @param attributeDefinitions The list of attribute definitions that defines the component
	 * attributes of the composite attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createFeatureCollectionAttributeDefinition(String name, List<IAttributeDefinition>
			attributeDefinitions) {
		// The list is wrapped in a new AttributeDefinitionCollection before delegating to the
		// collection overload.
		return createFeatureCollectionAttributeDefinition(name, new AttributeDefinitionCollection(attributeDefinitions));
	}

	/**
	 * Creates an IFeatureCollection attribute definition for the given AttributeDefinitionCollection
	 *
	 * @param name The name of the composite attribute.
	 * @param attributeDefinitionCollection The AttributeDefinitionCollection that defines the component
	 * attributes of the composite attribute.
	 * @return The attribute definition.
	 */
	public static IAttributeDefinition createFeatureCollectionAttributeDefinition(String name,
																				  AttributeDefinitionCollection
																						  attributeDefinitionCollection) {
		// Same class as the FEATURE variant; only the type argument marks it as a collection.
		return new FeatureAttributeDefinition(name, AttributeType.FEATURE_COLLECTION, attributeDefinitionCollection);
	}

	/**
	 * Creates an IFeatureCollection attribute definition for the given list of attribute definitions
	 *
	 * @param name The name of the composite attribute.
	 * @param attributeDefinitions The list of attribute definitions that defines the component
	 * attributes of the composite attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param readonly Whether the attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IFeatureAttributeDefinition createFeatureCollectionAttributeDefinition(String name,
																						 List<IAttributeDefinition>
																								 attributeDefinitions,
																						 boolean nullable, boolean readonly) {
		// The list is wrapped before delegating, as in the FEATURE list overload.
		return createFeatureCollectionAttributeDefinition(name, new AttributeDefinitionCollection(attributeDefinitions),
				nullable, readonly);
	}

	/**
	 * Creates an IFeatureCollection attribute definition for the given AttributeDefinitionCollection
	 *
	 * @param name The name of the composite attribute.
	 * @param attributeDefinitionCollection The AttributeDefinitionCollection that defines the component
	 * attributes of the composite attribute.
	 * @param nullable Whether attribute values can be null or empty.
	 * @param readonly Whether the attribute values are read only.
	 * @return The attribute definition.
	 */
	public static IFeatureAttributeDefinition createFeatureCollectionAttributeDefinition(String name,
																						 AttributeDefinitionCollection
																								 attributeDefinitionCollection,
																						 boolean nullable, boolean readonly) {
		// The type argument is the only difference from the matching FEATURE method.
		return new FeatureAttributeDefinition(name, AttributeType.FEATURE_COLLECTION, attributeDefinitionCollection, 
				nullable, readonly);
	}
}
