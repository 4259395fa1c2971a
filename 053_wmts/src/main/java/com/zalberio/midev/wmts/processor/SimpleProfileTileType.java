package com.zalberio.midev.wmts.processor;

/** The simple-profile tile routes; a request without one names its tile matrix set. */
public enum SimpleProfileTileType
{
    SIMPLE_PROFILE_TILE,
    SIMPLE_PROFILE_CRS84_TILE
}
