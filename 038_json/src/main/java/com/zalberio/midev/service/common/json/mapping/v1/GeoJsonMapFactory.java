/*
 * Builds Map objects from one of three inputs: a ready MapDescription, a GeoJSON feature
 * collection, or a set of layers. For a feature collection, the data goes into a MemoryTable, that
 * table goes into a renderable FeatureLayer, and that single layer goes into a new MapDescription.
 * The second and third builders give their description the same fixed name and version, and no
 * builder sets a view description.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import com.zalberio.midev.service.common.geojson.v1.FeatureCollection;
import com.zalberio.midev.service.common.json.mapping.layer.v1.FeatureLayer;
import com.zalberio.midev.service.common.json.mapping.layer.v1.Layers;
import com.zalberio.midev.service.common.json.table.v1.MemoryTable;
import com.zalberio.midev.service.common.json.table.v1.Table;

public final class GeoJsonMapFactory {

	private static final String VERSION = "1.0";
	private static final String MAP_NAME_PREFIX = "MapWithFeatureCollection";
	private static final String TABLE_NAME_PREFIX = "MemoryTableWithFeatureCollection";
	private static final String LAYER_DESCRIPTION = "Feature layer to render feature collection";

	/**
	 * Uses the given description as it is, so no name or version is set here, and the caller's
	 * object becomes part of the map.
	 */
	public static final Map buildMap(MapDescription mapDescription) {
		Map map = new Map();
		map.setMapDescription(mapDescription);
		return map;
	}

	public static final Map buildMap(FeatureCollection<Double> featureCollection) {
		Map map = new Map();
		map.setMapDescription(buildMapDescription(featureCollection));
		return map;
	}

	/**
	 * Adds every layer from the argument to the new description's own layer list; a null argument
	 * throws NullPointerException at the getLayers call.
	 */
	public static final Map buildMap(Layers layers) {
		Map map = new Map();
		MapDescription mapDescription = new MapDescription();
		mapDescription.getLayers().addAll(layers.getLayers());
		mapDescription.setName(MAP_NAME_PREFIX);
		mapDescription.setVersion(VERSION);
		map.setMapDescription(mapDescription);
		return map;
	}

	private static MapDescription buildMapDescription(
			FeatureCollection<Double> featureCollection) {
		MapDescription mapDescription = new MapDescription();
		FeatureLayer layer = buildFeatureLayer(featureCollection);
		mapDescription.getLayers().add(layer);
		mapDescription.setName(MAP_NAME_PREFIX);
		mapDescription.setVersion(VERSION);
		return mapDescription;
	}

	private static FeatureLayer buildFeatureLayer(
			FeatureCollection<Double> featureCollection) {
		FeatureLayer layer = new FeatureLayer();
		layer.setTable(buildMemoryTable(featureCollection));
		layer.setDescription(LAYER_DESCRIPTION);
		layer.setRenderable(true);
		return layer;
	}

	/**
	 * Every table built here gets the same fixed name, so the name does not tell two such tables
	 * apart.
	 */
	private static Table buildMemoryTable(
			FeatureCollection<Double> featureCollection) {
		MemoryTable table = new MemoryTable();
		table.setFeatureCollection(featureCollection);
		table.setName(TABLE_NAME_PREFIX);
		return table;
	}
}
