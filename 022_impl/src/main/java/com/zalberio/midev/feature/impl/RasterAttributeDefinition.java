package com.zalberio.midev.feature.impl;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IRasterAttributeDefinition;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.metadata.Metadata;
import com.zalberio.midev.util.ArgumentValidator;

import java.util.Collections;
import java.util.Map;

/**
 * Implementation of the {@link IRasterAttributeDefinition } interface that defines an attribute of type RASTER
 */
final class RasterAttributeDefinition implements IRasterAttributeDefinition {

	/**
	 * Name, type, flags and metadata are delegated to a plain AttributeDefinition; this class adds
	 * only the raster-specific state.
	 */
	private final IAttributeDefinition m_attributeDefinition;
	private final Boolean m_isCellValueNumeric;
	private final SpatialInfo m_spatialInfo;
	private RasterFieldAndBand m_defaultFieldAndBand;
	private Map<RasterFieldAndBand, AttributeType> m_multiFieldAndBandDataTypeMap;

	/**
	 * Creates an RasterAttributeDefinition
	 *
	 * @param name the name of the attribute
	 * @param spatialInfo spatial information associated with all features. Never <code>null</code>
	 * @param isCellValueNumeric Controls the Type of the raster cell
	 * @param nullable Whether attribute values can be null or empty.
	 * @param readonly Whether attribute values are read only.
	 * @param dataSourceAttributeMetadata metadata of the original source attribute, may be <code>null</code>
	 */
	RasterAttributeDefinition(String name,
							  SpatialInfo spatialInfo,
							  boolean isCellValueNumeric,
							  boolean nullable,
							  boolean readonly,
							  Metadata dataSourceAttributeMetadata) {

		// An empty map, rather than null, lets getBandDataType look up a pair without a null
		// check.
		this(name,spatialInfo,isCellValueNumeric,nullable,readonly,dataSourceAttributeMetadata,
				Collections.emptyMap(),null);
	}

	/**
	 * Creates an RasterAttributeDefinition
	 *
	 * @param name the name of the attribute
	 * @param spatialInfo spatial information associated with all features. Never <code>null</code>
	 * @param isCellValueNumeric Controls the Type of the raster cell
	 * @param nullable Whether attribute values can be null or empty.
	 * @param readonly Whether attribute values are read only.
	 * @param dataSourceAttributeMetadata metadata of the original source attribute, may be <code>null</code>
	 * @param multiFieldAndBandDataTypeMap a Map which has multiField+band as key and rasterDatatype as value
	 * @param fieldAndBand default multiField+Band value
	 */
	RasterAttributeDefinition(String name,
							  SpatialInfo spatialInfo,
							  boolean isCellValueNumeric,
							  boolean nullable,
							  boolean readonly,
							  Metadata dataSourceAttributeMetadata,
							  Map<RasterFieldAndBand, AttributeType> multiFieldAndBandDataTypeMap,
							  RasterFieldAndBand fieldAndBand) {

		// Checked first because equals, hashCode and toString dereference m_spatialInfo without a
		// null check.
		ArgumentValidator.assertNotNullReference("spatialInfo", spatialInfo);
		// A raster is never unique, has width -1 and decimals 0. The constructor is called
		// directly, so the factory's rejection of RASTER does not apply.
		m_attributeDefinition = new AttributeDefinition(name, AttributeType.RASTER, nullable,
				false, -1, 0, readonly, dataSourceAttributeMetadata);
		m_isCellValueNumeric = isCellValueNumeric;
		m_spatialInfo = spatialInfo;
		// A non-null map is stored by reference, so later changes to the caller's map show through
		// getBandDataType.
		m_multiFieldAndBandDataTypeMap = (multiFieldAndBandDataTypeMap == null)?Collections.emptyMap():multiFieldAndBandDataTypeMap;
		m_defaultFieldAndBand = fieldAndBand;
	}

	@Override
	public SpatialInfo getSpatialInfo() {
		return m_spatialInfo;
	}

	@Override
	public String getName() {
		return m_attributeDefinition.getName();
	}

	@Override
	public AttributeType getDataType() {
		return m_attributeDefinition.getDataType();
	}

	@Override
	public boolean isNullable() {
		return m_attributeDefinition.isNullable();
	}

	@Override
	public boolean isUnique() {
		return m_attributeDefinition.isUnique();
	}

	@Override
	public int getWidth() {
		return m_attributeDefinition.getWidth();
	}

	@Override
	public int getDecimals() {
		return m_attributeDefinition.getDecimals();
	}

	@Override
	public boolean isReadOnly() {
		return m_attributeDefinition.isReadOnly();
	}

	@Override
	public boolean isCellValueNumeric() {
		return m_isCellValueNumeric;
	}

	@Override
	public AttributeType getBandDataType(Integer field, Integer band) {
		// A null field or band makes the RasterFieldAndBand constructor throw
		// NullPointerException. A pair missing from the map returns null.
		return m_multiFieldAndBandDataTypeMap.get(new RasterFieldAndBand(field,band));
	}

	@Override
	public RasterFieldAndBand getDefaultFieldAndBand() {
		return m_defaultFieldAndBand;
	}

	/**
	 * Returns the band data types by field and band, for a copy of this definition.
	 */
	Map<RasterFieldAndBand, AttributeType> getMultiFieldAndBandDataTypeMap() {
		return m_multiFieldAndBandDataTypeMap;
	}

	@Override
	public Metadata getDataSourceAttributeMetadata() {
		return m_attributeDefinition.getDataSourceAttributeMetadata();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RasterAttributeDefinition that = (RasterAttributeDefinition) o;

		// Equality uses only the inner definition and the spatial info. The cell-numeric flag,
		// band map and default field and band do not affect it.
		if (!m_attributeDefinition.equals(that.m_attributeDefinition)) {
			return false;
		}

		if (!m_spatialInfo.equals(that.m_spatialInfo)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// The hash uses the same two fields as equals, so equal definitions hash alike.
		int result = m_attributeDefinition.hashCode();
		result = 31 * result + m_spatialInfo.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "RasterAttributeDefinition{" +
				"m_attributeDefinition=" + m_attributeDefinition +
				", m_spatialInfo=" + m_spatialInfo +
				'}';
	}
}
