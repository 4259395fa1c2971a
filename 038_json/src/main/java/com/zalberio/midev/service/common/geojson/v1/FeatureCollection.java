package com.zalberio.midev.service.common.geojson.v1;

/**
 * A GeoJSON feature collection with coordinates of type T. Type only: nothing here reads its members.
 */
public class FeatureCollection<T> {
}
