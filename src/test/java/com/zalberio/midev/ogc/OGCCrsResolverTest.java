package com.zalberio.midev.ogc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class OGCCrsResolverTest {

    @Test
    void ogcAndEpsgUrnsMapToEpsgCodes() {
        assertEquals("epsg:4326", OGCCrsResolver.getSRSName("urn:ogc:def:crs:OGC:1.3:CRS84"));
        // NAD83 is EPSG:4269 and NAD27 is EPSG:4267
        assertEquals("epsg:4269", OGCCrsResolver.getSRSName("urn:ogc:def:crs:OGC:1.3:CRS83"));
        assertEquals("epsg:4267", OGCCrsResolver.getSRSName("urn:ogc:def:crs:OGC:1.3:CRS27"));
        assertEquals("epsg:3857", OGCCrsResolver.getSRSName("urn:ogc:def:crs:EPSG:6.0:3857"));
        assertThrows(RuntimeException.class, () -> OGCCrsResolver.getSRSName("urn:ogc:def:crs:OGC:1.3:CRS99"));
    }
}
