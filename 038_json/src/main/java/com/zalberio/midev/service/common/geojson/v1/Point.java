package com.zalberio.midev.service.common.geojson.v1;

import java.io.Serializable;

/**
 * A GeoJSON point, the centre of a JSON map view. Type only: nothing here reads its members.
 */
public class Point implements Serializable {
}
