/*
 * Holds shared media type strings for JSON and GeoJSON payloads.
 */
package com.zalberio.midev.common;

public class MimeTypeConstants {
	public static final String APPLICATION_JSON = "application/json";
	public static final String APPLICATION_GEOJSON = "application/geojson";

}
