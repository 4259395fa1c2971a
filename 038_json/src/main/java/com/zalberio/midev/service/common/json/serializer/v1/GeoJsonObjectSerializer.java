package com.zalberio.midev.service.common.json.serializer.v1;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.service.common.geojson.v1.FeatureCollection;
import com.zalberio.midev.service.common.json.GeoJsonObject;
import com.zalberio.midev.service.common.json.InvalidJsonException;
import com.zalberio.midev.service.common.json.mapping.layer.v1.Layers;
import com.zalberio.midev.service.common.json.mapping.v1.GeoJsonMapFactory;
import com.zalberio.midev.service.common.json.mapping.v1.Map;

/**
 * Utility class to de-serialize GeoJSON objects.
 *
 */
public final class GeoJsonObjectSerializer {
	/**
	 * One mapper is shared by all static methods. Jackson's ObjectMapper is safe for concurrent
	 * reads and writes once it is configured, so it must not be reconfigured after creation.
	 */
	private static final ObjectMapper MAPPER = ObjectMapperFactory.defaultInstance();
	
	private GeoJsonObjectSerializer() {
		super();
	}
	
	/**
	 * De-serialize the given string into {@link FeatureCollection}.
	 * @param geoJsonString
	 * @return
	 * @throws InvalidJsonException
	 */
	public static FeatureCollection<Double> deserializeFeatureCollection(String geoJsonString) throws InvalidJsonException {
		FeatureCollection<Double> fc = null;
		try {
			// Raw class literal, so the Double coordinate type is not checked at runtime.
			fc = MAPPER.readValue(geoJsonString, FeatureCollection.class);
		} catch (Exception e) {
			throw new InvalidJsonException(e.getMessage(), e);
		}
		
		return fc;
	}
	
	/**
	 * Serialize the given object into string.
	 * @param obj
	 * @return
	 */
	public static String serialize(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (Exception e) {
			throw new InvalidJsonException(e.getMessage(), e);
		}
	}
	
	/**
	 * Serialize the given {@link FeatureCollection} to {@link String}.
	 * @param geoJsonObject
	 * @return
	 * @throws InvalidJsonException
	 */
	public static String serializeFeatureCollection(FeatureCollection<Double> geoJsonObject) throws InvalidJsonException {
		try {
			return MAPPER.writeValueAsString(geoJsonObject);
		} catch (Exception e) {
			throw new InvalidJsonException(e.getMessage(), e); 
		}
	}
	
	/**
	 * De-serialize the given string into {@link GeoJsonObject}.
	 * @param geoJsonString
	 * @return
	 * @throws InvalidJsonException
	 */
	public static GeoJsonObject deserializeGeoJsonObject(String geoJsonString) throws InvalidJsonException {
		GeoJsonObject obj = null;
		try {
			obj = MAPPER.readValue(geoJsonString, GeoJsonObject.class);
		} catch (Exception e) {
			throw new InvalidJsonException(e.getMessage(), e);
		}
		
		return obj;
	}
	
	/**
	 * Serialize the given {@link GeoJsonObject} to {@link String}.
	 * @param geoJsonObject
	 * @return
	 * @throws InvalidJsonException
	 */
	public static String serializeGeoJsonObject(GeoJsonObject geoJsonObject) throws InvalidJsonException {
		try {
			return MAPPER.writeValueAsString(geoJsonObject);
		} catch (Exception e) {
			throw new InvalidJsonException(e.getMessage(), e);
		}
	}
	
	/**
	 * De-serialize the given string into {@link Map}.
	 * @param geoJsonString
	 * @return
	 * @throws InvalidJsonException
	 */
	public static Map deserializeMap(String geoJsonString) throws InvalidJsonException {
		Map map = null;
		try {
			// The input is parsed twice: once as a tree to choose the target type, then again as
			// that type.
			JsonNode tree = MAPPER.readTree(geoJsonString);
			// MapDescription wins over layers when both keys are present. Anything else, including
			// an empty tree, is treated as a FeatureCollection.
			if(tree != null && tree.has("MapDescription")) {
				map = MAPPER.readValue(geoJsonString, Map.class);
			} else if(tree != null && tree.has("layers")) {
				Layers layers = MAPPER.readValue(geoJsonString, Layers.class);
				map = GeoJsonMapFactory.buildMap(layers);
			} else {
				// An InvalidJsonException from here is wrapped again by the outer catch, so the
				// cause is nested one level deeper.
				FeatureCollection<Double> fc = GeoJsonObjectSerializer.deserializeFeatureCollection(geoJsonString);
			
				map = GeoJsonMapFactory.buildMap(fc);
			}
		} catch (Exception e) {
			throw new InvalidJsonException(e.getMessage(), e);
		}
		
		return map;
	}
	
	/**
	 * Serialize the given {@link Map} to {@link String}.
	 * @param map
	 * @return
	 * @throws InvalidJsonException
	 */
	public static String serializeMap(Map map) throws InvalidJsonException {
		try {
			return MAPPER.writeValueAsString(map);
		} catch (Exception e) {
			throw new InvalidJsonException(e.getMessage(), e);
		} 
	}
	
	/**
	 * Despite the name, this returns a GeoJsonObject built from the map rather than a string. Null
	 * input gives null.
	 */
	public static Object serializeFromMap(java.util.Map<String, Object> fromValue) {
		if (fromValue == null) {
			return null;
		}
		return MAPPER.convertValue(fromValue, GeoJsonObject.class);
	}
	
}
