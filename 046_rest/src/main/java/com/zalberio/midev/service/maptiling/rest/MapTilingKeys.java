/*
 * Gathers string constants shared by the REST layer: query parameter names, HTTP header names,
 * keys for the request Properties bag, the default response MIME type, and a set of map attribute
 * names. The service statically imports them, so each constant serves as both the URL parameter
 * name and the key the proxy reads.
 */
package com.zalberio.midev.service.maptiling.rest;

/**
 * Holds only constants, which the service reaches through a static import rather than by
 * implementing the interface.
 */
public interface MapTilingKeys
{

	public static final String KEY_NAME = "name";

	public static final String KEY_LEVEL = "level";

	/**
	 * Clients must send "col", not "column", as the query parameter for a tile's column.
	 */
	public static final String KEY_COLUMN = "col";

	public static final String KEY_ROW = "row";

	public static final String KEY_LAYERS = "layers";

	public static final String KEY_SCREENX = "screenX";

	public static final String KEY_SCREENY = "screenY";

	public static final String KEY_VIEW = "view";

	public static final String KEY_WORLDX = "worldX";

	public static final String KEY_WORLDY = "worldY";

	public static final String KEY_OUTPUT = "output";

	/**
	 * getTile reads this header and searches its value for NO_CACHE_KEY.
	 */
	public static final String KEY_CACHE_CONTROL = "cache-control";

	public static final String KEY_EXPIRES = "Expires";

	/**
	 * Matched as a case-sensitive substring anywhere in the cache-control header value.
	 */
	public static final String NO_CACHE_KEY = "no-cache";

	/**
	 * getTile stores the proxy's cache-enabled flag under this key as a Boolean, not a String.
	 */
	public static final String KEY_CACHE_ENABLED = "cache_enabled";

	/**
	 * Used whenever a request omits the output parameter.
	 */
	public static final String DEFAULT_MIME = "application/json";

	public static final String KEY_MAP_NAME = "mapName";
	public static final String KEY_MAP_X = "x";
	public static final String KEY_MAP_Y = "y";
	public static final String KEY_MAP_EXT = "ext";
	/**
	 * Has the same value as KEY_LEVEL, so both refer to the same entry when used in one map.
	 */
	public static final String KEY_MAP_LEVEL = "level";
	public static final String KEY_MAP_MAXIMUM_LEVEL = "maximumLevel";
	public static final String KEY_MAP_MINIMUM_LEVEL = "minimumLevel";
	public static final String KEY_MAP_COORDSYS = "coordSys";
	public static final String KEY_MAP_DESCRIPTION = "description";
	public static final String KEY_MAP_TILE_WIDTH = "tileWidth";
	public static final String KEY_MAP_TILE_HEIGHT = "tileHeight";
	public static final String KEY_MAP_BOUNDS = "bounds";
	public static final String KEY_MAP_OUTPUT_TYPES = "outputTypes";
	public static final String KEY_MAP_RESOLUTION = "mapResolution";
	public static final String KEY_MAP_RENDERING = "mapRendering";
	public static final String KEY_MAP_LOCATION = "namedMapLocation";
	public static final String KEY_MAP_EXPIRATION_DATE = "mapExpirationDate";
	public static final String KEY_MAP_RENDER_LABELS = "renderLabels";
	public static final String KEY_MAP_PAD_FACTOR = "mapPadFactor";
	public static final String KEY_MAP_RASTER_RENDERING = "rasterRendering";
	public static final String KEY_MAP_BACKGROUND_OPACITY = "backgroundOpacity";
	public static final String KEY_MAP_MAX_AGE = "maxAge";

}
