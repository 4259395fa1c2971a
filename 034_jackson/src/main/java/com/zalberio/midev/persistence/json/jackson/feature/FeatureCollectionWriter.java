package com.zalberio.midev.persistence.json.jackson.feature;

import com.fasterxml.jackson.core.JsonGenerator;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.feature.BoundsAccumulator;
import com.zalberio.midev.feature.IFeatureIterator;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.GeometryUtilities;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.persistence.json.jackson.JacksonWriter;
import com.zalberio.midev.persistence.json.jackson.geometry.BoundsWriter;
import com.zalberio.midev.persistence.json.jackson.geometry.CrsWriter;

/**
 * FeatureCollection writer.
 */
public final class FeatureCollectionWriter
{
	/**
	 * All helper writers share one generator, so their output appears in the order of the calls.
	 */
	private final JacksonWriter m_jacksonWriter;
	private final FeatureWriter m_featureWriter;
	private final MetadataWriter m_metadataWriter;
	private final BoundsWriter m_boundsWriter;
	private final CrsWriter m_crsWriter;

	/**
	 * Constructor.
	 *
	 * @param jsonGenerator The JSON Generator.
	 */
	FeatureCollectionWriter(final JsonGenerator jsonGenerator)
	{
		m_jacksonWriter = new JacksonWriter(jsonGenerator);
		m_featureWriter = new FeatureWriter(jsonGenerator, false);
		m_metadataWriter = new MetadataWriter(jsonGenerator);
		m_boundsWriter = new BoundsWriter(m_jacksonWriter);
		m_crsWriter = new CrsWriter(m_jacksonWriter);
	}

	/**
	 * Write the feature iterator as a sequence of fields.
	 *
	 * @param featureIterator       Feature iterator.
	 * @param attributeDefinitions  {@link AttributeDefinitionCollection} collection of attribute definitions.
	 */
	public void write(
		final IFeatureIterator featureIterator,
		final AttributeDefinitionCollection attributeDefinitions)
	{
		write(featureIterator,
				attributeDefinitions,
				null);
	}

	/**
	 * Write the feature iterator as a sequence of fields.
	 *
	 * @param featureIterator       Feature iterator.
	 * @param attributeDefinitions  {@link AttributeDefinitionCollection} collection of attribute definitions.
	 * @param targetCoordinateSystem The target coordinate system.
	 */
	public void write(
		final IFeatureIterator featureIterator,
		final AttributeDefinitionCollection attributeDefinitions,
		final CoordSys targetCoordinateSystem)
	{
		// Writes fields only. The caller must already have opened an object, as writeAsObject
		// does.
		m_jacksonWriter.writeStringField("type", "FeatureCollection");
		m_jacksonWriter.writeArrayFieldStart("features");

		final BoundsAccumulator boundsAccumulator = new BoundsAccumulator();

		// Consumes the iterator. Bounds are accumulated from each source feature as it streams
		// past.
		featureIterator.forEachRemaining(feature ->
		{
			boundsAccumulator.accept(feature);
			m_featureWriter.writeAsObject(feature, targetCoordinateSystem);
		});

		m_jacksonWriter.writeEndArray();

		Envelope bounds = boundsAccumulator.getBounds();

		// Accumulated bounds are in the source coordinate system. They are converted so the bbox
		// matches the target system the features were written in. Null or empty bounds are left as
		// they are.
		if (targetCoordinateSystem != null && bounds != null && !bounds.isEmpty())
		{
			bounds = GeometryUtilities.convertIfNecessary(bounds, SpatialInfo.create(targetCoordinateSystem));
		}

		// Metadata, bbox and crs follow the features array because the bounds are known only after
		// every feature has been written.
		if (attributeDefinitions != null)
		{
			m_metadataWriter.writeAsObject(attributeDefinitions, bounds);
		}

		// With no usable bounds, both bbox and crs are omitted.
		if (bounds != null && !bounds.isEmpty())
		{
			m_boundsWriter.write(bounds);
			m_crsWriter.write(bounds.getSpatialInfo().getCoordSys());
		}

		m_jacksonWriter.flush();
	}

	/**
	 * Write the feature iterator as a complete object.
	 *
	 * @param value Feature iterator.
	 */
	public void writeAsObject(final IFeatureIterator value)
	{
		writeAsObject(value, null);
	}

	/**
	 * Write the feature iterator as a complete object.
	 *
	 * @param value                 Feature iterator.
	 * @param attributeDefinitions  {@link AttributeDefinitionCollection} collection of attribute definitions.
	 */
	public void writeAsObject(
		final IFeatureIterator value,
		final AttributeDefinitionCollection attributeDefinitions)
	{
		writeAsObject(value,
				attributeDefinitions,
				null);
	}

	/**
	 * Write the feature iterator as a complete object.
	 *
	 * @param value                 Feature iterator.
	 * @param attributeDefinitions  {@link AttributeDefinitionCollection} collection of attribute definitions.
	 * @param targetCoordinateSystem The target coordinate system.
	 */
	public void writeAsObject(
			final IFeatureIterator value,
			final AttributeDefinitionCollection attributeDefinitions,
			final CoordSys targetCoordinateSystem)
	{
		// Wraps the field sequence from write in a complete JSON object.
		m_jacksonWriter.writeStartObject();
		write(value, attributeDefinitions, targetCoordinateSystem);
		m_jacksonWriter.writeEndObject();
		m_jacksonWriter.flush();
	}
}
