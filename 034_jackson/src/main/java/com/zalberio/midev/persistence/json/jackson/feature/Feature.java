/*
 * Carries one parsed feature: Jackson builds it through the annotated constructor, which demands
 * "geometry" and "properties" and takes "id" as optional, while bbox and crs come from the base
 * class. AbstractGeometryDeserializer decodes the geometry, and unknown JSON properties are
 * dropped. FeatureConverter later reads these values to fill an IFeature.
 */
package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.zalberio.midev.persistence.json.jackson.geometry.AbstractGeometry;
import com.zalberio.midev.persistence.json.jackson.geometry.AbstractGeometryDeserializer;

import java.util.Map;
import java.util.Objects;

/**
 * POJO for serialization and deserialization of features.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonNaming(PropertyNamingStrategy.UpperCamelCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Feature extends AbstractFeature
{
	private final AbstractGeometry m_geometry;

	private final Map<String, Object> m_properties;

	private final String m_id;

	/**
	 * Jackson reports an error when a required property is absent; a missing "id" just leaves the
	 * field null.
	 */
	@JsonCreator
	public Feature(@JsonProperty(value = "geometry", required = true)
		@JsonDeserialize(using = AbstractGeometryDeserializer.class)
		AbstractGeometry geometry,
		@JsonProperty(value = "properties", required = true)
		Map<String, Object> properties,
		@JsonProperty("id")
		String id)
	{
		m_geometry = geometry;
		m_properties = properties;
		m_id = id;
	}

	public AbstractGeometry getGeometry()
	{
		return m_geometry;
	}

	public Map<String, Object> getProperties()
	{
		return m_properties;
	}

	public String getId()
	{
		return m_id;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		if ((o == null) || (getClass() != o.getClass()))
		{
			return false;
		}
		// The base class checks bbox and crs before this class compares its own fields.
		if (!super.equals(o))
		{
			return false;
		}
		final Feature feature = (Feature) o;
		return Objects.equals(m_geometry, feature.m_geometry)
				&& Objects.equals(m_properties, feature.m_properties)
				&& Objects.equals(m_id, feature.m_id);
	}

	@Override
	public int hashCode()
	{
		// Starts from the inherited bbox and crs hash and folds in this class's fields with the
		// usual factor 31.
		int result = super.hashCode();
		result = 31 * result + Objects.hash(m_geometry, m_geometry, m_id);
		return result;
	}

	@Override
	public String toString()
	{
		// Bbox and crs are not part of this text.
		return "Feature{" +
				"properties=" + m_properties +
				", geometry=" + m_geometry +
				", id='" + m_id + '\'' +
				'}';
	}
}
