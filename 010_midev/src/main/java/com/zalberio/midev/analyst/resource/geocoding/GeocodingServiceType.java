package com.zalberio.midev.analyst.resource.geocoding;

/**
 * Represent the type supported of the customer's geocoding service.
 */
public enum GeocodingServiceType {
    /**
     * Represents the GGM service
     */
    GGMService,
    /**
     * Represents the EGM service
     */
    EGMService
}
