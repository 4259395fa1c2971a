/*
 * Holds a parsed collection of features plus an optional list of column descriptions. Jackson
 * requires the "features" array and passes it to the constructor. If a "Metadata" entry is
 * present, MetadataDeserializer turns it into AbstractDataType items. Both lists are read back
 * through the getters when the collection is converted.
 */
package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.zalberio.midev.persistence.json.jackson.attribute.MetadataDeserializer;
import com.zalberio.midev.persistence.json.jackson.attribute.type.AbstractDataType;

import java.util.List;
import java.util.Objects;

/**
 * POJO for serialization and deserialization of FeatureCollection object.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.UpperCamelCaseStrategy.class)
public final class FeatureCollection extends AbstractFeature
{
	/**
	 * Named "Metadata" with a capital M, unlike the other properties, and left null when the input
	 * has no such entry.
	 */
	@JsonProperty(value = "Metadata")
	@JsonDeserialize(using = MetadataDeserializer.class)
	private List<AbstractDataType> m_metadata;

	private List<Feature> m_features;

	@JsonCreator
	public FeatureCollection(
			@JsonProperty(value = "features", required = true) final List<Feature> features)
	{
		m_features = features;
	}

	public List<Feature> getFeatures()
	{
		return m_features;
	}

	@JsonIgnore
	public void setFeatures(final List<Feature> features)
	{
		m_features = features;
	}

	public List<AbstractDataType> getMetadata()
	{
		return m_metadata;
	}

	public void setMetadata(final List<AbstractDataType> metadata)
	{
		this.m_metadata = metadata;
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
		if (!super.equals(o))
		{
			return false;
		}
		final FeatureCollection that = (FeatureCollection) o;
		// List.equals is ordered, so the same features in a different order make two collections
		// unequal.
		if (!m_features.equals(that.m_features))
		{
			return false;
		}
		//noinspection SimplifiableIfStatement
		if (m_metadata != null)
		{
			// Non-null metadata is compared element by element in order; null metadata matches
			// only null.
			return m_metadata.equals(that.m_metadata);
		}
		return that.m_metadata == null;

	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		result = 31 * result + Objects.hash(m_features, m_metadata);
		return result;
	}

	@Override
	public String toString()
	{
		// Only the features appear in this text; metadata, bbox and crs are left out.
		return "FeatureCollection{" +
				"features=" + m_features +
				'}';
	}
}
