/*
 * Lists the kinds of value a column can hold, from scalars such as INTEGER and STRING to dates,
 * geometries, rasters and features.
 */
package com.zalberio.midev.feature;

import com.zalberio.midev.util.PublicAPI;

/**
 * The kinds of column values.
 */
@PublicAPI
public enum AttributeType
{
    BINARY,
    BOOLEAN,
    BYTE,
    CHAR,
    DATE,
    DATE_TIME,
    DATE_TIME_ZONE,
    DBASE_DECIMAL,
    DOUBLE,
    FEATURE,
    FEATURE_COLLECTION,
    FEATURE_GEOMETRY,
    FLOAT,
    INTEGER,
    LONG_INTEGER,
    RASTER,
    SHORT_INTEGER,
    STRING,
    STYLE,
    TIME,
    TIMESPAN
}
