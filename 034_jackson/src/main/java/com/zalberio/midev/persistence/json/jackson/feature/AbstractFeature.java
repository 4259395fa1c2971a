/*
 * Shared base for the feature and feature-collection POJOs, holding the optional bounding box and
 * coordinate reference system that both carry. Jackson writes and reads a "type" property naming
 * the concrete subclass, so one reader can build either kind from that value.
 */
package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.google.common.base.Preconditions;
import com.zalberio.midev.persistence.json.jackson.geometry.Crs;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Base class for {@link Feature} and {@link FeatureCollection}.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonNaming(PropertyNamingStrategy.UpperCamelCaseStrategy.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = Feature.class), @JsonSubTypes.Type(value = FeatureCollection.class) })
public abstract class AbstractFeature implements Serializable
{
	// Serialized as "bbox" despite the naming strategy; it is either null or exactly four numbers,
	// as setBbox enforces.
	@JsonProperty("bbox")
	private double[] m_bbox;

	@JsonProperty("crs")
	private Crs m_crs;

	public final double[] getBbox()
	{
		return m_bbox;
	}

	public void setBbox(final double[] bbox)
	{
		// A three-value array throws IllegalArgumentException here; null passes and clears the
		// box.
		Preconditions.checkArgument(bbox == null || bbox.length == 4);
		m_bbox = bbox;
	}

	public final Crs getCrs()
	{
		return m_crs;
	}

	public void setCrs(final Crs crs)
	{
		m_crs = crs;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Comparing classes keeps a Feature from ever equalling a FeatureCollection that has the
		// same bbox and crs.
		if ((o == null) || (getClass() != o.getClass()))
		{
			return false;
		}
		final AbstractFeature that = (AbstractFeature) o;
		// Arrays.equals compares contents, so two distinct arrays holding the same four values
		// match.
		return Arrays.equals(m_bbox, that.m_bbox) && Objects.equals(m_crs, that.m_crs);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(Arrays.hashCode(m_bbox), m_crs);
	}
}
