package com.zalberio.midev.persistence.json.jackson.feature;

import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureCollection;
import com.zalberio.midev.feature.IFeatureMetadata;
import com.zalberio.midev.feature.impl.FeatureMetadata;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.persistence.json.jackson.attribute.AttributeCollectionConverter;
import com.zalberio.midev.persistence.json.jackson.attribute.type.AbstractDataType;
import com.zalberio.midev.persistence.json.jackson.geometry.Crs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * Helper class for converting between POJO and IFeatureCollection.
 */
public final class FeatureCollectionConverter
{
	/**
	 * Private constructor to prevent instantiation.
	 */
	private FeatureCollectionConverter()
	{
	}

	/**
	 * Convert JSON POJO object from 'com.zalberio.midev.persistence.json.jackson.feature' to 'IFeatureCollection'ADT.
	 *
	 * @param fc        The JSON feature collection object.
	 * @param fmdFromId {@code IFeatureMetadata} acquired externally, used when the feature collection carries no metadata.
	 * @return A new {@code com.zalberio.midev.feature.IFeatureCollection} collection object.
	 */
	public static IFeatureCollection convert(final FeatureCollection fc, final IFeatureMetadata fmdFromId)
	{
		// fmdFromId must be non-null whenever the collection carries no Metadata, because its
		// definitions are used instead.
		final AttributeDefinitionCollection attributeDefinitions = getAttributeDefinitions(fc, fmdFromId);
		final List<Feature> features = fc.getFeatures();
		// Without features, all definitions are kept. Otherwise only the first feature's property names decide which
		// definitions are kept. A column that appears only in later features is therefore dropped,
		// and FeatureConverter rejects it with "Column not found".
		final List<IAttributeDefinition> trimmedAttrDefs = new ArrayList<>();
		if (features.isEmpty())
		{
			for (final IAttributeDefinition definition : attributeDefinitions)
			{
				trimmedAttrDefs.add(definition);
			}
		}
		else
		{
			trimmedAttrDefs.addAll(trimAttributeDefinitions(attributeDefinitions, features.get(0)));
		}
		// Primary key metadata comes only from fmdFromId. Without it, null is passed.
		final IFeatureMetadata iFeatureMetadata = new FeatureMetadata(trimmedAttrDefs, fmdFromId != null ? fmdFromId.getPrimaryKeyMetadata()
				: null);
		final com.zalberio.midev.feature.impl.FeatureCollection iFeatureCollection = new com.zalberio.midev.feature.impl.FeatureCollection(
				iFeatureMetadata);
		// Collection-level Crs, used for features that carry no crs of their own.
		final Crs featureCollectionCrs = AttributeCollectionConverter.getCrs(fc.getMetadata(), fc.getCrs());

		for (final Feature feature : features)
		{
			final IFeature iFeature = FeatureConverter.convert(iFeatureMetadata, feature, featureCollectionCrs);
			iFeatureCollection.add(iFeature);
		}

		return iFeatureCollection;
	}

	private static AttributeDefinitionCollection getAttributeDefinitions(final FeatureCollection fc,
			final IFeatureMetadata fmdFromId)
	{
		final List<AbstractDataType> metadata = fc.getMetadata();

		// Null and empty Metadata both fall back to the externally supplied definitions.
		if (CollectionUtils.isEmpty(metadata))
		{
			return fmdFromId.getAttributeDefinitions();
		}

		return AttributeCollectionConverter.toAttributeDefinitionCollection(metadata, fc.getCrs());
	}

	/**
	 * Keeps the definitions named in the feature's properties, plus the default geometry
	 * definition, which is never among the properties.
	 */
	private static List<IAttributeDefinition> trimAttributeDefinitions(final AttributeDefinitionCollection attributeDefinitions, final Feature feature)
	{
		// compare names in non-case sensitive manner
		final IAttributeDefinition geometryAttributeDefinition = FeatureUtilities.getDefaultGeometryAttributeDefinition(attributeDefinitions);
		final Map<String, Object> properties = feature.getProperties();
		// Case-insensitive copy, so a definition "Name" matches a property "name".
		final CaseInsensitiveMap<String, Object> caseInsensitivePropertiesMap = new CaseInsensitiveMap(properties.size());
		caseInsensitivePropertiesMap.putAll(properties);

		final List<IAttributeDefinition> filteredList = new ArrayList<>();
		for (final IAttributeDefinition definition : attributeDefinitions)
		{
			final String name = definition.getName();
			if (((geometryAttributeDefinition != null) && name.equalsIgnoreCase(geometryAttributeDefinition.getName())) || caseInsensitivePropertiesMap.containsKey(name))
			{
				filteredList.add(definition);
			}
		}

		return filteredList;
	}
}
