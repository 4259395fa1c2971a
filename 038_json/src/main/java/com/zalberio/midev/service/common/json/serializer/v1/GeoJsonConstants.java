/*
 * Holds fixed string values for JSON keys and type names, in a final class whose private
 * constructor blocks instantiation. The values mix lower-camel property keys such as "geometry"
 * and "features" with upper-camel type and element names such as "FeatureCollection" and
 * "NamedLayer". Each is a static final String set from a literal, so Java copies its value into
 * the classes compiled against it, and a changed value reaches them only after they are
 * recompiled. JSON key matching is case-sensitive, so the exact spelling of each value matters.
 */
package com.zalberio.midev.service.common.json.serializer.v1;

public final class GeoJsonConstants {
	private GeoJsonConstants() {
	}
	
	public static final String VERSION = "1.0";
	/**
	 * The prefix is lower-case "epsg:", and String.equals is case-sensitive, so it would not match
	 * "EPSG:4326".
	 */
	public static final String DEFAULT_CORD_SYS = "epsg:4326";
	/**
	 * "bbox" is lower case even though the constant is named as a type, unlike the upper-camel
	 * type values that follow.
	 */
	public static final String TYPE_BOX = "bbox";
	public static final String TYPE_FEATURECOLLECTION = "FeatureCollection";
	public static final String TYPE_FEATURE = "Feature";
	public static final String TYPE_METADATA = "Metadata";
	public static final String TYPE_TABLE_METADATA = "TableMetadata";
	public static final String SUPPORTS_INSERT = "supportsInsert";
	public static final String SUPPORTS_DELETE = "supportsDelete";
	public static final String SUPPORTS_UPDATE = "supportsUpdate";
	public static final String KEY_DEFINITION = "KeyDefinition";
	public static final String ATTRIBUTES = "attributes";
	public static final String TYPE_INTEGER = "Integer";
	public static final String FRACTIONAL_DIGITS = "fractionalDigits";
	public static final String TOTAL_DIGITS = "totalDigits";
	public static final String GEOHASH_INDEX_METADATA = "geohashIndexMetadata";
	/**
	 * The JSON key is "attributeName", so the text written or read differs from the constant's
	 * name.
	 */
	public static final String GEOHASH_INDEX_COLUMN_NAME = "attributeName";
	public static final String PRECISION = "precision";
	public static final String SCALE = "scale";
	public static final String GEOMETRY_PROP = "geometry";
	public static final String FEATURES_PROP = "features";
	public static final String ID_PROP = "id";
	public static final String TYPE = "type";
	public static final String STYLE = "style";
	public static final String STYLE_COLUMN = "styleColumn";
	/**
	 * "Layers" starts with a capital letter, so a key spelled "layers" is a different key under
	 * case-sensitive matching.
	 */
	public static final String LAYERS = "Layers";
	public static final String NAMED_TABLE_REF = "NamedTableRef";
	public static final String NAMED_LAYER = "NamedLayer";
	public static final String LABEL_LAYER = "LabelLayer";
	public static final String FEATURE_LAYER = "FeatureLayer";
	public static final String PIE_LAYER = "PieLayer";
	public static final String LINE_CHART_LAYER = "LineChartLayer";
	public static final String LINE_LINKAGE_LAYER = "LineLinkageLayer";
	public static final String BAR_LAYER = "BarLayer";
	public static final String GRADUATED_SYMBOL_LAYER = "GraduatedSymbolLayer";
	public static final String GEOMETRY_LAYER = "GeometryLayer";
	public static final String GRID_LAYER = "GridLayer";
	public static final String RENDRABLE = "Renderable";
	public static final String DESCRIPTION = "Description";
	/**
	 * The "MemoryTable" value here matches the XmlType name declared on the MemoryTable class.
	 */
	public static final String TABLE = "Table";	
	public static final String MEMORY_TABLE = "MemoryTable";
	public static final String VIEW_TABLE = "ViewTable";
	public static final String NAMED_TABLE = "NamedTable";
	public static final String SQL = "sql";
	public static final String NAME = "name";
	public static final String GEOMETRY_TABLE = "GeometryTable";
	public static final String LINKAGE_TABLE = "LinkageTable";
	public static final String METRIC_EXPRESSION = "MetricExpression";
	public static final String SOURCE_EXPRESSION = "SourceExpression";
	public static final String DESTINATION_EXPRESSION = "DestinationExpression";
	public static final String RELATIONSHIP_EXPRESSION = "RelationshipExpression";
	public static final String DIRECTION_ARROW_ENABLED = "DirectionArrowEnabled";
	public static final String DESTINATION_POINT_STYLE = "DestinationPointStyle";
	public static final String SOURCE_POINT_STYLE = "SourcePointStyle";
	public static final String MAP_DESCRIPTION = "MapDescription";
	
	/**
	 * Only the constant names carry the raster prefix; the values "fields", "bands" and "dataType"
	 * are plain keys.
	 */
	public static final String MRR_RASTER_METADATA = "rasterMetadata";
	public static final String MRR_RASTER_FIELDS = "fields";
	public static final String MRR_RASTER_BANDS = "bands";
	public static final String MAP_INFO_UNITS = "mapInfoUnits";
	public static final String BAND_DATA_TYPE = "dataType";
	
	/**
	 * These three are lower-camel keys, unlike the capitalised layer and table names above.
	 */
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String SUPPORTS_GRID_CELL_VALUE = "supportsGridCellValue";
	
	
}
