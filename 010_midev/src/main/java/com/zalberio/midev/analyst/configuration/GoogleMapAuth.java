package com.zalberio.midev.analyst.configuration;

/**
 * The Google Maps authentication of an analyst configuration. Its members are not known from the
 * code; nothing reads any, so only its presence is kept.
 */
public final class GoogleMapAuth {
}
