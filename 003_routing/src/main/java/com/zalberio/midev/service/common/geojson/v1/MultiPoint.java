package com.zalberio.midev.service.common.geojson.v1;

/**
 * A GeoJSON MultiPoint of a request payload.
 */
public class MultiPoint {
}
